// Stand-in for the QuickSDK channel SDK's order (outside code that no registry serves).
package com.quicksdk.entity;

/**
 * Holds one order; Payment.pay passes its cpOrderID and extrasParams to the PayNotifier's onFailed
 * call.
 */
public class OrderInfo {
    private String cpOrderID;
    private String goodsName;
    private Integer count;
    private double amount;
    private String goodsID;
    private String callbackUrl;
    private String extrasParams;

    public String getCpOrderID() { return cpOrderID; }
    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public Integer getCount() { return count; }
    public void setCount(Integer count) { this.count = count; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public String getGoodsID() { return goodsID; }
    public void setGoodsID(String goodsID) { this.goodsID = goodsID; }
    public String getCallbackUrl() { return callbackUrl; }
    public void setCallbackUrl(String callbackUrl) { this.callbackUrl = callbackUrl; }
    public String getExtrasParams() { return extrasParams; }
    public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }
}
