/*
 * Public entry for subscriptions. checkSubscriptionState counts owned subscriptions and maps the
 * result to an integer status. subscribe runs the subscription purchase flow, answers true or
 * false and acknowledges what was bought. Both observe on the main thread, so their callbacks run
 * there.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 对外提供的订阅工具类
 */
public class SubscriptionUtil extends BaseSubPurchase {

    /**
     * Status codes: 1 when at least one subscription is owned; 2 when none is owned, including a
     * null list, which counts as zero; 3 when the activity is null or the query chain fails. A
     * null callback returns without doing any work.
     */
    public static void checkSubscriptionState(Activity activity, final ResultCallback<Integer> callback) {
        if (callback == null) {
            return;
        }
        if (activity == null) {
            callback.onResult(3);
            return;
        }

        BillingHelper.countPurchases(activity).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BillingHelper.BillingObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer subs) {
                        boolean hasSubs = subs != null && subs > 0;
                        callback.onResult(hasSubs ? 1 : 2);
                    }

                    @Override
                    public void onErr(Throwable e) {
                        e.printStackTrace();
                        callback.onResult(3);
                    }
                });
    }

    public static void subscribe(Activity activity, String itemId, final ResultCallback<Boolean> callback) {
        if (callback == null) {
            return;
        }
        if (activity == null || TextUtils.isEmpty(itemId)) {
            callback.onResult(false);
            return;
        }

        BillingHelper.purchaseSubs(activity, itemId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BillingHelper.BillingObserver<PurchaseResult>() {
                    @Override
                    public void onSuccess(PurchaseResult purchaseResult) {
                        Log.d(TAG, "SubUtil--onSuccess: 订阅成功返回");
                        // Any emitted result counts as success here, because the flow only emits
                        // for OK or ITEM_ALREADY_OWNED. Acknowledgement follows the callback.
                        callback.onResult(true);
                        tryAcknowledge(purchaseResult);
                    }

                    @Override
                    public void onErr(Throwable e) {
                        Log.d(TAG, "SubUtil--onErr: 订阅出错");
                        e.printStackTrace();
                        callback.onResult(false);
                    }
                });
    }
}
