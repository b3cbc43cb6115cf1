// Stand-in for HMS Core's ID sign-in service: gives the intent of the sign-in screen.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

public class HuaweiIdAuthService {
    public Intent getSignInIntent() {
        // No activity handles this here; the sign-in answer comes back through onActivityResult.
        return new Intent("com.huawei.hms.account.SIGN_IN");
    }
}
