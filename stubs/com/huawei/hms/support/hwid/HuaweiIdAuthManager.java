// Stand-in for HMS Core's ID sign-in entry point.
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import java.io.Serializable;

public final class HuaweiIdAuthManager {
    private HuaweiIdAuthManager() {
    }

    /**
     * Ignores both the activity and the parameters, and returns a new service on each call.
     */
    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    @SuppressWarnings("deprecation")
    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent intent) {
        Serializable account = intent == null ? null : intent.getSerializableExtra(AuthHuaweiId.EXTRA);
        if (account instanceof AuthHuaweiId) {
            return new Task<AuthHuaweiId>((AuthHuaweiId) account, null);
        }
        return new Task<AuthHuaweiId>(null,
                new ApiException(new Status(2001, "no account in sign-in result", null)));
    }
}
