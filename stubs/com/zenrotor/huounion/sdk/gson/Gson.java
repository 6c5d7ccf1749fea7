// Stand-in for the HuoUnion host SDK's bundled Gson: it hands on to com.google.code.gson:gson.
package com.zenrotor.huounion.sdk.gson;

public class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
