// Stand-in for the HuoUnion host SDK's permission helper (outside code that no registry serves): it
// splits a permission answer into granted and denied; a denied permission whose rationale the
// activity would not show again is permanently denied.
package com.zenrotor.huounion.sdk.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);

        void onPermissionPermanentlyDenied(int requestCode, List<String> perms);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults, PermissionCallbacks callbacks) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean permanently = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                permanently |= !activity.shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        if (permanently) {
            callbacks.onPermissionPermanentlyDenied(requestCode, denied);
        } else if (!denied.isEmpty()) {
            callbacks.onPermissionsDenied(requestCode, denied);
        } else {
            callbacks.onPermissionsGranted(requestCode, granted);
        }
    }
}
