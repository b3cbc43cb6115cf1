// Stand-in for HMS Core's players client: answers from the signed-in account.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import org.json.JSONObject;

import java.util.UUID;

public class PlayersClient {
    private final AuthHuaweiId account;

    PlayersClient(AuthHuaweiId account) {
        this.account = account;
    }

    private static <T> Task<T> notSignedIn() {
        return new Task<T>(null, new ApiException(new Status(7013, "not signed in", null)));
    }

    public Task<Player> getCurrentPlayer() {
        if (account == null) {
            return notSignedIn();
        }
        return new Task<Player>(new Player(account.getId(), account.getDisplayName()), null);
    }

    /**
     * The session id is ignored.
     */
    public Task<PlayerExtraInfo> getPlayerExtraInfo(String sessionId) {
        if (account == null) {
            return notSignedIn();
        }
        return new Task<PlayerExtraInfo>(
                new PlayerExtraInfo(account.getId(), account.isRealName(), account.isAdult()), null);
    }

    /**
     * The player id is ignored, and the answer is built locally, whereas HMS Core sends the event
     * to its server.
     */
    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        if (account == null) {
            return notSignedIn();
        }
        // A game start opens a new session; any other event (GAMEEND) reports on the session given.
        String transactionId = "GAMEBEGIN".equals(eventType) ? UUID.randomUUID().toString() : eventId;
        return new Task<String>("{\"transactionId\":" + JSONObject.quote(transactionId) + "}", null);
    }
}
