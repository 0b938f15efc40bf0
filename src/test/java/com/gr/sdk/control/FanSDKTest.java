package com.gr.sdk.control;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.ProgressDialog;
import android.provider.Settings;

import com.gaore.game.sdk.*;
import com.gr.sdk.BaseSDK.SDKState;
import com.yaoyue.release.YYReleaseSDK;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.Permission;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.*;

import payserver.PayOrderServer;

@RunWith(RobolectricTestRunner.class)
public class FanSDKTest {

    private PayOrderServer server;
    private Activity activity;
    private FanSDK sdk;

    @Before
    public void setUp() throws Exception {
        // FanSDK and YYReleaseSDK keep a static mInstance; nulling it by reflection gives each
        // test a new plug-in and channel SDK, so neither the login state nor the channel's init
        // flag carries over. GRSDK is not reset here; setup below replaces its Activity, params
        // and plug-in.
        for (Class<?> singleton : new Class<?>[]{FanSDK.class, YYReleaseSDK.class}) {
            Field instance = singleton.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = new PayOrderServer(0, "/pay");
        activity = Robolectric.setupActivity(Activity.class);
        // The login test expects this value back as the uuid field of the login result.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "d1");
        sdk = FanSDK.getInstance();
        // The domain follows the server's free port and FAN_PAYURL matches the server's /pay
        // context, so the pay tests' order requests land on it. The ids 11, 22, 7 and key come
        // back in the login assertions.
        GRSDK.getInstance().setup(activity, new GRSDKParams().put("GAORE_DOMAIN", server.getAddress()).put("GAORE_AGENT_ID", "11")
                .put("GAORE_SITE_ID", "22").put("GAORE_CHANNELID", "7").put("GAORE_CHANNEL_KEY", "key").put("FAN_PAYURL", "/pay"), sdk);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void init() {
        sdk.initSDK(GRSDK.getInstance().getParams());
    }

    private void login() {
        init();
        run(sdk::loginSDK);
    }

    /**
     * Idling the main looper runs whatever the step posted, for example through
     * GRSDK.runOnMainThread, so assertions made after run see finished callbacks.
     */
    private void run(Runnable step) {
        step.run();
        ShadowLooper.idleMainLooper();
    }

    private void role(int type) {
        sdk.submitData(new GRUserExtraData(type, "r1", "hero", "5", "9", "s9", 3));
    }

    /**
     * Returns null when no message under the tag starts with the prefix, so
     * assertNotNull(log(...)) checks that such a line was logged; if several match, the first
     * logged wins.
     */
    private static String log(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).filter(msg -> msg.startsWith(start)).findFirst().orElse(null);
    }

    @Test
    public void initRegistersLifecycleForwarding() {
        init();
        assertEquals(SDKState.StateInited, sdk.getState());
        assertNotNull(log("GRSDK", "onResult 1 init success"));
        // onSaveInstanceState reaching onSdkPause shows that init registered a callback forwarding
        // host lifecycle events to the channel SDK.
        GRSDK.getInstance().getActivityCallback().onSaveInstanceState(null);
        assertNotNull(log("YYReleaseSDK", "onSdkPause"));
    }

    @Test
    public void loginHandsResultToHost() throws Exception {
        run(sdk::loginSDK);
        assertNotNull(log("GRSDK", "onResult 5 login failed"));
        assertEquals(SDKState.StateDefault, sdk.getState());

        login();
        assertEquals(SDKState.StateLogined, sdk.getState());
        // substring(14) drops the 14-character prefix "onLoginResult " that GRSDK logs before the
        // JSON.
        JSONObject result = new JSONObject(log("GRSDK", "onLoginResult ").substring(14));
        String pId = result.getString("pId");
        // The vendor line must end with the channel user's toString, whose sessionId the result
        // echoes as openid2 and whose pid it echoes as pId.
        assertTrue(log("vendor", "登陆成功").endsWith("{sessionId=" + result.getString("openid2") + ", pid=" + pId + "}"));
        // Joined with spaces, these must read d1 (the ANDROID_ID from setUp), then the agent,
        // site, channel id and channel key params: 11, 22, 7 and key.
        assertEquals("d1 11 22 7 key", result.getString("uuid") + " " + result.getString("agent_id") + " " + result.getString("site_id") + " "
                + result.getString("platflag") + " " + result.getString("channelKey"));
        // GRSDK builds its token from the logged pId, so it matches the channel pid.
        assertEquals(pId, GRSDK.getInstance().getUToken().getSdkUserID());
        // The connecting dialog must have been shown and dismissed by the time login finished.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在连接游戏，请稍后...", Shadows.shadowOf(dialog).getMessage());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void roleDataByType() {
        init();
        role(1);
        // Type 1 calls neither createRole nor setGameInfo, and sdkInit logs nothing, so the
        // channel tag stays empty.
        assertEquals(0, ShadowLog.getLogsForTag("YYReleaseSDK").size());
        role(2);
        // Role fields map as shown: zoneId and serverId both come from server id 9, zoneName from
        // server name s9 and vipLevel from vip 3.
        String info = "GameInfo{roleId=r1, roleLevel=5, roleName=hero, zoneId=9, serverId=9, zoneName=s9, vipLevel=3}";
        assertEquals("createRole " + info, log("YYReleaseSDK", "createRole"));
        assertNotNull(log("vendor", "创建角色成功"));
        role(3);
        assertEquals("setGameInfo " + info, log("YYReleaseSDK", "setGameInfo"));
        assertNotNull(log("vendor", "调用进入游戏"));
    }

    @Test
    public void payAsksServerThenChannel() throws Exception {
        login();
        role(3);
        run(() -> sdk.paySDK(new GRPayParams("o1", 6, 2, "p1", "gem", "ext")));
        String userID = GRSDK.getInstance().getUToken().getSdkUserID();
        // Price 6 times 100 gives amount=600; buy count 2 does not enter it and travels on as
        // productCount.
        assertTrue(server.getLastQuery().contains("amount=600"));
        // The expected sign is the server's MD5 hex of orderID, userID, roleId, zoneId and amount
        // concatenated: o1, the token's user id, r1, 9 and 600.
        byte[] sign = MessageDigest.getInstance("MD5").digest(("o1" + userID + "r19600").getBytes("UTF-8"));
        assertEquals("doPay GamePayInfo{extInfo=ext, money=600, notifyUrl=http://pay.vendor.example/api/sdk/sync/Fan, cpOrderId=o1,"
                + " productCount=2, productId=p1, productName=gem, sign=" + String.format("%032x", new BigInteger(1, sign)) + "}",
                log("YYReleaseSDK", "doPay"));
        assertNotNull(log("vendor", "支付失败 unpaid"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void payStopsOnBadOrder() {
        login();
        // With no role data submitted yet, pay sends no server request and still hides the dialog.
        run(() -> sdk.paySDK(new GRPayParams("o1", 6, 1, "p1", "gem", "ext")));
        assertNull(server.getLastQuery());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        role(3);
        // Once role data exists, a null order id is refused by toast before any request is sent.
        run(() -> sdk.paySDK(new GRPayParams(null, 6, 1, "p1", "gem", "ext")));
        assertEquals("orderid不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.getLastQuery());

        // Price 0 gives amount 0, which fails the server's positive-integer check, and the toast
        // shows the server's msg "bad amount".
        run(() -> sdk.paySDK(new GRPayParams("o2", 0, 1, "p1", "gem", "ext")));
        assertEquals("bad amount", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutDropsToken() {
        login();
        sdk.logoutSDK();
        assertNotNull(log("GRSDK", "onLogout"));
        // The token is cleared through GRSDK.onLogout.
        assertNull(GRSDK.getInstance().getUToken());
    }

    @Test
    public void exitFinishesAndEndsProcess() {
        init();
        int[] status = {-1};
        // System.exit now throws instead of ending the test JVM. checkPermission is left empty so
        // every other check passes, including the reset in finally.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {
            }

            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException();
            }
        });
        try {
            sdk.exitSDK();
            // Reaching fail means exitSDK returned without calling System.exit.
            fail();
        } catch (SecurityException e) {
            // The plug-in must exit with status 0.
            assertEquals(0, status[0]);
        } finally {
            System.setSecurityManager(null);
        }
        // The plug-in must also have finished the host Activity before exiting.
        assertTrue(activity.isFinishing());
    }
}
