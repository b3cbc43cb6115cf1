/*
 * Role event data a game fills in for collectData. BelbeVo copies each field into the JSON it
 * reports to the SDK server, then passes the object itself on to the channel.
 */
package com.belbevo.sdk.open;

import java.util.HashMap;
import java.util.Map;

public class CollectInfo {
    /**
     * Sent as a JSON number; no values are defined or checked here.
     */
    private int eventType;
    private String openId;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    /**
     * Kept as a string, so the report carries level as a JSON string, not a number.
     */
    private String level;
    private String extra;
    /**
     * Final and created with the object, so getExtraParams never returns null and the report's
     * extraParams is at least an empty object.
     */
    private final Map<String, String> extraParams = new HashMap<>();

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Map<String, String> getExtraParams() {
        // Returns the live map, not a copy, so entries put into it directly show up in the next
        // report.
        return extraParams;
    }

    /** Adds the given entries to the extra parameters; null adds none. */
    public void addExtraParams(Map<String, String> params) {
        if (params != null) {
            // A key already present is overwritten by the new value, as Map.putAll does.
            extraParams.putAll(params);
        }
    }
}
