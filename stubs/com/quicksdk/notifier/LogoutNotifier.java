// Stand-in for the QuickSDK channel SDK's notifier (outside code that no registry serves).
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
