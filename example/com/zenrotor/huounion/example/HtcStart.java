/*
 * Plays one full run in a fixed order and prints what comes out. Init is answered as a success and
 * login with four account extras, and a paid order is delivered under request code 103. Back, a
 * denied storage permission and destroy follow. Each answer() must follow the call that opened its
 * screen, because it takes the oldest screen still waiting for a result.
 */
package com.zenrotor.huounion.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zenrotor.huounion.htc.HuoUnionHtcSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Start of the HTC plug-in: the host activity under Robolectric, with the channel's answers played. */
@RunWith(RobolectricTestRunner.class)
public class HtcStart {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        // setup() runs onCreate, so the INIT screen is already waiting when the first answer()
        // runs.
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        ShadowActivity host = shadowOf(controller.get());
        answer(host, Activity.RESULT_OK, new Intent().putExtra("init_state", "success"));
        HuoUnionHtcSDK.getInstance().sdkLogin();
        answer(host, Activity.RESULT_OK, new Intent().putExtra("user_id", "htc-42")
                .putExtra("user_session", "session-1").putExtra("game_signature", "sign-1")
                .putExtra("signature_string", "account-1"));
        System.out.println("unionMem sdkExt: " + HuoUnionHtcSDK.getInstance().getUnionMem().getSdkExt());
        host.callOnActivityResult(103, Activity.RESULT_OK, new Intent().putExtra("pay_resp_order",
                "{\"game_order_id\":\"order-7\",\"real_amount\":\"6\",\"result_code\":200,\"result_msg\":\"ok\"}"));
        // The paid report is expected two seconds after the pay result, so without idling the main
        // looper that long it would not run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        controller.get().onBackPressed();
        // The back press opened the EXIT screen, which is answered OK with no data.
        answer(host, Activity.RESULT_OK, null);
        controller.get().onRequestPermissionsResult(58329,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        System.out.println("app name: " + HuoUnionHtcSDK.getAppName());
        controller.destroy();
    }

    /**
     * If no screen is waiting, getNextStartedActivityForResult gives null and reading .intent
     * throws.
     */
    static void answer(ShadowActivity host, int resultCode, Intent data) {
        Intent screen = host.getNextStartedActivityForResult().intent;
        System.out.println("channel screen " + screen.getAction() + " game_code=" + screen.getStringExtra("game_code"));
        host.receiveResult(screen, resultCode, data);
    }
}
