// Stand-in for the Google Play Billing client library (not served here; it cannot work without Play's
// billing service): BillingClient, only the members the app calls. It connects, answers a sku query
// with one SkuDetails per asked sku, and answers every purchase UNPAID: the flow ends as
// USER_CANCELED with no purchase and queryPurchases lists none. Only a test's own call to
// setTestPurchaseAnswer(true) makes it answer paid. All answers come on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static boolean testAnswersPaid;
    private static final List<Purchase> testPurchases = new ArrayList<>();

    /**
     * TEST-ONLY hook: only a test's own code calls this; nothing in the app (no setting, date, key
     * or start path) reaches it. With paid = true, each later launchBillingFlow answers OK with a
     * PURCHASED, unacknowledged Purchase of the sku, and queryPurchases lists the purchases so made.
     * With paid = false (the start state) every purchase is answered unpaid again. Each call
     * forgets the purchases made before it.
     */
    public static void setTestPurchaseAnswer(boolean paid) {
        testAnswersPaid = paid;
        testPurchases.clear();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is ignored here; the library uses it to bind to the billing service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        // Setup always answers OK here and never disconnects, unlike the library, where setup can
        // fail and the service can drop.
        main.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skusList) {
            details.add(new SkuDetails(sku, params.skuType));
        }
        main.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final SkuDetails skuDetails = params.skuDetails;
        final boolean paid = testAnswersPaid;
        // No purchase screen opens and the activity goes unused, unlike the library, which shows
        // its purchase screen over it.
        main.post(() -> {
            if (paid) {
                Purchase purchase = new Purchase(skuDetails.sku, skuDetails.type, UUID.randomUUID().toString());
                testPurchases.add(purchase);
                purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                        Collections.singletonList(purchase));
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED,
                        "no billing service: nothing was bought"), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : testPurchases) {
            if (purchase.skuType.equals(skuType)) {
                purchases.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(BillingResponseCode.OK, purchases);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        for (Purchase purchase : testPurchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        main.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, "")));
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * build() checks nothing here; the library throws IllegalArgumentException without a
         * listener or enablePendingPurchases.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
