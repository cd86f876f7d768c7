/*
 * Acknowledges every purchase in a successful PurchaseResult. PurchaseUtil and SubscriptionUtil
 * inherit tryAcknowledge and call it after their purchase flow reports back, and it passes each
 * Purchase on to BillingHelper.acknowledgeIfNeeded.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

class BaseSubPurchase {

    public static final String TAG = "BaseSubPurchase";

    /**
     * Does nothing for a null result, a null or empty purchase list, or any response code other
     * than OK or ITEM_ALREADY_OWNED.
     */
    protected static void tryAcknowledge(PurchaseResult purchaseResult) {
        Log.d(TAG, "BaseSubPurchase--tryAcknowledge: 方法开始");
        if (purchaseResult == null) {
            return;
        }
        List<Purchase> purchases = purchaseResult.purchases;
        int purchaseCount = purchases == null ? 0 : purchases.size();
        int responseCode = purchaseResult.responseCode;
        if (purchaseCount != 0 && (responseCode == BillingClient.BillingResponseCode.OK
                || responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)) {// 只有处理成功的才会处理这些购买的item
            for (Purchase sub : purchaseResult.purchases) {
                Log.d(TAG, "BaseSubPurchase--tryAcknowledge: 开始确认：" + sub.getSku());
                BillingHelper.acknowledgeIfNeeded(sub);
            }
        }
    }
}
