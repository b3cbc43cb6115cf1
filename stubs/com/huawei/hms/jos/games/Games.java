// Stand-in for HMS Core's game services entry point.
package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public final class Games {
    private Games() {
    }

    public static BuoyClient getBuoyClient(Activity activity) {
        // Returns a local object, while HMS Core's client works through the HMS Core service.
        return new BuoyClient();
    }

    public static PlayersClient getPlayersClient(Activity activity, AuthHuaweiId account) {
        return new PlayersClient(account);
    }
}
