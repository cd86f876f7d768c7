/*
 * Wraps the app.ads helpers in static calls that screens make by container. Each unit id is read
 * from a string resource at call time.
 */
package com.calnoza.fakechat.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.AdHelper;
import app.ads.InMobiHelper;
import app.ads.UnityAdHelper;

import com.calnoza.fakechat.R;

/**
 * Static ad calls of the screens, over the app.ads helpers. Unit ids come from string resources.
 */
public class AdManager {

    /**
     * One helper shared by every caller, so releaseUnityAds acts on the same helper that every
     * showUnityBanner used.
     */
    private static final UnityAdHelper unityAdHelper = new UnityAdHelper();

    public static void initInMobi(Context context) {
        InMobiHelper.initialize(context, context.getString(R.string.ADUnitID_InMobiAccount));
    }

    public static void showAdmobBanner(FrameLayout container) {
        new AdHelper().loadBanner(container, null,
                container.getContext().getString(R.string.ADUnitID_Banner), null);
    }

    /**
     * Only hides the container; it never shows it again, even if the subscription ends.
     */
    public static void hideForSubscribers(FrameLayout container) {
        if (SubscriptionUtil.isSubscribed()) {
            container.setVisibility(View.GONE);
        }
    }

    public static void showUnityBanner(Activity activity, FrameLayout container) {
        unityAdHelper.showBanner(container, activity, null, activity.getString(R.string.ADUnitID_UnityBanner));
    }

    /**
     * Meant to pair with showUnityBanner when a screen goes away.
     */
    public static void releaseUnityAds() {
        unityAdHelper.destroyBanner();
    }
}
