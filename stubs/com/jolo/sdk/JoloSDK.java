// Stand-in for the HTC channel SDK (JoloSDK, a sign-in and billing service, not rebuilt here): init,
// login and logout open the channel's screens; their answers come back as activity results with the
// same request codes.
package com.jolo.sdk;

import android.app.Activity;
import android.content.Intent;

public class JoloSDK {
    private static String gameCode;

    public static void initJoloSDK(Activity activity, String code) {
        gameCode = code;
        open(activity, "com.jolo.sdk.INIT", 1000);
    }

    public static void login(Activity activity) {
        open(activity, "com.jolo.sdk.LOGIN", 102);
    }

    /** Opens the channel's exit dialog. */
    public static void logout(Activity activity) {
        open(activity, "com.jolo.sdk.EXIT", 109);
    }

    public static void releaseJoloSDK() {
        gameCode = null;
    }

    private static void open(Activity activity, String action, int requestCode) {
        activity.startActivityForResult(new Intent(action).putExtra("game_code", gameCode), requestCode);
    }
}
