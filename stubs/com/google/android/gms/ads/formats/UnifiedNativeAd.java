// Stand-in for the AdMob SDK (not served here): UnifiedNativeAd, a loaded native ad with no content
// (TemplateView shows a plain "Ad" for it), and its loaded listener.
package com.google.android.gms.ads.formats;

/**
 * Holds no content, unlike AdMob's abstract UnifiedNativeAd with its headline and other getters.
 */
public class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
