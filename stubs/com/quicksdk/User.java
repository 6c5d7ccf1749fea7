// Stand-in for the QuickSDK channel SDK's user service (a sign-in service, not rebuilt here): the
// player's sign-in is played through the notifiers; role reports are kept.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;

public class User {
    private static final User instance = new User();

    public GameRoleInfo gameRoleInfo;
    public boolean isCreate;

    public static User getInstance() {
        return instance;
    }

    /** Shows the channel's login screen. */
    public void login(Activity activity) {
        Log.i(Sdk.TAG, "login screen");
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
        this.gameRoleInfo = gameRoleInfo;
        this.isCreate = isCreate;
    }
}
