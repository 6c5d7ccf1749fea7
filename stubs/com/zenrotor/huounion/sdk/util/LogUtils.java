// Stand-in for the HuoUnion host SDK's log helper (outside code that no registry serves).
package com.zenrotor.huounion.sdk.util;

import android.util.Log;

public class LogUtils {
    public static void e(String msg) {
        Log.e("HuoUnion", msg);
    }
}
