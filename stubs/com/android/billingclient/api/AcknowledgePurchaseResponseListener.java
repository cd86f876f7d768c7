// Stand-in for the Google Play Billing client library (not served here; it cannot work without Play's
// billing service). It answers every purchase UNPAID unless a test calls BillingClient.setTestPurchaseAnswer.
// AcknowledgePurchaseResponseListener.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
