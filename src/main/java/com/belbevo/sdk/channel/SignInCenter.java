/*
 * Process-wide holder of the Huawei sign-in result.
 */
package com.belbevo.sdk.channel;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/** Keeps the Huawei account of the last sign-in. */
public class SignInCenter {
    /**
     * Created eagerly, so get needs no lock.
     */
    private static final SignInCenter INSTANCE = new SignInCenter();

    /**
     * Null until updateAuthHuaweiId is called; nothing in this class clears it.
     */
    private AuthHuaweiId authHuaweiId;

    public static SignInCenter get() {
        return INSTANCE;
    }

    public void updateAuthHuaweiId(AuthHuaweiId authHuaweiId) {
        this.authHuaweiId = authHuaweiId;
    }

    public AuthHuaweiId getAuthHuaweiId() {
        return authHuaweiId;
    }
}
