/*
 * Keeps the app's subscription flag and per-SKU purchase flags in PrefsUtils and refreshes the
 * subscription flag from the billing library's state check. needsPurchase combines them: it is
 * true only when the subscription flag is off and the faketextmessage_premium purchase flag is
 * off.
 */
package com.calnoza.fakechat.helper;

import android.app.Activity;
import android.util.Log;

import app.billing.ResultCallback;

import com.calnoza.fakechat.util.PrefsUtils;

public class SubscriptionUtil {

    public static boolean isSubscribed() {
        return PrefsUtils.getPrankBoolean("sub_status");
    }

    public static boolean needsPurchase() {
        return !isSubscribed() && !isPurchased("faketextmessage_premium");
    }

    public static void setSubscribed(boolean isSubscribed) {
        PrefsUtils.putPrankBoolean("sub_status", isSubscribed);
    }

    public static final String TAG = "SubscriptionUtil";

    public static void refreshSubscription(Activity activity) {
        // The result arrives in a callback. A query error leaves the saved flag as it was, so a
        // failed check never changes access.
        app.billing.SubscriptionUtil.checkSubscriptionState(activity, (new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer state) {
                // 3: 查询出错, 2: 订阅无效, 其余: 订阅有效
                if (state == 3) {
                    Log.d(TAG, "PurchaseStatusUtil--onData: 查询订阅出错");
                } else if (state == 2) {
                    Log.d(TAG, "PurchaseStatusUtil--onData: 查询订阅无效");
                    setSubscribed(false);
                } else {
                    Log.d(TAG, "PurchaseStatusUtil--onData: 查询订阅有效");
                    setSubscribed(true);
                }
            }
        }));
    }

    public static boolean isPurchased(String sku) {
        // Each SKU gets its own key by appending it to the prefix; for example,
        // faketextmessage_premium reads purchase_statusfaketextmessage_premium. A null SKU maps to
        // the bare prefix.
        return PrefsUtils.getPrankBoolean("purchase_status" + (sku == null ? "" : sku));
    }

    public static void setPurchased(String sku, boolean isPurchased) {
        PrefsUtils.putPrankBoolean("purchase_status" + (sku == null ? "" : sku), isPurchased);
    }


}
