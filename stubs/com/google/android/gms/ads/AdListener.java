// Stand-in for the AdMob SDK (not served here): AdListener, the callbacks the app overrides and the
// stand-in sends (loaded, closed; a failure never happens here).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
