// Stand-in for the HuoUnion host SDK (outside code that no registry serves): it holds what the host
// hands it (the activity, the channel params) and the plug-in's activity listener.
package com.zenrotor.huounion.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.util.SDKParams;

public class HuoUnionSDK {
    private static final HuoUnionSDK instance = new HuoUnionSDK();

    private Activity context;
    private SDKParams sdkParams;
    private IActivityListener activityListener;

    public static HuoUnionSDK getInstance() {
        return instance;
    }

    public void init(Activity context, SDKParams sdkParams) {
        this.context = context;
        this.sdkParams = sdkParams;
    }

    public Activity getContext() { return context; }
    public SDKParams getSDKParams() { return sdkParams; }
    public IActivityListener getActivityListener() { return activityListener; }
    public void setActivityListener(IActivityListener listener) { activityListener = listener; }

    public void runOnMainThread(Runnable runnable) {
        runOnMainThread(runnable, 0L);
    }

    public void runOnMainThread(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
