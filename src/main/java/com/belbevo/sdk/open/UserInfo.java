/*
 * The user as the game sees it after login; the fields are protected so that ChannelUserData can
 * fill them from the server's answer.
 */
package com.belbevo.sdk.open;

public class UserInfo {
    protected String openId;
    protected String timestamp;
    protected String sign;
    /**
     * Taken from the server's isAuthenticated flag, and false when that flag is missing.
     */
    protected boolean authenticated;
    protected String birthday;
    protected String areaId;

    public String getOpenId() {
        return openId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAreaId() {
        return areaId;
    }
}
