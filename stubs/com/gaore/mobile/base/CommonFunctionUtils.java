// Stand-in for the host's setup lookups: the agent and site ids from the params the host set up.
package com.gaore.mobile.base;

import android.content.Context;

import com.gaore.game.sdk.GRSDK;

public class CommonFunctionUtils {

    public static String getAgentId(Context context) {
        return GRSDK.getInstance().getParams().getString("GAORE_AGENT_ID");
    }

    public static String getSiteId(Context context) {
        return GRSDK.getInstance().getParams().getString("GAORE_SITE_ID");
    }
}
