// Stand-in for the HuoUnion host SDK's pay results (outside code that no registry serves): it stands
// for the game's listener and logs each result it gets.
package com.zenrotor.huounion.sdk.pay;

import android.util.Log;

public class HuoUnionPayFetcher {
    public static final String TAG = "HuoUnionPay";

    public static void onChannelPaySuccess(String orderId) {
        Log.i(TAG, "onChannelPaySuccess " + orderId);
    }

    public static void onChannelPayResult(int code, String msg) {
        Log.i(TAG, "onChannelPayResult " + code + " " + msg);
    }
}
