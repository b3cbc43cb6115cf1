/*
 * Empty result object passed to InitListener.onSuccess; it carries no fields.
 */
package com.belbevo.sdk.open;

public class InitResult {
}
