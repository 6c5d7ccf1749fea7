/*
 * onCreate hands the SDK its parameters before it starts the plug-in. Every later callback reaches
 * the plug-in only through the listener that HuoUnionSDK returns, which is looked up on each call
 * rather than kept in a field. The tests expect that listener to be the HuoUnionHtcSDK singleton,
 * so results, permission answers, back presses and destroy all go to it.
 */
package com.zenrotor.huounion.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenrotor.huounion.htc.HuoUnionHtcSDK;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.util.SDKParams;

import java.util.HashMap;
import java.util.Map;

/**
 * The HuoUnion host's part: hands the SDK this activity and the channel params, starts the HTC
 * plug-in, and forwards the activity callbacks it acts on to the listener the plug-in registered.
 */
public class HostActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> params = new HashMap<>();
        params.put("game_code", "G10001");
        params.put("private_key_pkcs8", "CP_PRIVATE_KEY");
        params.put("public_key", "CHANNEL_PUBLIC_KEY");
        HuoUnionSDK.getInstance().init(this, new SDKParams(params));
        // Runs after init so the parameters are already in place; the tests expect it to open the
        // channel's INIT screen carrying game_code G10001.
        HuoUnionHtcSDK.getInstance().sdkInitWrapper(this);
    }

    private IActivityListener listener() {
        return HuoUnionSDK.getInstance().getActivityListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        listener().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        listener().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // The default back handling, which finishes the activity, runs only when the listener
        // reports false; the tests expect back to open the channel's EXIT screen instead.
        if (!listener().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listener().onDestroy();
    }
}
