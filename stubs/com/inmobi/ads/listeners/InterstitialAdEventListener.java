// Stand-in for the InMobi SDK (not served here): InterstitialAdEventListener, an abstract class whose
// callbacks do nothing unless overridden (callers call super).
package com.inmobi.ads.listeners;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

/**
 * Only the load callbacks are here; InMobi's class also has display, click and dismiss callbacks.
 */
public abstract class InterstitialAdEventListener {

    public void onAdLoadSucceeded(InMobiInterstitial ad, AdMetaInfo info) {
    }

    public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
    }
}
