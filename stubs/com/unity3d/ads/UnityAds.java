// Stand-in for the Unity Ads SDK (not served here): UnityAds, only the members the app calls.
// initialize marks the SDK started; after that banners load and placements are ready.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    private static boolean initialized;

    /** The stand-in sends no events through this listener; placements answer through their own listeners. */
    public static void addListener(IUnityAdsListener listener) {
    }

    /**
     * gameId and testMode are ignored and this finishes at once, while Unity initializes
     * asynchronously.
     */
    public static void initialize(Activity activity, String gameId, boolean testMode) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
