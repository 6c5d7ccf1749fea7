/*
 * Bridges a Cocos2d-x game's JavaScript layer to the QuickSDK channel SDK on Android. init stores
 * the activity in static fields, records the channel type as the platform code, registers the
 * result notifiers and then starts the SDK. The game's requests (login, logout, exit, role reports
 * and payments) are forwarded to the SDK, with login, logout and the SDK exit call posted to the
 * UI thread. Results come back asynchronously through the notifiers, which set status strings on
 * AppActivity and call named JavaScript functions through callJs. The lifecycle methods only relay
 * Activity events to the SDK using the stored activity.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static, so the class serves one activity at a time and a later init call replaces
 * the stored references.
 */
public class QuickSdk {
    /**
     * Set by init and passed to every SDK call that needs an Activity.
     */
    public static Activity s_activity = null;
    /**
     * The same object as s_activity, typed as AppActivity so callbacks can write its status fields
     * and call callJs.
     */
    public static AppActivity s_appActivity = null;
    public static Context mContext = null;
    public static String TAG = "QuickSdk";
    /**
     * Read only in init, where it is handed to setIsLandScape, so it must be set before init runs
     * to have any effect.
     */
    public static boolean isLandscape = false;

    /**
     * 初始化QuickSDK
     *
     * @param activity
     */
    public static void init(Activity activity) {
        QuickSdk.s_activity = activity;
        // activity must be an AppActivity, or the cast throws ClassCastException. Every other method
        // here reads s_activity or s_appActivity, so init must run first.
        QuickSdk.s_appActivity = (AppActivity) activity;

        mContext = s_activity.getApplicationContext();
        // The numeric channel type is kept as a string in FJConstants.PLAT_CODE; exit compares it
        // with "1030", and setUserInfo and pay append it to the user ID.
        FJConstants.PLAT_CODE=String.valueOf(Extend.getInstance().getChannelType());
        QuickSDK.getInstance().setIsLandScape(isLandscape);
        // Notifiers are set before Sdk.init is called, so the init notifier is already registered
        // when the SDK reports the init result.
        initQkNotifiers();
        String qkAppID = "YOUR_QUICKSDK_PRODUCT_CODE";
        String qkAppKey = "YOUR_QUICKSDK_PRODUCT_KEY";
        Sdk.getInstance().init(s_activity, qkAppID, qkAppKey);
    }

    //注册多渠道监听器
    public static void initQkNotifiers() {
        // 初始化方回调
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            // Success is not flagged at once: a one-shot Timer writes "1" to hasInit_str about
            // 1000 ms later on the timer's own thread, while failure writes "2" immediately.
            @Override
            public void onSuccess() {
                Log.i(TAG, "初始化成功");
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        s_appActivity.hasInit_str = "1";
                        // Cancelling the Timer after its only task lets its background thread end.
                        timer.cancel();
                    }
                };
                timer.schedule(task, 1000);
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.i(TAG, "初始化失败:" + code);
                s_appActivity.hasInit_str = "2";
            }
        });

        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            // A null UserInfo is ignored, so no JavaScript call is made. Otherwise the channel UID
            // is stored for later role IDs, and uid and token are sent as one JSON string to
            // cc.vv.Platform.loginCheckQD; for example uid "123" and token "abc" give
            // {"uid":"123","token":"abc"}, with key order not guaranteed by HashMap.
            @Override
            public void onSuccess(UserInfo info) {
                if (info != null) {
                    Log.i(TAG, "登陆成功" + "\n\r" + "UserID:  "
                            + info.getUID() + "\n\r" + "UserName:  "
                            + info.getUserName());
                    String uid_qudao = info.getUID();
                    s_appActivity.quickUid_str = uid_qudao;
                    String uid_token = info.getToken();
                    Map<String, Object> json = new HashMap<String, Object>();
                    json.put("uid", uid_qudao);
                    json.put("token", uid_token);
                    JSONObject jso = new JSONObject(json);
                    String uid_json = jso.toString();
                    Log.i(TAG, "uid：" + uid_qudao);
                    String jsCallStr = "cc.vv.Platform.loginCheckQD";
                    String[] args = new String[1];
                    args[0] = uid_json;
                    s_appActivity.callJs(jsCallStr, args);
                }
            }

            // Login failure and cancel are only logged; JavaScript is not told.
            @Override
            public void onFailed(String code, String msg) {
                Log.i(TAG, "登陆失败:" + code);
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "取消登陆");
            }
        });

        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID,
                                  String extrasParams) {
                Log.i(TAG, "支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:"
                        + cpOrderID);
                // A no-argument Handler binds to the calling thread's Looper, so this callback
                // needs a thread that has one, such as the UI thread; JavaScript is called about
                // 1000 ms later with no arguments, and the order IDs are only logged.
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String jsCallStr_zhifu = "cc.vv.Platform.paySuccessCallbackQD";
                        String[] args_zhifu = new String[0];
                        s_appActivity.callJs(jsCallStr_zhifu, args_zhifu);
                    }
                }, 1000);

            }

            // Payment failure and cancel are logged but not forwarded to JavaScript.
            @Override
            public void onFailed(String cpOrderID, String msg, String extrasParams) {
                Log.i(TAG, "支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:"
                        + msg);
            }

            @Override
            public void onCancel(String cpOrderID) {
                Log.i(TAG, "支付取消，cpOrderID:" + cpOrderID);
            }
        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            // Only a successful logout reaches JavaScript, through loginOutQD with no arguments.
            @Override
            public void onSuccess() {
                Log.i(TAG, "注销成功");
                String jsCallStr_zhuxiao = "cc.vv.Platform.loginOutQD";
                String[] args_zhuxiao = new String[0];
                s_appActivity.callJs(jsCallStr_zhuxiao, args_zhuxiao);
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.i(TAG, "注销失败:" + code);
            }
        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "执行退出");
                // The activity is finished and then System.exit(0) ends the process, so no code
                // after this runs.
                s_activity.finish();
                System.exit(0);
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.i(TAG, "退出失败：" + code);
            }
        });

        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            // Null info is ignored. Otherwise isSwithing becomes "1", quickUid_str is replaced by
            // the new UID, and loginCheckQD gets the same uid/token JSON as a normal login before
            // switchAccountQD is called with no arguments.
            @Override
            public void onSuccess(UserInfo info) {
                if (info != null) {
                    Log.i(TAG, "切换账号成功" + "\n\r" + "UserID:  "
                            + info.getUID() + "\n\r" + "UserName:  "
                            + info.getUserName());
                    s_appActivity.isSwithing = "1";
                    String uid_qudao = info.getUID();
                    s_appActivity.quickUid_str = uid_qudao;
                    Log.i(TAG, "切换账号成功再次发起校验：" + uid_qudao);
                    String uid_token = info.getToken();
                    Map<String, Object> json = new HashMap<String, Object>();
                    json.put("uid", uid_qudao);
                    json.put("token", uid_token);
                    JSONObject jso = new JSONObject(json);
                    String uid_json = jso.toString();
                    String jsCallStr = "cc.vv.Platform.loginCheckQD";
                    String[] args = new String[1];
                    args[0] = uid_json;
                    s_appActivity.callJs(jsCallStr, args);
                    String jsCallStr_switch = "cc.vv.Platform.switchAccountQD";
                    String[] args_switch = new String[0];
                    s_appActivity.callJs(jsCallStr_switch, args_switch);
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.i(TAG, "切换账号失败:" + code);
                // Failure and cancel both leave isSwithing at "-1".
                s_appActivity.isSwithing = "-1";
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "取消切换账号");
                s_appActivity.isSwithing = "-1";
            }
        });
    }

    /**
     * Each lifecycle relay passes s_activity to the matching Sdk method, so all of them need init
     * to have run.
     */
    public static void onPause() {
        Sdk.getInstance().onPause(s_activity);
    }

    public static void onResume() {
        Sdk.getInstance().onResume(s_activity);
    }

    public static void onRestart() {
        Sdk.getInstance().onRestart(s_activity);
    }

    public static void onStop() {
        Sdk.getInstance().onStop(s_activity);
    }

    public static void onDestroy() {
        Sdk.getInstance().onDestroy(s_activity);
    }

    public static void onActivityResult(int requestCode,int resultCode,Intent data) {
        Sdk.getInstance().onActivityResult(s_activity, requestCode, resultCode, data);
    }

    /**
     * Unlike the other relays, this one passes only the Intent.
     */
    public static void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    public static void onCreate() {
        Sdk.getInstance().onCreate(s_activity);
    }

    public static void login() {
        // runOnUiThread lets the game call this from any thread; the outcome arrives through the
        // login notifier, not as a return value.
        s_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().login(s_activity);
            }
        });
    }

    public static void logout() {
        // Logout is posted the same way; its outcome arrives through the logout notifier.
        s_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(s_activity);
            }
        });
    }

    // 退出接口
    public static void exit(){
        // When the SDK offers its own exit dialog and the platform code is not "1030", Sdk.exit
        // runs on the UI thread and finishes through the exit notifier; when no dialog is offered,
        // or the code is "1030", AppActivity.selfExit handles the exit.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            if (FJConstants.PLAT_CODE.equals("1030")) {
                s_appActivity.selfExit();
            }else{
                s_activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Sdk.getInstance().exit(s_activity);
                    }
                });
            }
        } else {
            s_appActivity.selfExit();
        }
    }

    /**
     * 上报角色信息，参数为JSON字符串
     *
     * @param jsonString
     */
    public static void setUserInfo(String jsonString) {
        // Expects a JSON object string with serverId, serverName, roleName, roleLevel and type,
        // all read as strings.
        String serverId = "";
        String serverName = "";
        String roleName = "";
        String roleLevel = "";
        String type = "";
        JSONObject json = null;
        try {
            json = new JSONObject(jsonString);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // The keys are read in order inside one try, so the first missing key stops the reads and
        // leaves it and every later field at "".
        try {
            serverId = json.getString("serverId");
            serverName = json.getString("serverName");
            roleName = json.getString("roleName");
            roleLevel = json.getString("roleLevel");
            type = json.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The role ID is the channel UID with the platform code appended: UID "123" and code "24"
        // give "12324".
        String qdUID = s_appActivity.quickUid_str + FJConstants.PLAT_CODE;
        GameRoleInfo gameRole = new GameRoleInfo();
        gameRole.setServerID(serverId);// 设置所在服务器ID。
        gameRole.setServerName(serverName);// 设置所在服务器名称。
        gameRole.setGameRoleName(roleName);// 设置角色名称。
        gameRole.setGameRoleID(qdUID);// 设置角色ID。
        gameRole.setGameUserLevel(roleLevel);// 设置游戏角色等级。
        // The remaining role fields are the same fixed values on every report and do not come from
        // the JSON.
        gameRole.setGameBalance("5000");// 设置角色游戏币余额。
        gameRole.setVipLevel("1");// 设置VIP等级。
        gameRole.setPartyName("天地会");// 设置帮派。
        gameRole.setRoleCreateTime("1545309091");// 角色创建时间：为时间戳格式
        gameRole.setPartyId("1100");// 设置帮派ID
        gameRole.setGameRoleGender("男");// 设置角色性别。
        gameRole.setGameRolePower("1000");// 设置角色战力值。
        gameRole.setPartyRoleId("168");// 设置角色在帮派中的ID。
        gameRole.setPartyRoleName("教众");// 设置角色在帮派中的等级名称。
        gameRole.setProfessionId("0");// 设置角色职业Id
        gameRole.setProfession("无");// 设置角色职业名称
        gameRole.setFriendlist("无");// 设置好友关系。
        // 调用提交接口，type为2时标记为新建角色
        int type_qd = Integer.parseInt(type);
        if (type_qd == 2) {
            User.getInstance().setGameRoleInfo(s_activity, gameRole, true);
        } else {
            User.getInstance().setGameRoleInfo(s_activity, gameRole, false);
        }
    }

    /**
     * 发起支付，参数为JSON字符串
     *
     * @param jsonString
     */
    public static void pay(String jsonString) {

        // The count is always 1; the JSON has no quantity field.
        int productCount = 1;// 商品数量（默认为1）
        String cpOrderID = "";// 付费后cp可返回给cp服务器用于发放道具的订单号
        String productName = "";
        String productPrice = "";
        String productId = "";
        String callbackUrl = "";
        String serverId = "";
        String serverName = "";
        String roleName = "";
        String roleLevel = "";
        JSONObject json = null;
        try {
            json = new JSONObject(jsonString);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            // As in setUserInfo, a missing key ends the reads and leaves it and every later field
            // at "".
            cpOrderID = json.getString("zfOrderNo");
            callbackUrl = json.getString("zfNotifyUrl");
            productName = json.getString("Product_Name"); // 商品名称
            productPrice = json.getString("Product_Price");// 商品价格
            productId = json.getString("Product_Id");
            serverId = json.getString("Server_Id");
            serverName = json.getString("Server_Name");
            roleName = json.getString("Role_Name");
            roleLevel = json.getString("Role_Grade");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String qdUID = s_appActivity.quickUid_str + FJConstants.PLAT_CODE;
        // The price string becomes the order amount, for example "6.00" becomes 6.0; an empty or
        // non-numeric price makes parseDouble throw NumberFormatException before any payment
        // starts.
        double price = Double.parseDouble(productPrice);
        GameRoleInfo gameRole = new GameRoleInfo();
        gameRole.setServerID(serverId);
        gameRole.setServerName(serverName);
        gameRole.setGameRoleName(roleName);
        // The role ID is built the same way as in setUserInfo, so role reports and payments carry
        // one ID for a user.
        gameRole.setGameRoleID(qdUID);
        gameRole.setGameUserLevel(roleLevel);
        OrderInfo order = new OrderInfo();
        order.setCpOrderID(cpOrderID);// 设置CP订单号。
        order.setGoodsName(productName);// 设置商品名称。
        order.setCount(productCount);
        order.setAmount(price);
        order.setGoodsID(productId);
        order.setCallbackUrl(callbackUrl);
        // 支付扩展信息
        order.setExtrasParams(productName);
        // 调用支付接口
        Payment.getInstance().pay(s_activity, order, gameRole);

    }

}
