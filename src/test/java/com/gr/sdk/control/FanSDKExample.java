/*
 * Walks a FanSDK plug-in through a whole session under Robolectric and prints what happens instead
 * of asserting. It starts a local pay-order server, gives GRSDK the Activity, params and plug-in,
 * then inits, forwards start and resume, logs in, submits role data of types 2 and 3, pays and
 * logs out. The main looper is idled after login and after pay, so posted results have run before
 * the state, token and last server query are printed.
 */
package com.gr.sdk.control;

import android.app.Activity;

import com.gaore.game.sdk.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import payserver.PayOrderServer;

@RunWith(RobolectricTestRunner.class)
public class FanSDKExample {

    @Test
    public void playTheHost() throws Exception {
        ShadowLog.stream = System.out;
        // Any AsyncTask the plug-in starts runs inline on the calling thread, so its work is done
        // before the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Port 0 lets the server take a free port, which is why GAORE_DOMAIN is read from
        // getAddress rather than fixed.
        PayOrderServer server = new PayOrderServer(0, "/api/pay/fan");
        FanSDK sdk = FanSDK.getInstance();
        GRSDKParams params = new GRSDKParams().put("GAORE_DOMAIN", server.getAddress()).put("GAORE_AGENT_ID", "1001")
                .put("GAORE_SITE_ID", "2002").put("GAORE_CHANNELID", "42").put("GAORE_CHANNEL_KEY", "fan").put("FAN_PAYURL", "/api/pay/fan");
        // setup comes before initSDK so GRSDK already holds the Activity, params and plug-in when
        // the plug-in initializes.
        GRSDK.getInstance().setup(Robolectric.setupActivity(Activity.class), params, sdk);
        sdk.initSDK(params);
        System.out.println("state: " + sdk.getState());
        // These calls reach whatever callback the plug-in registered during init; with none
        // registered, getActivityCallback returns null and this line throws.
        GRSDK.getInstance().getActivityCallback().onStart();
        GRSDK.getInstance().getActivityCallback().onResume();
        sdk.loginSDK();
        ShadowLooper.idleMainLooper();
        System.out.println("state: " + sdk.getState() + ", token: " + GRSDK.getInstance().getUToken().getSdkUserID());
        // FanSDKTest shows type 2 leads to createRole and type 3 to setGameInfo, which pay needs
        // beforehand.
        sdk.submitData(new GRUserExtraData(2, "role-1", "Hero", "1", "s1", "Server 1", 0));
        sdk.submitData(new GRUserExtraData(3, "role-1", "Hero", "1", "s1", "Server 1", 0));
        sdk.paySDK(new GRPayParams("order-1", 6, 2, "gem-6", "Gems", "ext"));
        ShadowLooper.idleMainLooper();
        System.out.println("pay request: " + server.getLastQuery());
        sdk.logoutSDK();
        server.stop();
    }
}
