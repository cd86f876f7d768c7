/*
 * Public entry for buying one in-app product. It runs BillingHelper.purchaseInApp and moves
 * results to the main thread. It reduces the outcome to a true or false callback, then
 * acknowledges the returned purchases through the inherited tryAcknowledge.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 供外界使用的购买方法类
 */
public class PurchaseUtil extends BaseSubPurchase {

    public static final String TAG = "PurchaseUtil";


    /**
     * A null callback makes the call a no-op. A null activity or an empty id answers false at once
     * without touching billing.
     */
    public static void purchase(Activity activity, String itemId, final ResultCallback<Boolean> callback) {
        if (callback == null) {
            return;
        }
        if (activity == null || TextUtils.isEmpty(itemId)) {
            callback.onResult(false);
            return;
        }

        BillingHelper.purchaseInApp(activity, itemId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BillingHelper.BillingObserver<PurchaseResult>() {
                    @Override
                    public void onSuccess(PurchaseResult purchaseResult) {
                        Log.d(TAG, "PurchaseUtil--onSuccess: 购买成功返回");
                        int responseCode = purchaseResult.responseCode;
                        if (responseCode == BillingClient.BillingResponseCode.OK
                                || responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                            callback.onResult(true);
                        } else {
                            callback.onResult(false);
                        }
                        // Acknowledgement runs after the caller has been told the result, so the
                        // callback does not wait on it.
                        tryAcknowledge(purchaseResult);
                    }

                    @Override
                    public void onErr(Throwable e) {
                        Log.d(TAG, "PurchaseUtil--onErr: 购买出错");
                        e.printStackTrace();
                        // Any chain error, from a failed connection to a cancelled purchase, is
                        // reported as false.
                        callback.onResult(false);
                    }
                });
    }
}
