// Stand-in for the QuickSDK channel SDK's channel facts (a sign-in and billing service, not rebuilt here).
package com.quicksdk;

public class Extend {
    private static final Extend instance = new Extend();

    private int channelType = 0;

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return channelType;
    }

    /** The channel this package is built for; a run sets it. */
    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }
}
