// Stand-in for the HuoUnion host SDK's activity listener (outside code that no registry serves): the
// host forwards its activity's callbacks to the plug-in that registered it.
package com.zenrotor.huounion.sdk.plugin;

import android.content.Intent;

public interface IActivityListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onBackPressed();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onPause();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart();

    void onResume();

    void onStart();

    void onStop();
}
