// Stand-in for the HuoUnion host SDK's channel params (outside code that no registry serves).
package com.zenrotor.huounion.sdk.util;

import java.util.Map;

public class SDKParams {
    private final Map<String, String> params;

    public SDKParams(Map<String, String> params) {
        this.params = params;
    }

    public String getString(String key) {
        return params.get(key);
    }
}
