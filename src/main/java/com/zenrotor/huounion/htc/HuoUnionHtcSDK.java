/*
 * Adapts the JoloSDK channel to the HuoUnion framework as one shared instance. sdkInitWrapper
 * registers the instance as the framework's activity listener, loads the game code and keys from
 * SDKParams, then starts JoloSDK initialization; sdkLogin opens the channel login. Results come
 * back through onActivityResult, which dispatches on the request code to report init, login,
 * payment and one further outcome to the HuoUnionAppFetcher, HuoUnionUserFetcher and
 * HuoUnionPayFetcher callbacks. A successful login stores the user id, session, signatures and a
 * Mem in fields that the getters expose. Each entry point first fetches the current Activity from
 * HuoUnionSDK and reports failure when it is null.
 */
package com.zenrotor.huounion.htc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.gson.Gson;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.MaterialDialogUtil;
import com.zenrotor.huounion.sdk.util.PermissionUtil;
import com.zenrotor.huounion.sdk.util.SDKParams;
import com.jolo.sdk.JoloSDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuoUnionHtcSDK implements IActivityListener, PermissionUtil.PermissionCallbacks {

    /**
     * Only permission results carrying this code are forwarded to PermissionUtil; results with any
     * other request code are ignored.
     */
    private static final int REQUEST_SDCARD_STORAGE = 58329;

    /**
     * Passed unchanged into every login result report so callers can tell whether the attempt was
     * an account switch; it is set from outside through setSwitchAccount.
     */
    private boolean isSwitchAccount = false;

    private String gameCode = ""; //游戏的唯一标识
    private String cp_private_key = ""; //cp的私钥
    private String public_key;

    /**
     * Filled from the login extra game_signature and packed with account into the member's sdkExt
     * JSON.
     */
    private String accountSign;

    private String userId = null;
    private String session = null;
    private String account = null;

    private boolean isLogout = false;

    /**
     * Message sent with the -1 init result when the storage permission is denied or permanently
     * denied.
     */
    private String hint;

    /**
     * Replaced after each successful login and null until the first one.
     */
    private Mem unionMem = null;

    private OrderInfo orderInfo;


    /**
     * Reads the label of the current activity's own package. It reports -1 and returns an empty
     * string when no activity is available, and returns null if the package lookup throws. Because
     * it is static and synchronized, concurrent callers take turns on the class lock.
     */
    public static synchronized String getAppName() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionAppFetcher.onResult(-1, "activity is null");
            return "";
        }

        try {
            PackageManager packageManager = activity.getPackageManager();
            return "" + packageManager.getPackageInfo(activity.getPackageName(), 0).applicationInfo
                    .loadLabel(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

    /**
     * The holder class is initialized on the first call, so the instance is created lazily, and
     * the JVM's class initialization ensures that creation happens once across threads.
     */
    public static HuoUnionHtcSDK getInstance() {
        return SingletonHolder.instance;
    }

    public String getCp_private_key() {
        return cp_private_key;
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getPublic_key() {
        return public_key;
    }

    public String getSession() {
        return session;
    }

    public Mem getUnionMem() {
        return unionMem;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isLogout() {
        return isLogout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked before the switch, so every request code, including unknown ones, reports init
        // failure when the activity is missing.
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return;
        }

        switch (requestCode) {
            case 1000:  //初始化回调
                // Init counts as successful only when the extra init_state equals "success"; a
                // missing Intent or any other value reports -1.
                if (data != null && "success".equals(data.getStringExtra("init_state"))) {
                    LogUtils.e("JoloSDK HTC htc init:" + data.getStringExtra("init_state"));
                    HuoUnionAppFetcher.onResult(1, "初始化成功");
                } else {
                    HuoUnionAppFetcher.onResult(-1, "初始化失败");
                }
                break;
            case 102:  //登录回调
                if (resultCode != Activity.RESULT_OK || data == null) {  //取消登录
                    HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);
                    break;
                }
                try {
                    // Extras that are absent come back as null and are stored as they are.
                    userId = data.getStringExtra("user_id");
                    session = data.getStringExtra("user_session");
                    accountSign = data.getStringExtra("game_signature");
                    account = data.getStringExtra("signature_string");


                    LogUtils.e("JoloSDK HTC userId = " + userId);
                    LogUtils.e("JoloSDK HTC account = " + account);
                    LogUtils.e("JoloSDK HTC account_sign = " + accountSign);

                    Mem result = new Mem();
                    result.setSdkMemId(userId);
                    result.setSdkToken(session);

                    // Account and signature travel as a JSON object in the member's sdkExt; for
                    // example, extras a1 and s1 give {"account":"a1","accountSign":"s1"}.
                    Map<String, String> accountInfo = new HashMap<>();
                    accountInfo.put("account", account);
                    accountInfo.put("accountSign", accountSign);
                    result.setSdkExt(new Gson().toJson(accountInfo));

                    // Listeners are notified before setUnionMem runs, so getUnionMem still returns
                    // the previous member during the accountSuccess callback.
                    HuoUnionUserFetcher.accountSuccess(result);
                    setUnionMem(result);
                } catch (Exception e) {
                    LogUtils.e("JoloSDK HTC login 签名校验失败，用户不合法");
                    HuoUnionUserFetcher.accountResult(-1, "签名校验失败，用户不合法", isSwitchAccount);
                }
                break;
            case 103:   //支付回调
                if (resultCode == Activity.RESULT_OK && data != null) {   //支付返回
                    final String resultOrder = data.getStringExtra("pay_resp_order");
                    final String resultSign = data.getStringExtra("pay_resp_sign");

                    LogUtils.e("JoloSDK HTC resultOrder = " + resultOrder);
                    LogUtils.e("JoloSDK HTC resultSign = " + resultSign);

                    try {
                        // If ResultOrder throws while parsing, control lands in the catch below,
                        // which reports -1.
                        ResultOrder result = new ResultOrder(resultOrder); // 解析 ResultOrder
                        String gameOrderID = result.getGameOrderID(); // 获取合作方自定义订单号
                        String amount = result.getRealAmount(); // 实际付费的金额
                        int resultcode = result.getResultCode(); // 获取支付结果码
                        String resultmsg = result.getResultMsg(); // 获取支付结果信息

                        LogUtils.e("JoloSDK HTC gameOrderID = " + gameOrderID);
                        LogUtils.e("JoloSDK HTC amount = " + amount);
                        LogUtils.e("JoloSDK HTC resultcode = " + resultcode);
                        LogUtils.e("JoloSDK HTC resultmsg = " + resultmsg);


                        // Only result code 200 counts as paid; any other code, for example 402,
                        // takes the else branch and reports -1.
                        if (resultcode == 200) {

                            // Success is posted to the main thread with a 2000 ms delay, so the
                            // order id reaches HuoUnionPayFetcher only after that pause.
                            HuoUnionSDK.getInstance().runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    HuoUnionPayFetcher.onChannelPaySuccess(gameOrderID);
                                }
                            }, 2000L);

                        } else {
                            LogUtils.e("JoloSDK HTC 支付失败 code=" + resultcode);
                            HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败");
                        }
                    } catch (Exception e) {
                        LogUtils.e("JoloSDK HTC pay 签名校验失败，用户不合法");
                        HuoUnionPayFetcher.onChannelPayResult(-1, "签名校验失败");
                    }
                } else {  //支付取消
                    LogUtils.e("JoloSDK HTC 取消支付");
                    HuoUnionPayFetcher.onChannelPayResult(0, "取消支付");
                }
                break;
            // Reports 1 to onExistResult only for RESULT_OK; every other result code reports 0.
            case 109:
                if (resultCode == Activity.RESULT_OK) {
                    HuoUnionAppFetcher.onExistResult(1);
                } else {
                    HuoUnionAppFetcher.onExistResult(0);
                }
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return false;
        }

        JoloSDK.logout(activity);
        return true;
    }

    @Override
    public void onDestroy() {
        JoloSDK.releaseJoloSDK();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onPermissionPermanentlyDenied(int requestCode, List<String> perms) {
        // Reports failure first, then shows a settings dialog on the main thread. The activity is
        // fetched again inside the Runnable because it may be gone by the time the Runnable runs.
        HuoUnionAppFetcher.onResult(-1, hint);
        HuoUnionSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = HuoUnionSDK.getInstance().getContext();
                if (activity == null) {
                    return;
                }
                MaterialDialogUtil.showAppSettingDialog(activity,
                        "游戏需要设置打开SDCard存储权限");
            }
        });
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        HuoUnionAppFetcher.onResult(-1, hint);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Granting the permission starts channel initialization again through sdkInit.
        sdkInit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Results are dropped when no activity is available, so PermissionUtil never calls back in
        // that case.
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            return;
        }

        if (requestCode == REQUEST_SDCARD_STORAGE) {
            PermissionUtil.onRequestPermissionsResult(activity, requestCode, permissions, grantResults,
                    this);
        }
    }


    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Starts JoloSDK initialization with the stored gameCode; the outcome arrives later in
     * onActivityResult under request code 1000.
     */
    public void sdkInit() {

        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return;
        }
        JoloSDK.initJoloSDK(activity, gameCode);
    }

    public void sdkInitWrapper(Activity activity) {
        // Registering as the listener before init lets the later init, login and payment results
        // reach onActivityResult.
        HuoUnionSDK.getInstance().setActivityListener(this);

        SDKParams sdkParams = HuoUnionSDK.getInstance().getSDKParams();
        // Without SDKParams the three fields keep their earlier values, and init still runs with
        // them.
        if (sdkParams != null) {
            gameCode = sdkParams.getString("game_code");
            cp_private_key = sdkParams.getString("private_key_pkcs8");
            public_key = sdkParams.getString("public_key");
        }

        sdkInit();
    }

    /**
     * The outcome arrives asynchronously in onActivityResult under request code 102; only a
     * missing activity is reported here.
     */
    public void sdkLogin() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);
            return;
        }

        JoloSDK.login(activity);
    }

    public void setLogout(boolean logout) {
        isLogout = logout;
    }

    public void setSwitchAccount(boolean switchAccount) {
        isSwitchAccount = switchAccount;
    }

    public void setUnionMem(Mem unionMem) {
        this.unionMem = unionMem;
    }

    /**
     * Holds the single instance that getInstance returns.
     */
    public static class SingletonHolder {
        private static HuoUnionHtcSDK instance = new HuoUnionHtcSDK();
    }
}
