// Stand-in for the channel SDK's signed-in user.
package com.yaoyue.release.model;

public class UserInfoModel {

    public String sessionId;
    public String pid;

    @Override
    public String toString() {
        return "UserInfoModel{sessionId=" + sessionId + ", pid=" + pid + "}";
    }
}
