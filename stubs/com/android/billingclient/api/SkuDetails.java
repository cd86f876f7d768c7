// Stand-in for the Google Play Billing client library (not served here; it cannot work without Play's
// billing service). It answers every purchase UNPAID unless a test calls BillingClient.setTestPurchaseAnswer.
// SkuDetails: the sku and its type (the app reads no other detail).
package com.android.billingclient.api;

public class SkuDetails {

    /**
     * Sku and type are only package fields here; the library's SkuDetails exposes them through
     * getSku() and getType().
     */
    final String sku;
    final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }
}
