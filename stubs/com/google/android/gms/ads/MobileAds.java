// Stand-in for the AdMob SDK (not served here): MobileAds; there is nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    /**
     * Nothing starts here, unlike AdMob's initialize.
     */
    public static void initialize(Context context) {
    }
}
