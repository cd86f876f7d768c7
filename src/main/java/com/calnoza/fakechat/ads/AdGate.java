/*
 * Delegates the ads package's subscription check to SubscriptionUtil.
 */
package com.calnoza.fakechat.ads;

import com.calnoza.fakechat.helper.SubscriptionUtil;

public class AdGate {
    public static boolean isSubscribed() {
        return SubscriptionUtil.isSubscribed();
    }
}
