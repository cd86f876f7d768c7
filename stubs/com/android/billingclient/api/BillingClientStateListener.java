// Stand-in for the Google Play Billing client library (not served here; it cannot work without Play's
// billing service). It answers every purchase UNPAID unless a test calls BillingClient.setTestPurchaseAnswer.
// BillingClientStateListener.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
