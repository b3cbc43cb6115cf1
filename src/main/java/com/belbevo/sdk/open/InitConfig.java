/*
 * The game's three ids for BelbeVo.init, which rejects the call if any of them is empty;
 * doUnionLogin later sends the packet id and init key to the SDK server.
 */
package com.belbevo.sdk.open;

public class InitConfig {
    private final String appId;
    private final String initKey;
    private final String packetId;
    private int debugMode;

    public InitConfig(String appId, String initKey, String packetId) {
        this.appId = appId;
        this.initKey = initKey;
        this.packetId = packetId;
    }

    public String getAppId() {
        return appId;
    }

    public String getInitKey() {
        return initKey;
    }

    public String getPacketId() {
        return packetId;
    }

    public void setDebugMode(int debugMode) {
        this.debugMode = debugMode;
    }
}
