// Stand-in for the Unity Ads SDK (not served here): UnityMonetization. Once UnityAds.initialize
// has run, every placement is ready and holds a show-ad (rewarded video) content.
package com.unity3d.services.monetization;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public final class UnityMonetization {

    /**
     * Any placementId counts as ready once initialized, while Unity tracks readiness per
     * placement.
     */
    public static boolean isReady(String placementId) {
        return UnityAds.isInitialized();
    }

    public static PlacementContent getPlacementContent(String placementId) {
        return isReady(placementId) ? new ShowAdPlacementContent(placementId) : null;
    }
}
