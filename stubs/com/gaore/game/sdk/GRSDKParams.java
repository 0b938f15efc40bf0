// Stand-in for the host's plug-in params: the values the host puts in.
package com.gaore.game.sdk;

import java.util.HashMap;
import java.util.Map;

public class GRSDKParams {

    private final Map<String, String> mValues = new HashMap<String, String>();

    public GRSDKParams put(String key, String value) {
        mValues.put(key, value);
        return this;
    }

    public String getString(String key) {
        return mValues.get(key);
    }

    public int getInt(String key) {
        return Integer.parseInt(mValues.get(key));
    }
}
