/*
 * Declares no methods; it serves as the typed callback of commonApi5 and doChannelIDAuth.
 */
package com.belbevo.sdk.open;

public interface SimpleCallback<T> {
}
