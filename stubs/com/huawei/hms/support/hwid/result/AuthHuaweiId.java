// Stand-in for HMS Core's signed-in account.
package com.huawei.hms.support.hwid.result;

import java.io.Serializable;

public class AuthHuaweiId implements Serializable {
    /** Extra of the sign-in result intent that carries the account. */
    public static final String EXTRA = "com.huawei.hms.account.AUTH_HUAWEI_ID";

    private final String id;
    private final String displayName;
    private final boolean realName;
    private final boolean adult;

    public AuthHuaweiId(String id, String displayName, boolean realName, boolean adult) {
        this.id = id;
        this.displayName = displayName;
        this.realName = realName;
        this.adult = adult;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isRealName() {
        return realName;
    }

    public boolean isAdult() {
        return adult;
    }

    @Override
    public String toString() {
        return "AuthHuaweiId{id=" + id + ", displayName=" + displayName
                + ", realName=" + realName + ", adult=" + adult + "}";
    }
}
