package com.belbevo.sdk.channel;

import com.belbevo.sdk.open.UserInfo;

import org.json.JSONObject;

/** The union user that the SDK server makes of a channel user. */
public class ChannelUserData extends UserInfo {
    private final String tpUid;

    ChannelUserData(JSONObject user) {
        openId = user.optString("openId");
        timestamp = user.optString("timestamp");
        sign = user.optString("sign");
        authenticated = user.optBoolean("isAuthenticated");
        birthday = user.optString("birthday");
        areaId = user.optString("areaId");
        tpUid = user.optString("uid");
    }

    /** The channel's own uid of this user. */
    public String getTpUid() {
        return tpUid;
    }
}
