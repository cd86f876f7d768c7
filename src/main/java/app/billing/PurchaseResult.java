/*
 * Pairs the purchases from a billing flow with the response code that produced them; the list may
 * be null.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class PurchaseResult {

    public PurchaseResult(List<Purchase> purchases, int responseCode) {
        this.purchases = purchases;
        this.responseCode = responseCode;
    }
    public List<Purchase> purchases;
    public int responseCode;
}
