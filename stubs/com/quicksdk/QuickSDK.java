// Stand-in for the QuickSDK channel SDK's settings (a sign-in and billing service, not rebuilt here):
// keeps the orientation and the six notifiers, and hands the notifiers to whoever plays the channel.
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK {
    private static final QuickSDK instance = new QuickSDK();

    private boolean isLandScape;
    private boolean showExitDialog = true;
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private PayNotifier payNotifier;
    private LogoutNotifier logoutNotifier;
    private ExitNotifier exitNotifier;
    private SwitchAccountNotifier switchAccountNotifier;

    public static QuickSDK getInstance() {
        return instance;
    }

    public void setIsLandScape(boolean isLandScape) { this.isLandScape = isLandScape; }
    public boolean isShowExitDialog() { return showExitDialog; }
    /** Whether the channel shows its own exit dialog; a run sets it. */
    public void setShowExitDialog(boolean showExitDialog) { this.showExitDialog = showExitDialog; }

    public InitNotifier getInitNotifier() { return initNotifier; }
    public void setInitNotifier(InitNotifier notifier) { initNotifier = notifier; }
    public LoginNotifier getLoginNotifier() { return loginNotifier; }
    public void setLoginNotifier(LoginNotifier notifier) { loginNotifier = notifier; }
    public PayNotifier getPayNotifier() { return payNotifier; }
    public void setPayNotifier(PayNotifier notifier) { payNotifier = notifier; }
    public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
    public void setLogoutNotifier(LogoutNotifier notifier) { logoutNotifier = notifier; }
    public void setExitNotifier(ExitNotifier notifier) { exitNotifier = notifier; }
    public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) { switchAccountNotifier = notifier; }
}
