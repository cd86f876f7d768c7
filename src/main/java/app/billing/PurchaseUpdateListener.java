/*
 * One-shot listener for a single launched billing flow. The holder forwards every purchase update
 * to it. It finishes its flow's emitter and then unregisters itself, so later updates go only to
 * newer flows.
 */
package app.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import io.reactivex.ObservableEmitter;

import java.util.List;

class PurchaseUpdateListener implements PurchasesUpdatedListener {

    final ObservableEmitter callback;
    final Activity activity;

    PurchaseUpdateListener(BillingRepository repository, ObservableEmitter callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Log.d("jdoe", "purchase 返回");

        // OK and ITEM_ALREADY_OWNED both count as success and carry their code into the
        // PurchaseResult. Every other code, including a user cancel, becomes an error.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                || billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            callback.onNext(new PurchaseResult(purchases, billingResult.getResponseCode()));
            callback.onComplete();
        } else {
            callback.onError(new BillingException("购买失败：" + billingResult.getDebugMessage(), billingResult.getResponseCode()));
        }

        // The removal happens while the holder loops over a copy of its list, so it does not
        // disturb that loop.
        BillingClientHolder.getInstance(activity.getApplication()).removePurchaseListener(this);
    }
}
