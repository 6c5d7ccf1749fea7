// Stand-in for the HuoUnion host SDK's dialogs (outside code that no registry serves): a plain dialog
// with a button to the app's settings.
package com.zenrotor.huounion.sdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class MaterialDialogUtil {
    public static void showAppSettingDialog(final Activity activity, String msg) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
