package com.belbevo.sdk.channel;

import java.util.HashMap;
import java.util.Map;

/** The user as the channel knows it: its uid and the extras it adds. */
public class ChannelUserInfo {
    private String uid;
    private final Map<String, Object> extras = new HashMap<>();

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void addExtra(String key, Object value) {
        extras.put(key, value);
    }
}
