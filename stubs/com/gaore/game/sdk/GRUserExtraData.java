// Stand-in for the host's role data.
package com.gaore.game.sdk;

public class GRUserExtraData {

    private final int mDataType;
    private final String mRoleID;
    private final String mRoleName;
    private final String mRoleLevel;
    private final String mServerID;
    private final String mServerName;
    private final int mVip;

    public GRUserExtraData(int dataType, String roleID, String roleName, String roleLevel, String serverID, String serverName, int vip) {
        mDataType = dataType;
        mRoleID = roleID;
        mRoleName = roleName;
        mRoleLevel = roleLevel;
        mServerID = serverID;
        mServerName = serverName;
        mVip = vip;
    }

    public int getDataType() {
        return mDataType;
    }

    public String getRoleID() {
        return mRoleID;
    }

    public String getRoleName() {
        return mRoleName;
    }

    public String getRoleLevel() {
        return mRoleLevel;
    }

    public String getServerID() {
        return mServerID;
    }

    public String getServerName() {
        return mServerName;
    }

    public int getVip() {
        return mVip;
    }
}
