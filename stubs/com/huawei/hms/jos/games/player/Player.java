// Stand-in for HMS Core's game player, signed with a SHA-256 of its id and sign time.
package com.huawei.hms.jos.games.player;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Player {
    private final String playerId;
    private final String displayName;
    private final String signTs;
    private final String playerSign;

    public Player(String playerId, String displayName) {
        this.playerId = playerId;
        this.displayName = displayName;
        this.signTs = String.valueOf(System.currentTimeMillis());
        // Anyone can recompute this value from the id and time, because no key is involved.
        this.playerSign = sha256Hex(playerId + signTs);
    }

    private static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Fixed at 1, whatever the player's real level.
     */
    public int getLevel() {
        return 1;
    }

    public String getSignTs() {
        return signTs;
    }

    public String getPlayerSign() {
        return playerSign;
    }

    @Override
    public String toString() {
        return "Player{playerId=" + playerId + ", displayName=" + displayName
                + ", level=" + getLevel() + ", signTs=" + signTs + ", playerSign=" + playerSign + "}";
    }
}
