// Stand-in for the Unity Ads SDK (not served here): ShowAdPlacementContent ("SHOW_AD"). Shown, the
// video starts and finishes as COMPLETED at once, on the main looper; there is no video to watch.
package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class ShowAdPlacementContent extends PlacementContent {

    public ShowAdPlacementContent(String placementId) {
        super(placementId, "SHOW_AD");
    }

    /**
     * This never finishes SKIPPED or ERROR, which Unity can report when the ad is skipped or
     * fails.
     */
    public void show(Activity activity, final IShowAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdStarted(placementId);
            listener.onAdFinished(placementId, UnityAds.FinishState.COMPLETED);
        });
    }
}
