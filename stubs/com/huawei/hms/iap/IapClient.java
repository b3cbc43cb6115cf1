// Stand-in for HMS Core's in-app purchase client: the user cancels unless a test set a purchase.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.Collections;

public class IapClient {
    private static String purchaseData;
    private static String purchaseSignature;

    IapClient() {
    }

    /** For tests: the next purchase results and owned purchases carry this paid purchase. */
    public static void setPurchase(String inAppPurchaseData, String signature) {
        purchaseData = inAppPurchaseData;
        purchaseSignature = signature;
    }

    /** For tests: back to no purchase. */
    public static void clearPurchase() {
        purchaseData = null;
        purchaseSignature = null;
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Intent purchaseScreen = new Intent("com.huawei.hms.iap.PURCHASE")
                .putExtra("productId", req.getProductId());
        return new Task<PurchaseIntentResult>(
                new PurchaseIntentResult(new Status(0, "success", purchaseScreen)), null);
    }

    /**
     * Ignores the intent. The answer comes from the static purchase set by setPurchase, whereas
     * HMS Core reads the result out of the returned intent.
     */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent intent) {
        if (purchaseData == null) {
            return new PurchaseResultInfo(60000, "user canceled", null, null);
        }
        return new PurchaseResultInfo(0, "success", purchaseData, purchaseSignature);
    }

    /**
     * The request's price type and continuation token are ignored.
     */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        OwnedPurchasesResult result = purchaseData == null
                ? new OwnedPurchasesResult(Collections.<String>emptyList(), Collections.<String>emptyList())
                : new OwnedPurchasesResult(Collections.singletonList(purchaseData),
                        Collections.singletonList(purchaseSignature));
        return new Task<OwnedPurchasesResult>(result, null);
    }
}
