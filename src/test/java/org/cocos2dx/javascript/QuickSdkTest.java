/*
 * launch sets channel type 9 and the channel's own exit dialog on the Extend and QuickSDK
 * singletons before it builds AppActivity, undoing the 1030 and false that other tests set.
 * Channel answers are played by calling the notifiers that QuickSdk registered on QuickSDK during
 * setup. Scripts sent to the game are read back as the lines logged under the bridge's TAG, and
 * lifecycle forwards as the lines logged under "QuickSDK".
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class QuickSdkTest {
    /**
     * The script expected after uid u1 signs in with token t1: both travel as one JSON string,
     * quoted the way callJs quotes its arguments.
     */
    private static final String LOGIN_CHECK = "cc.vv.Platform.loginCheckQD('{\"uid\":\"u1\",\"token\":\"t1\"}')";

    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void launch() {
        // Set before the activity is built, since init during setup is expected to turn it into
        // PLAT_CODE "9".
        Extend.getInstance().setChannelType(9);
        QuickSDK.getInstance().setShowExitDialog(true);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> scripts() {
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    private static void signIn() {
        QuickSDK.getInstance().getLoginNotifier().onSuccess(new UserInfo("u1", "player", "t1"));
    }

    @Test
    public void initKeepsChannelAndSetsInitFlag() throws Exception {
        assertEquals("9", FJConstants.PLAT_CODE);
        // A real wait, not looper idling, before init's success is expected to show as "1".
        Thread.sleep(1500);
        assertEquals("1", activity.hasInit_str);
        QuickSDK.getInstance().getInitNotifier().onFailed("-1", "fail");
        assertEquals("2", activity.hasInit_str);
    }

    @Test
    public void loginChecksUidWithJs() {
        QuickSdk.login();
        // login only shows the channel's screen; the success must be played separately.
        assertTrue(logs("QuickSDK").contains("login screen"));
        signIn();
        assertEquals("u1", activity.quickUid_str);
        assertEquals(List.of(LOGIN_CHECK), scripts());
    }

    @Test
    public void loginFailureAndCancelAreOnlyLogged() {
        QuickSDK.getInstance().getLoginNotifier().onFailed("-1", "fail");
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        assertNull(activity.quickUid_str);
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void switchAccountChecksNewUidThenSwitches() {
        // Success is expected to run the login check and then switchAccountQD, and failure and
        // cancel both to set "-1". isSwithing is put back to "1" before the cancel so that the
        // cancel's "-1" can be seen.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u1", "player", "t1"));
        assertEquals("1", activity.isSwithing);
        assertEquals(List.of(LOGIN_CHECK, "cc.vv.Platform.switchAccountQD()"), scripts());
        QuickSDK.getInstance().getSwitchAccountNotifier().onFailed("-1", "fail");
        assertEquals("-1", activity.isSwithing);
        activity.isSwithing = "1";
        QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        assertEquals("-1", activity.isSwithing);
    }

    @Test
    public void logoutTellsJs() {
        QuickSdk.logout();
        assertEquals(List.of("cc.vv.Platform.loginOutQD()"), scripts());
    }

    @Test
    public void roleReportIsCreateOnlyForType2() {
        // Sign-in comes first; isCreate is expected true for type "2" and false for type "3".
        signIn();
        QuickSdk.setUserInfo("{\"serverId\":\"1\",\"serverName\":\"S1\",\"roleName\":\"hero\",\"roleLevel\":\"3\",\"type\":\"2\"}");
        assertEquals("u19", User.getInstance().gameRoleInfo.getGameRoleID());
        assertTrue(User.getInstance().isCreate);
        QuickSdk.setUserInfo("{\"serverId\":\"1\",\"serverName\":\"S1\",\"roleName\":\"hero\",\"roleLevel\":\"4\",\"type\":\"3\"}");
        assertFalse(User.getInstance().isCreate);
    }

    @Test
    public void payPassesOrderAndPaidTellsJsOneSecondLater() {
        signIn();
        // Expected mapping: zfOrderNo to the cp order id, Product_Price "6.5" to amount 6.5,
        // Product_Id to the goods id, zfNotifyUrl to the callback URL, and a count of 1. Payment
        // answers unpaid, and nothing more may reach the scripts.
        QuickSdk.pay("{\"zfOrderNo\":\"cp-1\",\"zfNotifyUrl\":\"http://localhost/notify\",\"Product_Name\":\"gems\","
                + "\"Product_Price\":\"6.5\",\"Product_Id\":\"g6\",\"Server_Id\":\"1\",\"Server_Name\":\"S1\","
                + "\"Role_Name\":\"hero\",\"Role_Grade\":\"3\"}");
        OrderInfo order = Payment.getInstance().orderInfo;
        assertEquals("cp-1", order.getCpOrderID());
        assertEquals(6.5, order.getAmount(), 0);
        assertEquals(Integer.valueOf(1), order.getCount());
        assertEquals("g6", order.getGoodsID());
        assertEquals("http://localhost/notify", order.getCallbackUrl());
        assertEquals("u19", Payment.getInstance().gameRoleInfo.getGameRoleID());
        assertEquals(List.of(LOGIN_CHECK), scripts()); // unpaid: nothing more reaches JS

        QuickSDK.getInstance().getPayNotifier().onSuccess("sdk-1", "cp-1", "gems");
        // At 999 ms only the login check is there; the paid script appears at exactly 1000 ms.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertEquals(1, scripts().size());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(List.of(LOGIN_CHECK, "cc.vv.Platform.paySuccessCallbackQD()"), scripts());
    }

    @Test
    public void exitUsesChannelDialog() {
        // With channel type 9 and the channel's dialog on, exit uses the channel's dialog and
        // shows no AlertDialog.
        QuickSdk.exit();
        assertTrue(logs("QuickSDK").contains("exit dialog"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void exitUsesOwnDialogOnChannel1030() {
        // A new activity is built so setup runs again with type 1030, which is expected to bring
        // the game's own dialog.
        Extend.getInstance().setChannelType(1030);
        Robolectric.buildActivity(AppActivity.class).setup();
        QuickSdk.exit();
        assertFalse(logs("QuickSDK").contains("exit dialog"));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void exitUsesOwnDialogWhenChannelHasNone() {
        // No rebuild here, because the flag is expected to count at the time exit is called.
        QuickSDK.getInstance().setShowExitDialog(false);
        QuickSdk.exit();
        assertFalse(logs("QuickSDK").contains("exit dialog"));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void lifecycleReachesChannelSdk() {
        // The expected log starts with onCreate and onResume from setup and has no onStart, which
        // AppActivity does not forward; the -1 in the result line is RESULT_OK.
        controller.pause().stop().restart().resume();
        shadowOf(activity).callOnActivityResult(5, Activity.RESULT_OK, null);
        controller.newIntent(new Intent());
        controller.pause().stop().destroy();
        assertEquals(List.of("onCreate", "onResume", "onPause", "onStop", "onRestart", "onResume",
                "onActivityResult 5 -1", "onNewIntent", "onPause", "onStop", "onDestroy"), logs("QuickSDK"));
    }
}
