/*
 * Result of doUnionLogin: the union user on success, or the server's or the parser's message on
 * failure.
 */
package com.belbevo.sdk.channel;

public interface UnionLoginListener {
    void onSuccess(ChannelUserData channelUserData);

    void onFail(String msg);
}
