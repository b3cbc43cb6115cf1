/*
 * Two-outcome callback; ChannelUtil passes null to onSuccess for a Callback<Void>.
 */
package com.belbevo.sdk.open;

public interface Callback<T> {
    void onSuccess(T result);

    void onError(ExError error);
}
