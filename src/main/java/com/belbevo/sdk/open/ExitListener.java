/*
 * Channel exit outcomes; BaseChannel.callbackGameExit calls onGameExit when the listener is not
 * null.
 */
package com.belbevo.sdk.open;

public interface ExitListener {
    void onGameExit();

    void onShowGameExitDialog();
}
