// Stand-in for the host's login token.
package com.gaore.game.sdk;

public class UToken {

    private final String mSdkUserID;

    public UToken(String sdkUserID) {
        mSdkUserID = sdkUserID;
    }

    public String getSdkUserID() {
        return mSdkUserID;
    }
}
