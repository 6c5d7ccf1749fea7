// Stand-in for the QuickSDK channel SDK's notifier (outside code that no registry serves).
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo info);

    void onFailed(String code, String msg);

    void onCancel();
}
