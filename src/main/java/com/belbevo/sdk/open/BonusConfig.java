/*
 * Holds the player's openId, server and role that a game passes to showBonusPoints; BelbeVo
 * forwards the object unchanged to the channel.
 */
package com.belbevo.sdk.open;

public class BonusConfig {
    private String openId;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
