// Stand-in for the Unity Ads SDK (not served here): IUnityAdsListener. The app only hands it to
// UnityAds.addListener and the stand-in calls none of its methods, so it declares none.
package com.unity3d.ads;

/**
 * Declares no callbacks, unlike Unity's four.
 */
public interface IUnityAdsListener {
}
