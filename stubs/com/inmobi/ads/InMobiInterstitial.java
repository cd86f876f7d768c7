// Stand-in for the InMobi SDK (not served here): InMobiInterstitial. A load reports success through
// the listener on the main looper, unless the ad was destroyed first.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

public final class InMobiInterstitial {

    private final InterstitialAdEventListener listener;
    private boolean destroyed;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * This always succeeds without fetching, while InMobi may call onAdLoadFailed.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                listener.onAdLoadSucceeded(this, new AdMetaInfo());
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
