/*
 * Plays the scripts' calls in order and prints the state each step leaves: init with a real wait,
 * login answered through the notifier, a role report, and a pay that Payment answers as unpaid,
 * then logout and exit.
 */
package org.cocos2dx.javascript;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
/** Start of the game: AppActivity under Robolectric, with the JS scripts' calls of QuickSdk played. */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        // A real-time wait rather than looper idling; QuickSdkTest also waits 1500 ms before it
        // expects hasInit_str to be "1".
        Thread.sleep(1500);
        System.out.println("hasInit_str: " + activity.hasInit_str + ", PLAT_CODE: " + FJConstants.PLAT_CODE);
        QuickSdk.login();
        // Sign-in comes before the role report and the pay, as in QuickSdkTest.
        QuickSDK.getInstance().getLoginNotifier().onSuccess(new UserInfo("10086", "player", "token-1"));
        QuickSdk.setUserInfo("{\"serverId\":\"1\",\"serverName\":\"S1\",\"roleName\":\"hero\",\"roleLevel\":\"3\",\"type\":\"2\"}");
        System.out.println("role ID: " + User.getInstance().gameRoleInfo.getGameRoleID()
                + ", isCreate: " + User.getInstance().isCreate);
        QuickSdk.pay("{\"zfOrderNo\":\"cp-1\",\"zfNotifyUrl\":\"http://localhost/notify\",\"Product_Name\":\"60 gems\","
                + "\"Product_Price\":\"6\",\"Product_Id\":\"gems60\",\"Server_Id\":\"1\",\"Server_Name\":\"S1\","
                + "\"Role_Name\":\"hero\",\"Role_Grade\":\"3\"}");
        System.out.println("order amount: " + Payment.getInstance().orderInfo.getAmount());
        QuickSdk.logout();
        QuickSdk.exit();
    }
}
