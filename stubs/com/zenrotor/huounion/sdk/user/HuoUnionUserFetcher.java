// Stand-in for the HuoUnion host SDK's account results (outside code that no registry serves): it
// stands for the game's listener and logs each result it gets.
package com.zenrotor.huounion.sdk.user;

import android.util.Log;

import com.zenrotor.huounion.sdk.domain.pojo.Mem;

public class HuoUnionUserFetcher {
    public static final String TAG = "HuoUnionUser";

    public static void accountSuccess(Mem mem) {
        Log.i(TAG, "accountSuccess " + mem.getSdkMemId());
    }

    public static void accountResult(int code, String msg, boolean isSwitchAccount) {
        Log.i(TAG, "accountResult " + code + " " + msg + " " + isSwitchAccount);
    }
}
