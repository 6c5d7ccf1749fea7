/*
 * All four fields are read once in the constructor and never change, so an instance exists only
 * when every key is present and convertible; a missing key or a wrong type throws, and no partial
 * order is left.
 */
package com.zenrotor.huounion.htc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析渠道支付结果 pay_resp_order（JSON），无法解析时抛出 JSONException
 */
public class ResultOrder {
    private final String gameOrderID;
    private final String realAmount;
    private final int resultCode;
    private final String resultMsg;

    public ResultOrder(String order) throws JSONException {
        JSONObject json = new JSONObject(order);
        gameOrderID = json.getString("game_order_id");
        realAmount = json.getString("real_amount");
        // getInt also accepts a number written as a string, such as "200".
        resultCode = json.getInt("result_code");
        resultMsg = json.getString("result_msg");
    }

    public String getGameOrderID() {
        return gameOrderID;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
