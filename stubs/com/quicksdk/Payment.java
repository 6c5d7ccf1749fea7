// Stand-in for the QuickSDK channel SDK's payment (a billing service, not rebuilt here): it keeps the
// order and answers unpaid; only a test's own call of the PayNotifier reports paid.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();

    public OrderInfo orderInfo;
    public GameRoleInfo gameRoleInfo;

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        this.orderInfo = orderInfo;
        this.gameRoleInfo = gameRoleInfo;
        QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid",
                orderInfo.getExtrasParams());
    }
}
