// Stand-in for the QuickSDK channel SDK (a sign-in and billing service, not rebuilt here): init answers
// the InitNotifier; the lifecycle forwards and the channel's exit dialog are recorded in the log.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class Sdk {
    static final String TAG = "QuickSDK";
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            QuickSDK.getInstance().getInitNotifier().onFailed("-1", "product code or key missing");
        } else {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    public void onCreate(Activity activity) { Log.i(TAG, "onCreate"); }
    public void onPause(Activity activity) { Log.i(TAG, "onPause"); }
    public void onResume(Activity activity) { Log.i(TAG, "onResume"); }
    public void onRestart(Activity activity) { Log.i(TAG, "onRestart"); }
    public void onStop(Activity activity) { Log.i(TAG, "onStop"); }
    public void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }
    public void onNewIntent(Intent intent) { Log.i(TAG, "onNewIntent"); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    /** Shows the channel's exit dialog; its confirm answers the ExitNotifier. */
    public void exit(Activity activity) {
        Log.i(TAG, "exit dialog");
    }
}
