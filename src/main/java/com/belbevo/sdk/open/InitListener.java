/*
 * Init outcome for the game; onFail gets either the empty-id message or the channel's own message.
 */
package com.belbevo.sdk.open;

public interface InitListener {
    void onSuccess(InitResult result);

    void onFail(String msg);
}
