// Stand-in for the AdMob SDK (not served here): AdSize, only the sizes the app and its layouts use.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
