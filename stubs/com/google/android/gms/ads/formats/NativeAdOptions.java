// Stand-in for the AdMob SDK (not served here): NativeAdOptions and its Builder (no options are set by the app).
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {

    private NativeAdOptions() {
    }

    /**
     * This Builder has no setters, unlike AdMob's Builder.
     */
    public static final class Builder {

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
