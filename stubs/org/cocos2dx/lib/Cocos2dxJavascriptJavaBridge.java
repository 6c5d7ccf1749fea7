// Stand-in for the Cocos2d-x JavaScript bridge (no JS engine is rebuilt here): it logs each script.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJS";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
