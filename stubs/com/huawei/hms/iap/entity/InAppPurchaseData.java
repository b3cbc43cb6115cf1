// Stand-in for HMS Core's purchase data: only checks that the data is JSON.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    public InAppPurchaseData(String json) throws JSONException {
        new JSONObject(json);
    }
}
