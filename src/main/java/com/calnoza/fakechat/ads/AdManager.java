/*
 * Wraps one interstitial ad. setup creates it with the screen ad unit id from string resources,
 * loadAd requests an ad, and showInterstitial displays it once one has loaded. Callers must run
 * setup before loadAd or showInterstitial, because both skip their work while interstitial is
 * null.
 */
package com.calnoza.fakechat.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.calnoza.fakechat.R;

public class AdManager {
    InterstitialAd interstitial;
    private AdRequest adRequest;
    AdView adView;

    /**
     * Returns this so that setup can be chained, as in new AdManager().setup(context).
     */
    public AdManager setup(Context context) {
        interstitial = new InterstitialAd(context);
        String id = context.getResources().getString(R.string.ADUnitID_Screen);
        interstitial.setAdUnitId(id);
        return this;
    }

    public void showInterstitial() {
        if (interstitial != null) {
            // A call made before an ad has loaded is dropped, not queued, so an early call just
            // does nothing.
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }
    }

    // Loads a fresh request and loads again whenever the listener callback fires.
    public void loadAd() {
        // One request object is built per call and shared by the interstitial and the banner.
        adRequest = new AdRequest.Builder().build();
        if (interstitial != null) {
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            loadAd();
                        }
                    });
        }
        if (adView != null) {
            adView.loadAd(adRequest);
            adView.setAdListener(
                    new AdListener() {
                        @Override
                        public void onAdClosed() {
                            loadAd();
                        }
                    });
        }
    }
}
