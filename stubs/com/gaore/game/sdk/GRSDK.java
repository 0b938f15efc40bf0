// Stand-in for the host game SDK that loads a plug-in: keeps its Activity, setup and plug-in, and takes its results.
package com.gaore.game.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gr.sdk.BaseSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class GRSDK {

    private static GRSDK mInstance;
    private Activity mContext;
    private GRSDKParams mParams;
    private BaseSDK mPlugin;
    private GRActivityCallbackAdapter mActivityCallback;
    private UToken mUToken;

    public static GRSDK getInstance() {
        if (mInstance == null) {
            mInstance = new GRSDK();
        }
        return mInstance;
    }

    public void setup(Activity context, GRSDKParams params, BaseSDK plugin) {
        mContext = context;
        mParams = params;
        mPlugin = plugin;
    }

    public Activity getContext() {
        return mContext;
    }

    public GRSDKParams getParams() {
        return mParams;
    }

    public String getDomains() {
        return mParams.getString("GAORE_DOMAIN");
    }

    public void setActivityCallback(GRActivityCallbackAdapter callback) {
        mActivityCallback = callback;
    }

    public GRActivityCallbackAdapter getActivityCallback() {
        return mActivityCallback;
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void onResult(int code, String msg) {
        Log.i("GRSDK", "onResult " + code + " " + msg);
    }

    public void onLogout() {
        mUToken = null;
        Log.i("GRSDK", "onLogout");
    }

    public void onLoginResult(String result, Activity context) {
        Log.i("GRSDK", "onLoginResult " + result);
        try {
            mUToken = new UToken(new JSONObject(result).getString("pId"));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        mPlugin.onGetTokenSuccess();
    }

    public UToken getUToken() {
        return mUToken;
    }
}
