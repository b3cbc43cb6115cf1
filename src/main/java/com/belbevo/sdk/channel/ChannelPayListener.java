/*
 * The three ways a channel payment ends; BelbeVo maps each one to the game's PayListener.
 */
package com.belbevo.sdk.channel;

public interface ChannelPayListener {
    void onFinished();

    void onCancel();

    void onFail(String msg);
}
