/*
 * Reports a channel login; on success BelbeVo keeps the user for later pay calls.
 */
package com.belbevo.sdk.channel;

public interface ChannelLoginListener {
    void onLoginSuccess(ChannelUserData channelUserData);

    void onLoginFail(String msg);
}
