/*
 * Pay outcomes; onFail also covers a missing login and a rejected or malformed order answer.
 */
package com.belbevo.sdk.open;

public interface PayListener {
    void onFinished(PayResult payResult);

    void onCancel();

    void onFail(String msg);
}
