// Stand-in for the HuoUnion host SDK's app results (outside code that no registry serves): it stands
// for the game's listener and logs each result it gets.
package com.zenrotor.huounion.sdk.app;

import android.util.Log;

public class HuoUnionAppFetcher {
    public static final String TAG = "HuoUnionApp";

    public static void onResult(int code, String msg) {
        Log.i(TAG, "onResult " + code + " " + msg);
    }

    public static void onExistResult(int code) {
        Log.i(TAG, "onExistResult " + code);
    }
}
