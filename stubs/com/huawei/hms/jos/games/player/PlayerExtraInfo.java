// Stand-in for HMS Core's player extra info: real-name and adult flags of the account.
package com.huawei.hms.jos.games.player;

public class PlayerExtraInfo {
    private final String playerId;
    private final boolean realName;
    private final boolean adult;

    public PlayerExtraInfo(String playerId, boolean realName, boolean adult) {
        this.playerId = playerId;
        this.realName = realName;
        this.adult = adult;
    }

    public boolean getIsRealName() {
        return realName;
    }

    public boolean getIsAdult() {
        return adult;
    }

    public String getPlayerId() {
        return playerId;
    }

    public int getPlayerDuration() {
        return 0;
    }
}
