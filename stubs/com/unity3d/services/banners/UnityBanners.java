// Stand-in for the Unity Ads SDK (not served here): UnityBanners. After UnityAds.initialize a load
// hands a plain "Ad" text view to the listener; before it the listener hears an error.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

public final class UnityBanners {

    private static IUnityBannerListener bannerListener;
    private static TextView bannerView;

    public static void setBannerListener(IUnityBannerListener listener) {
        bannerListener = listener;
    }

    public static void loadBanner(final Activity activity, final String placementId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (bannerListener == null) {
                return;
            }
            if (!UnityAds.isInitialized()) {
                bannerListener.onUnityBannerError("UnityAds is not initialized");
                return;
            }
            // One static text view serves every placement, while Unity hands back its own banner
            // ad view.
            if (bannerView == null) {
                bannerView = new TextView(activity);
                bannerView.setText("Ad");
                bannerView.setGravity(Gravity.CENTER);
            }
            bannerListener.onUnityBannerLoaded(placementId, bannerView);
        });
    }

    public static void destroy() {
        if (bannerView == null) {
            return;
        }
        if (bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
    }
}
