// Stand-in for the channel SDK's result callback.
package com.yaoyue.release;

import com.yaoyue.release.model.UserInfoModel;

public interface ICallback {

    void paySuccess(String orderId);

    void onError(int code, String msg);

    void logoutSuccess();

    void initSuccess();

    void loginSuccess(UserInfoModel userInfoModel);

    void setGameInfoSuccess(String loginTime);

    void exitSuccess();

    void createRoleSuccess();
}
