/*
 * How a channel reports init; BelbeVo stores the game's config only on onSuccess.
 */
package com.belbevo.sdk.channel;

public interface ChannelInitListener {
    void onSuccess();

    void onFail(String msg);
}
