/*
 * Bridges the host GRSDK framework to YYReleaseSDK. getParams reads the channel settings and the
 * pay URL, and init forwards each activity lifecycle event to YYReleaseSDK before starting its
 * init. The shared callback field turns YYReleaseSDK results back into GRSDK calls and updates the
 * inherited state. Role data from submitExtraData is kept in gameInfo, which pay, logout and exit
 * all pass on, so a role should be submitted before those calls. Payment takes two steps:
 * FanPayTask asks the pay URL for a sign off the main thread, then hands an order carrying that
 * sign to YYReleaseSDK.doPay.
 */
package com.gr.sdk.control;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.gaore.game.sdk.GRActivityCallbackAdapter;
import com.gaore.game.sdk.GRPayParams;
import com.gaore.game.sdk.GRSDK;
import com.gaore.game.sdk.GRSDKParams;
import com.gaore.game.sdk.GRUserExtraData;
import com.gaore.game.sdk.utils.GRHttpUtils;
import com.gaore.mobile.base.CommonFunctionUtils;
import com.gaore.statistics.util.ToastUtils;
import com.gaore.statistics.util.Util;
import com.gr.sdk.BaseSDK;
import com.yaoyue.release.ICallback;
import com.yaoyue.release.YYReleaseSDK;
import com.yaoyue.release.inter.OnKeyPress;
import com.yaoyue.release.model.GameInfo;
import com.yaoyue.release.model.GamePayInfo;
import com.yaoyue.release.model.UserInfoModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FanSDK extends BaseSDK {

    /**
     * Lazily created on the first getInstance call with no locking, so the first call is expected
     * to come from a single thread.
     */
    private static FanSDK mInstance;
    private int mChannelId;
    private String mChannelKey;
    /**
     * Null until submitExtraData receives type 2 or 3, and replaced on each such call; pay, logout
     * and exit all read it.
     */
    private GameInfo gameInfo;
    private String mPayUrl = "";//饭支付信息，同步地址

    private FanSDK() {
    }

    public static FanSDK getInstance() {
        if (mInstance == null) {
            mInstance = new FanSDK();
        }

        return mInstance;
    }

    /**
     * 获取参数
     */
    @Override
    protected void getParams(GRSDKParams sdkParams) {
        Log.i("vendor", "s get params");
        // Channel id and key are stored here and later sent as platflag and channelKey in the
        // login result.
        mChannelId = sdkParams.getInt("GAORE_CHANNELID");
        mChannelKey = sdkParams.getString("GAORE_CHANNEL_KEY");
        // The full pay URL is the GRSDK domain with the FAN_PAYURL path appended as plain string
        // concatenation, so the path must carry any separator it needs.
        this.mPayUrl = GRSDK.getInstance().getDomains() + sdkParams.getString("FAN_PAYURL");
    }

    /**
     * 初始化
     */
    @Override
    protected void init() {
        Log.i("vendor", "s init sdk");
        // Each host activity event is forwarded to YYReleaseSDK, and most of them pass the GRSDK
        // context in place of the event's own arguments.
        GRSDK.getInstance().setActivityCallback(new GRActivityCallbackAdapter() {

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                YYReleaseSDK.getInstance().onActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onBackPressed() {
                YYReleaseSDK.getInstance().onBackPressed();
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                YYReleaseSDK.getInstance().onConfigurationChanged();
            }

            @Override
            public void onCreate(Bundle savedInstanceState) {
                YYReleaseSDK.getInstance().onCreate(GRSDK.getInstance().getContext());
            }

            @Override
            public void onDestroy() {
                YYReleaseSDK.getInstance().onSdkDestory(GRSDK.getInstance().getContext());
            }

            @Override
            public void onNewIntent(Intent newIntent) {
                YYReleaseSDK.getInstance().onNewIntent(newIntent);
            }

            @Override
            public void onPause() {
                YYReleaseSDK.getInstance().onSdkPause(GRSDK.getInstance().getContext());
            }

            @Override
            public void onRestart() {
                YYReleaseSDK.getInstance().onRestart(GRSDK.getInstance().getContext());
            }

            @Override
            public void onResume() {
                YYReleaseSDK.getInstance().onSdkResume(GRSDK.getInstance().getContext());
            }

            @Override
            public void onSaveInstanceState(Bundle outState) {
                YYReleaseSDK.getInstance().onSdkPause(GRSDK.getInstance().getContext());
            }

            @Override
            public void onStart() {
                YYReleaseSDK.getInstance().onSdkStart(GRSDK.getInstance().getContext());
            }

            @Override
            public void onStop() {
                YYReleaseSDK.getInstance().onSdkStop(GRSDK.getInstance().getContext());
            }

        });
        // The callback field is already set, because instance field initializers run before the
        // constructor. Success arrives through initSuccess and failure through onError code 1.
        YYReleaseSDK.getInstance().sdkInit(GRSDK.getInstance().getContext(), callback);
    }

    @Override
    protected void getTokenSuccess() {
        // Closes the "connecting" dialog that loginSuccess opens before handing the result to
        // GRSDK.
        hideProgressDialog(GRSDK.getInstance().getContext());
    }


    /**
     * 登录
     */
    @Override
    protected void login() {
        Log.i("vendor", "s login sdk");
        // The outcome comes back through callback.loginSuccess, or through onError code 2, which
        // reports login failure to GRSDK.
        YYReleaseSDK.getInstance().sdkLogin(GRSDK.getInstance().getContext(), callback);
    }

    /**
     * 支付
     *
     * @param grParams 支付参数
     */
    @Override
    protected void pay(GRPayParams grParams) {
        Log.i("vendor", "s pay");
        // Only a null order ID is rejected; an empty one still goes on to the server request.
        if (grParams.getOrderID() == null) {
            ToastUtils.toastShow(GRSDK.getInstance().getContext(), "orderid不能为空");
        } else {
            // Passing true makes onPreExecute show the progress dialog, which onPostExecute then
            // hides.
            FanPayTask task = new FanPayTask(grParams, true);
            task.execute();
        }
    }

    private String reqGioneePay(GRPayParams grParams) {
        // Any failure leaves this as "", and onPostExecute then shows a pay failure.
        String result = "";
        try {
            Map<String, String> pmap = new HashMap<String, String>();
            pmap.put("orderID", (grParams.getOrderID() + ""));
            pmap.put("userID", GRSDK.getInstance().getUToken().getSdkUserID() + "");
            // If no role was submitted, gameInfo is null and this line throws. The catch below
            // then leaves the result empty.
            pmap.put("roleId", gameInfo.getRoleId());
            pmap.put("zoneId", gameInfo.getZoneId());
            // The price is scaled by 100 before being turned into text, so a price of 6 is sent as
            // 600, formatted by the price's numeric type.
            pmap.put("amount", (grParams.getPrice() * 100) + "");
            result = GRHttpUtils.httpGet(this.mPayUrl, pmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public class FanPayTask extends AsyncTask<String, Void, String> {

        private boolean showTip = false;
        private GRPayParams grParams;

        public FanPayTask(GRPayParams grParams, boolean showTip) {
            this.grParams = grParams;
            this.showTip = showTip;
        }

        @Override
        protected void onPreExecute() {
            if (showTip) {
                GRSDK.getInstance().runOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        // The dialog is posted through runOnMainThread so that GRSDK's context
                        // shows it.
                        showProgressDialog(GRSDK.getInstance().getContext(), "支付中,请稍候...");
                    }
                });
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on AsyncTask's worker thread, so the blocking HTTP GET in reqGioneePay does not
            // block the UI.
            return reqGioneePay(grParams);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread. The dialog is hidden before parsing, so it closes on every
            // outcome, including an empty result whose parse throws and shows "支付失败".
            hideProgressDialog(GRSDK.getInstance().getContext());
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Only "ret" equal to "1" goes on to doPay, with the server's sign. Any other
                // value shows "msg". A missing key shows a pay failure.
                if (jsonObject.getString("ret").equals("1")) {
                    String sign = jsonObject.getString("sign");

                    GamePayInfo gpi = new GamePayInfo();
                    gpi.setExtInfo(grParams.getExtension());
                    // The same ×100 conversion as the server request, so the amount signed by the
                    // server and the amount paid match.
                    gpi.setMoney((grParams.getPrice() * 100) + "");
                    gpi.setNotifyUrl("http://pay.vendor.example/api/sdk/sync/Fan");
                    gpi.setCpOrderId(grParams.getOrderID());
                    gpi.setProductCount(grParams.getBuyNum());
                    gpi.setProductId(grParams.getProductId());
                    gpi.setProductName(grParams.getProductName());
                    gpi.setSign(sign);
                    Log.i("vendor", "s pay" + gpi.toString());
                    // The payment result comes back through callback.paySuccess or onError code 3,
                    // and both only log.
                    YYReleaseSDK.getInstance().doPay(GRSDK.getInstance().getContext(), gameInfo, gpi, callback);
                } else {
                    Toast.makeText(GRSDK.getInstance().getContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.toastShow(GRSDK.getInstance().getContext(), "支付失败");
            }

        }

    }

    /**
     * Builds the login payload that GRSDK.onLoginResult receives. Values are stored under the keys
     * the host side reads, for example the YYReleaseSDK session id under openid2 and the channel
     * id under platflag.
     */
    private String encodeLoginResult(String sessionId, String pId,
                                     String deviceid, String agentId, String siteId,
                                     String gaoreFlag, String channelKey) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("openid2", sessionId);
            ext.put("pId", pId);
            ext.put("uuid", deviceid);
            ext.put("agent_id", agentId);
            ext.put("site_id", siteId);
            ext.put("platflag", gaoreFlag);
            ext.put("channelKey", channelKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ext.toString();
    }

    /**
     * 登出
     */
    @Override
    protected void logout() {
        Log.i("vendor", "s logout sdk");
        // Logout is confirmed through callback.logoutSuccess, which calls GRSDK.onLogout.
        YYReleaseSDK.getInstance().onSdkLogOut(GRSDK.getInstance().getContext(), gameInfo, callback);
    }

    /**
     * 退出
     */
    @Override
    protected void exit() {
        Log.i("vendor", "s logout sdk");
        // YYReleaseSDK drives the back-key flow. Only when it calls exitGame is onSdkExit run, and
        // its exitSuccess callback then ends the process.
        YYReleaseSDK.getInstance().onBackKey(GRSDK.getInstance().getContext(), new OnKeyPress() {
            @Override
            public void exitGame() {
                YYReleaseSDK.getInstance().onSdkExit(GRSDK.getInstance().getContext(), gameInfo, callback);
            }
        });
    }

    /**
     * 对于饭：提交角色属性（2 创建角色，3 进入游戏）
     */
    @Override
    protected void submitExtraData(GRUserExtraData extraData) {
        // Type 2 (create role) and type 3 (enter game) both rebuild gameInfo first, so the
        // YYReleaseSDK call gets the newest role data. Any other type is ignored.
        if (extraData.getDataType() == 2) {
            gameInfo = getGameInfo(extraData);
            YYReleaseSDK.getInstance().createRole(GRSDK.getInstance().getContext(), gameInfo, callback);
        }
        if (extraData.getDataType() == 3) {
            gameInfo = getGameInfo(extraData);
            YYReleaseSDK.getInstance().setGameInfo(GRSDK.getInstance().getContext(), gameInfo, true, callback);
        }
    }

    /**
     * Zone and server id both come from the host server ID, and the VIP level is turned into text.
     */
    private GameInfo getGameInfo(GRUserExtraData extraData) {
        GameInfo gameInfo = new GameInfo();
        gameInfo.setRoleId(extraData.getRoleID());
        gameInfo.setRoleLevel(extraData.getRoleLevel());
        gameInfo.setRoleName(extraData.getRoleName());
        gameInfo.setZoneId(extraData.getServerID());
        gameInfo.setServerId(extraData.getServerID());
        gameInfo.setZoneName(extraData.getServerName());
        gameInfo.setVipLevel(extraData.getVip() + "");
        return gameInfo;
    }


    /**
     * One callback instance serves init, login, pay, role, logout and exit calls, so each method
     * maps its own event to the matching GRSDK reaction.
     */
    private ICallback callback = new ICallback() {

        @Override
        public void paySuccess(String orderId) {
            Log.i("vendor", "支付成功 orderId = " + orderId);
        }

        @Override
        public void onError(int code, String msg) {
            // Only code 2 (login failure) is reported to GRSDK, as result code 5; every other code
            // is only logged.
            switch (code) {
                case 1:
                    Log.i("vendor", "初始化失败 " + msg);
                    break;
                case 2:
                    Log.i("vendor", "登陆失败 " + msg);
                    GRSDK.getInstance().onResult(5, "login failed");
                    break;
                case 3:
                    Log.i("vendor", "支付失败 " + msg);
                    break;
                case 4:
                    Log.i("vendor", "创建角色失败 " + msg);
                    break;
                case 5:
                    Log.i("vendor", "更新角色信息失败 " + msg);
                    break;

                default:
                    Log.i("vendor", "onError type = " + code + "  , message = " + msg);
                    break;
            }
        }

        @Override
        public void logoutSuccess() {
            Log.i("vendor", "登出成功");
            GRSDK.getInstance().onLogout();
        }

        @Override
        public void initSuccess() {
            Log.i("vendor", "初始化成功");
            // Marks the inherited state as initialized before telling GRSDK, with result code 1.
            state = SDKState.StateInited;
            GRSDK.getInstance().onResult(1, "init success");
        }

        @Override
        public void loginSuccess(final UserInfoModel userInfoModel) {
            Log.i("vendor", "登陆成功,  userInfoModel = " + userInfoModel.toString());
            // Login handling is moved to the main thread because it opens a dialog and calls GRSDK
            // with its context.
            GRSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    state = SDKState.StateLogined;
                    // mChannelId and mChannelKey are appended to "" so they become text; a null
                    // key becomes the text "null".
                    String result = encodeLoginResult(userInfoModel.sessionId, userInfoModel.pid, Util.getDeviceParams(GRSDK.getInstance().getContext()),
                            CommonFunctionUtils.getAgentId(GRSDK.getInstance().getContext()), CommonFunctionUtils.getSiteId(GRSDK.getInstance().getContext()),
                            mChannelId + "", mChannelKey + "");
                    // The dialog stays open until getTokenSuccess hides it once GRSDK has finished
                    // its token step.
                    showProgressDialog(GRSDK.getInstance().getContext(), "正在连接游戏，请稍后...");
                    GRSDK.getInstance().onLoginResult(result, GRSDK.getInstance().getContext());
                }
            });

        }

        @Override
        public void setGameInfoSuccess(String loginTime) {
            Log.i("vendor", "调用进入游戏 setGameInfo Success  loginTime =" + loginTime);
        }

        @Override
        public void exitSuccess() {
            // Finishing the context means GRSDK's context is an Activity. System.exit(0) then ends
            // the whole process.
            GRSDK.getInstance().getContext().finish();
            System.exit(0);
        }

        @Override
        public void createRoleSuccess() {
            Log.i("vendor", "创建角色成功");
        }
    };


}
