/*
 * Ties the game activity to QuickSdk. onCreate starts it, and each lifecycle callback runs the
 * framework step first and then the matching QuickSdk call. callJs sends built calls to the
 * scripts on the GL thread, and selfExit shows the game's own quit dialog on the UI thread.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
    // 供JS读取的状态：初始化结果、渠道UID、切换账号状态
    public volatile String hasInit_str = "";
    /**
     * Null until a login succeeds; the tests then expect the uid here.
     */
    public String quickUid_str = null;
    public String isSwithing = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QuickSdk.init(this);
        QuickSdk.onCreate();
    }

    /**
     * 在GL线程执行 method('arg1','arg2')，每个参数为JS字符串
     */
    public void callJs(String method, String[] args) {
        // Example: cc.vv.Platform.loginCheckQD with the single argument {"uid":"u1"} gives
        // cc.vv.Platform.loginCheckQD('{"uid":"u1"}'), and no arguments give method().
        StringBuilder script = new StringBuilder(method).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                script.append(',');
            }
            // Backslashes are doubled before quotes are escaped; in the other order, the backslash
            // added before each quote would be doubled too and the quote would be left open. With
            // this order, it's becomes 'it\'s'.
            script.append('\'').append(args[i].replace("\\", "\\\\").replace("'", "\\'")).append('\'');
        }
        final String js = script.append(')').toString();
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }

    // 渠道没有退出框时，游戏自己的退出确认
    public void selfExit() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(AppActivity.this)
                        .setMessage("确定退出游戏吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                // After finish, System.exit(0) ends the whole process; the cancel
                                // button has no listener and only closes the dialog.
                                System.exit(0);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        QuickSdk.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        QuickSdk.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        QuickSdk.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        QuickSdk.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QuickSdk.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QuickSdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        QuickSdk.onNewIntent(intent);
    }
}
