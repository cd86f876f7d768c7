/*
 * Keeps one process-wide BillingClient and fans its single purchase-update callback out to a list
 * of listeners. Callers register a PurchasesUpdatedListener before launching a billing flow. The
 * listener removes itself once it has been told the outcome, so the list holds only flows still
 * waiting for an answer.
 */
package app.billing;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BillingClientHolder {

    public static final String TAG = "BillingClientHolder";

    private static volatile BillingClientHolder instance;

    /**
     * Double-checked locking on the volatile field builds the holder once. Later calls ignore the
     * Context they pass, so the first caller decides which context the client is built with.
     */
    public static BillingClientHolder getInstance(Context appContext) {
        if (instance == null) {
            synchronized (BillingClientHolder.class) {
                if (instance == null) {
                    instance = new BillingClientHolder(appContext);
                }
            }
        }
        return instance;
    }

    private BillingClient billingClient;
    private BillingClient.Builder builder;
    private List<PurchasesUpdatedListener> purchaseListeners;

    private BillingClientHolder(Context context) {
        builder = BillingClient.newBuilder(context);
        // The billing library requires this call before build().
        builder.enablePendingPurchases();
        purchaseListeners = new ArrayList<>();

        billingClient = builder
                .setListener((billingResult, list) -> {
                    Log.e(TAG, "GoogleBillingHolder: onPurchasesUpdated 用户购买状态更新，开始回调接口，接口数：" + purchaseListeners.size());
                    // listeners remove themselves while being called, so iterate over a copy
                    for (PurchasesUpdatedListener listener : new ArrayList<>(purchaseListeners)) {
                        listener.onPurchasesUpdated(billingResult, list);//用户购买状态更新
                    }
                })
                .build();
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    public void addPurchaseListener(PurchasesUpdatedListener listener) {
        if (listener == null) {
            return;
        }
        purchaseListeners.add(listener);
    }

    public void removePurchaseListener(PurchasesUpdatedListener listener) {
        if (listener == null) {
            return;
        }
        // Matches by identity and removes every occurrence, so a listener added twice is fully
        // dropped.
        Iterator<PurchasesUpdatedListener> iterator = purchaseListeners.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == listener) {
                iterator.remove();
            }
        }
    }


}
