// Stand-in for the channel's sign-in and billing SDK: answers at once; billing answers unpaid.
package com.yaoyue.release;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.yaoyue.release.inter.OnKeyPress;
import com.yaoyue.release.model.GameInfo;
import com.yaoyue.release.model.GamePayInfo;
import com.yaoyue.release.model.UserInfoModel;

import java.util.Random;
import java.util.UUID;

public class YYReleaseSDK {

    private static YYReleaseSDK mInstance;
    private boolean mInited;

    public static YYReleaseSDK getInstance() {
        if (mInstance == null) {
            mInstance = new YYReleaseSDK();
        }
        return mInstance;
    }

    private static void log(String msg) {
        Log.i("YYReleaseSDK", msg);
    }

    public void sdkInit(Activity activity, ICallback callback) {
        mInited = true;
        callback.initSuccess();
    }

    public void sdkLogin(Activity activity, ICallback callback) {
        if (!mInited) {
            callback.onError(2, "sdkInit has not run");
            return;
        }
        UserInfoModel user = new UserInfoModel();
        user.sessionId = UUID.randomUUID().toString();
        user.pid = String.valueOf(new Random().nextInt(Integer.MAX_VALUE));
        callback.loginSuccess(user);
    }

    public void createRole(Activity activity, GameInfo gameInfo, ICallback callback) {
        log("createRole " + gameInfo);
        callback.createRoleSuccess();
    }

    public void setGameInfo(Activity activity, GameInfo gameInfo, boolean enter, ICallback callback) {
        log("setGameInfo " + gameInfo);
        callback.setGameInfoSuccess(String.valueOf(System.currentTimeMillis()));
    }

    public void doPay(Activity activity, GameInfo gameInfo, GamePayInfo payInfo, ICallback callback) {
        log("doPay " + payInfo);
        callback.onError(3, "unpaid");
    }

    public void onSdkLogOut(Activity activity, GameInfo gameInfo, ICallback callback) {
        log("onSdkLogOut");
        callback.logoutSuccess();
    }

    public void onBackKey(Activity activity, OnKeyPress onKeyPress) {
        log("onBackKey");
        onKeyPress.exitGame();
    }

    public void onSdkExit(Activity activity, GameInfo gameInfo, ICallback callback) {
        log("onSdkExit");
        callback.exitSuccess();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { log("onActivityResult"); }
    public void onBackPressed() { log("onBackPressed"); }
    public void onConfigurationChanged() { log("onConfigurationChanged"); }
    public void onCreate(Activity activity) { log("onCreate"); }
    public void onSdkDestory(Activity activity) { log("onSdkDestory"); }
    public void onNewIntent(Intent intent) { log("onNewIntent"); }
    public void onSdkPause(Activity activity) { log("onSdkPause"); }
    public void onRestart(Activity activity) { log("onRestart"); }
    public void onSdkResume(Activity activity) { log("onSdkResume"); }
    public void onSdkStart(Activity activity) { log("onSdkStart"); }
    public void onSdkStop(Activity activity) { log("onSdkStop"); }
}
