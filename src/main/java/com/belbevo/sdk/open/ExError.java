/*
 * Error passed to Callback.onError; its message is the server's msg or a parser's message.
 */
package com.belbevo.sdk.open;

public class ExError {
    private final String msg;

    public ExError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
