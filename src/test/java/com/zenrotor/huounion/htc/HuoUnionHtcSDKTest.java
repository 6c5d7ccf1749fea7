/*
 * Each test starts from HostActivity after setup, whose onCreate opens the channel's INIT screen,
 * and launch takes that screen so that screen() later sees only screens the test caused. Channel
 * answers are played with receiveResult on a screen's intent, or by delivering a pay result
 * straight under request code 103. Outcomes are checked as whole lists of log messages under each
 * fetcher's TAG, or through HuoUnionHtcSDK's state.
 */
package com.zenrotor.huounion.htc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zenrotor.huounion.example.HostActivity;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HuoUnionHtcSDKTest {
    private static final String[] SDCARD = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private ActivityController<HostActivity> controller;
    private ShadowActivity host;
    private Intent initScreen;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(HostActivity.class).setup();
        host = shadowOf(controller.get());
        initScreen = screen("com.jolo.sdk.INIT");
    }

    /**
     * Takes the oldest screen still waiting for a result and fails the test if its action differs;
     * with none waiting, .intent throws on null.
     */
    private Intent screen(String action) {
        Intent intent = host.getNextStartedActivityForResult().intent;
        assertEquals(action, intent.getAction());
        return intent;
    }

    /**
     * Keeps only the message texts, in log order, so a test can compare the whole list with
     * List.of.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private void payResult(int resultCode, String order) {
        // No pay screen is opened first; the answer arrives straight under request code 103.
        host.callOnActivityResult(103, resultCode, new Intent().putExtra("pay_resp_order", order));
    }

    @Test
    public void initReadsParamsAndReportsChannelAnswer() {
        // HostActivity's forwarding reaches the plug-in because the SDK's listener is this same
        // singleton.
        assertSame(HuoUnionHtcSDK.getInstance(), HuoUnionSDK.getInstance().getActivityListener());
        assertEquals("CP_PRIVATE_KEY", HuoUnionHtcSDK.getInstance().getCp_private_key());
        assertEquals("CHANNEL_PUBLIC_KEY", HuoUnionHtcSDK.getInstance().getPublic_key());
        assertEquals("G10001", initScreen.getStringExtra("game_code"));
        // Three answers to one INIT screen: success is expected as code 1, and both a fail state
        // and a cancel without data as -1.
        host.receiveResult(initScreen, Activity.RESULT_OK, new Intent().putExtra("init_state", "success"));
        host.receiveResult(initScreen, Activity.RESULT_OK, new Intent().putExtra("init_state", "fail"));
        host.receiveResult(initScreen, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("onResult 1 初始化成功", "onResult -1 初始化失败", "onResult -1 初始化失败"),
                logs(HuoUnionAppFetcher.TAG));
    }

    @Test
    public void loginKeepsMemWithAccountJson() throws Exception {
        HuoUnionHtcSDK.getInstance().sdkLogin();
        // Expected mapping: user_id to the member id, user_session to the token, and
        // signature_string and game_signature to account and accountSign inside the ext JSON.
        host.receiveResult(screen("com.jolo.sdk.LOGIN"), Activity.RESULT_OK, new Intent()
                .putExtra("user_id", "htc-1").putExtra("user_session", "session-1")
                .putExtra("game_signature", "sign-1").putExtra("signature_string", "account-1"));
        Mem mem = HuoUnionHtcSDK.getInstance().getUnionMem();
        assertEquals("htc-1", mem.getSdkMemId());
        assertEquals("session-1", mem.getSdkToken());
        JSONObject ext = new JSONObject(mem.getSdkExt());
        assertEquals("account-1", ext.getString("account"));
        assertEquals("sign-1", ext.getString("accountSign"));
        assertEquals(List.of("accountSuccess htc-1"), logs(HuoUnionUserFetcher.TAG));
    }

    @Test
    public void loginWithoutDataFails() {
        HuoUnionHtcSDK.getInstance().sdkLogin();
        // A cancel with no data is expected as code -1 and false.
        host.receiveResult(screen("com.jolo.sdk.LOGIN"), Activity.RESULT_CANCELED, null);
        assertEquals(List.of("accountResult -1 登录失败 false"), logs(HuoUnionUserFetcher.TAG));
    }

    @Test
    public void paidOrderIsReportedTwoSecondsLater() {
        payResult(Activity.RESULT_OK,
                "{\"game_order_id\":\"o-7\",\"real_amount\":\"6\",\"result_code\":200,\"result_msg\":\"ok\"}");
        // At 1999 ms nothing is logged; one more millisecond reaches exactly 2000 ms and releases
        // the success report for result_code 200.
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertTrue(logs(HuoUnionPayFetcher.TAG).isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(List.of("onChannelPaySuccess o-7"), logs(HuoUnionPayFetcher.TAG));
    }

    @Test
    public void unpaidUnreadableAndCancelledPay() {
        // Result code 500, text that is not JSON, and a cancel are expected to give codes -1, -1
        // and 0 in delivery order, with nothing logged under the app fetcher's TAG.
        payResult(Activity.RESULT_OK,
                "{\"game_order_id\":\"o-8\",\"real_amount\":\"6\",\"result_code\":500,\"result_msg\":\"no\"}");
        payResult(Activity.RESULT_OK, "not an order");
        payResult(Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(List.of("onChannelPayResult -1 支付失败", "onChannelPayResult -1 签名校验失败",
                "onChannelPayResult 0 取消支付"), logs(HuoUnionPayFetcher.TAG));
        assertTrue(logs(HuoUnionAppFetcher.TAG).isEmpty());
    }

    @Test
    public void backPressOpensChannelExitDialog() {
        // Each back press opens a new EXIT screen; OK is expected as 1 and cancel as 0, and the
        // activity does not finish in either case.
        controller.get().onBackPressed();
        host.receiveResult(screen("com.jolo.sdk.EXIT"), Activity.RESULT_OK, null);
        controller.get().onBackPressed();
        host.receiveResult(screen("com.jolo.sdk.EXIT"), Activity.RESULT_CANCELED, null);
        assertFalse(controller.get().isFinishing());
        assertEquals(List.of("onExistResult 1", "onExistResult 0"), logs(HuoUnionAppFetcher.TAG));
    }

    @Test
    public void sdcardPermissionAnswers() {
        // A grant opens the INIT screen again, which the next line takes; the two denials below
        // give the two expected log lines.
        controller.get().onRequestPermissionsResult(58329, SDCARD, new int[]{PackageManager.PERMISSION_GRANTED});
        screen("com.jolo.sdk.INIT");
        // With the rationale flag true, a denial shows no dialog; with the flag false, the next
        // denial does.
        shadowOf(controller.get().getPackageManager()).setShouldShowRequestPermissionRationale(SDCARD[0], true);
        controller.get().onRequestPermissionsResult(58329, SDCARD, new int[]{PackageManager.PERMISSION_DENIED});
        // Lets posted work run before the check for a dialog.
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(controller.get().getPackageManager()).setShouldShowRequestPermissionRationale(SDCARD[0], false);
        controller.get().onRequestPermissionsResult(58329, SDCARD, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(List.of("onResult -1 null", "onResult -1 null"), logs(HuoUnionAppFetcher.TAG));
    }

    @Test
    public void destroyReleasesJoloSdk() {
        // Destroy is expected to release the channel SDK, so a screen opened later carries no
        // game_code.
        controller.destroy();
        HuoUnionHtcSDK.getInstance().sdkLogin();
        assertNull(screen("com.jolo.sdk.LOGIN").getStringExtra("game_code"));
    }

    @Test
    public void appNameIsTheLabel() {
        assertEquals("Cocos Game", HuoUnionHtcSDK.getAppName());
        // With no activity, the name is expected to be empty and an activity-is-null result to be
        // logged.
        HuoUnionSDK.getInstance().init(null, null);
        assertEquals("", HuoUnionHtcSDK.getAppName());
        assertEquals(List.of("onResult -1 activity is null"), logs(HuoUnionAppFetcher.TAG));
    }
}
