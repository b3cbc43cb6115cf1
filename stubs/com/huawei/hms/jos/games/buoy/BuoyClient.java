// Stand-in for HMS Core's game float window: only remembers whether it is shown.
package com.huawei.hms.jos.games.buoy;

public class BuoyClient {
    private static boolean showing;

    public void showFloatWindow() {
        showing = true;
    }

    public void hideFloatWindow() {
        showing = false;
    }

    /** For tests: whether the float window is shown. */
    public static boolean isShowing() {
        return showing;
    }
}
