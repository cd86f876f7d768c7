/*
 * Wraps the Unity Ads SDK and its banner API. initialize registers an optional ads listener and
 * starts the SDK with a game ID and a test-mode flag. showBanner checks its inputs and calls
 * loadBanner with a wrapper listener that forwards every banner callback to the caller's optional
 * listener and, when a banner loads, moves its view into the given container. Setting the banner
 * listener, loading and destroying all go through static UnityBanners calls rather than through
 * per-instance objects.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

public class UnityAdHelper {

    private Activity activity;

    /**
     * Returns before registering or initializing anything when gameId is empty or activity is
     * null; listener may be null.
     */
    public void initialize(Activity activity,
                           String gameId,
                           IUnityAdsListener listener,
                           boolean testMode) {

        if (TextUtils.isEmpty(gameId) || activity == null) {
            return;
        }

        this.activity = activity;

        if (listener != null) {
            // Registered before initialize is called.
            UnityAds.addListener(listener);
        }

        Log.d("AdsLog", "UnityAdHelper init : 开始初始化Unity广告sdk");
        UnityAds.initialize(activity, gameId, testMode);


    }


    /**
     * Does nothing unless activity and bannerContainer are non-null and bannerId is non-empty. It
     * uses the activity argument, not the one stored by initialize.
     */
    public void showBanner(final ViewGroup bannerContainer,
                           Activity activity,
                           final IUnityBannerListener listener,
                           String bannerId) {

        if (activity != null && bannerContainer != null
                && !TextUtils.isEmpty(bannerId)) {

            // The wrapper is always non-null, so loadBanner always installs it, even when the
            // caller passes no listener.
            loadBanner(new IUnityBannerListener() {
                @Override
                public void onUnityBannerLoaded(String s, View view) {
                    if (listener != null) {
                        // The caller is told first, so its callback sees the view before the view
                        // is added to bannerContainer.
                        listener.onUnityBannerLoaded(s, view);
                    }
                    //加载Banner广告成功后的回调中 添加视图
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }

                    // The view was detached from any earlier parent just above, because
                    // ViewGroup.addView throws IllegalStateException for a child that already has
                    // a parent; this lets a banner view move into a new container.
                    bannerContainer.addView(view);
                }

                @Override
                public void onUnityBannerUnloaded(String s) {
                    // The remaining callbacks only forward to the caller's listener, and only when
                    // it is non-null.
                    if (listener != null) {
                        listener.onUnityBannerUnloaded(s);
                    }
                }

                @Override
                public void onUnityBannerShow(String s) {
                    if (listener != null) {
                        listener.onUnityBannerShow(s);
                    }
                }

                @Override
                public void onUnityBannerClick(String s) {
                    if (listener != null) {
                        listener.onUnityBannerClick(s);
                    }
                }

                @Override
                public void onUnityBannerHide(String s) {
                    if (listener != null) {
                        listener.onUnityBannerHide(s);
                    }
                }

                @Override
                public void onUnityBannerError(String s) {
                    if (listener != null) {
                        listener.onUnityBannerError(s);
                    }
                }
            }, activity, bannerId);

        }
    }

    /**
     * Returns on an empty bannerId; the activity is not checked here. A null listener leaves the
     * banner listener set earlier in place.
     */
    public void loadBanner(IUnityBannerListener listener, Activity activity, String bannerId) {
        if (TextUtils.isEmpty(bannerId)) {
            return;
        }
        if (listener != null) {
            UnityBanners.setBannerListener(listener);
        }
        UnityBanners.loadBanner(activity, bannerId);
    }

    public void destroyBanner() {
        UnityBanners.destroy();
    }
}
