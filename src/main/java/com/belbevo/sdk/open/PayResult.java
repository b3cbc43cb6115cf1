/*
 * Empty result for PayListener.onFinished; it carries no order data.
 */
package com.belbevo.sdk.open;

public class PayResult {
}
