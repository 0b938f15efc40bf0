/*
 * Defines the template a channel plug-in fills in: each public ...SDK method forwards to one
 * protected abstract hook, so callers use the public layer and subclasses supply the behaviour.
 * initSDK runs getParams before init, so a subclass has its settings before it initializes. The
 * state field starts at StateDefault and only subclasses move it. One ProgressDialog is created
 * lazily and reused across show and hide calls.
 */
package com.gr.sdk;

import android.app.Activity;
import android.app.ProgressDialog;

import com.gaore.game.sdk.GRPayParams;
import com.gaore.game.sdk.GRSDKParams;
import com.gaore.game.sdk.GRUserExtraData;

public abstract class BaseSDK {

    public enum SDKState {
        StateDefault, StateInited, StateLogined
    }

    /**
     * BaseSDK never advances this itself, so getState reports whatever the subclass last set.
     */
    protected SDKState state = SDKState.StateDefault;
    /**
     * Built from the Activity passed to the first showProgressDialog call and kept for later
     * calls, so later Activities never replace it.
     */
    private ProgressDialog mProgressDialog;

    protected abstract void getParams(GRSDKParams sdkParams);

    protected abstract void init();

    protected abstract void login();

    protected abstract void pay(GRPayParams grParams);

    protected abstract void logout();

    protected abstract void exit();

    protected abstract void submitExtraData(GRUserExtraData extraData);

    protected abstract void getTokenSuccess();

    public SDKState getState() {
        return state;
    }

    /**
     * Params are handed over first so that init can already rely on them.
     */
    public void initSDK(GRSDKParams sdkParams) {
        getParams(sdkParams);
        init();
    }

    public void loginSDK() {
        login();
    }

    public void paySDK(GRPayParams grParams) {
        pay(grParams);
    }

    public void logoutSDK() {
        logout();
    }

    public void exitSDK() {
        exit();
    }

    public void submitData(GRUserExtraData extraData) {
        submitExtraData(extraData);
    }

    public void onGetTokenSuccess() {
        getTokenSuccess();
    }

    protected void showProgressDialog(Activity activity, String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(activity);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    /**
     * Dismisses only a dialog that exists and is showing, so calling this before any show, or
     * twice, does nothing.
     */
    protected void hideProgressDialog(Activity activity) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
