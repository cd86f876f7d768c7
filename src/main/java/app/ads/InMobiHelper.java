/*
 * Wraps the InMobi SDK for one interstitial placement. The static initialize starts the SDK with
 * an account ID and a fixed consent object, and only logs the result. An instance keeps the
 * placement ID it was constructed with. loadInterstitial creates an InMobiInterstitial whose own
 * listener logs load success or failure and forwards both to the caller's optional listener, then
 * starts loading. Each load call overwrites the stored interstitial, so destroyInterstitial acts
 * only on the latest one.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import org.json.JSONException;
import org.json.JSONObject;

public class InMobiHelper {

    private static final String TAG = "InMobiHelper";

    private InMobiInterstitial interstitialAd;
    /**
     * Set once by the constructor; zero or a negative value makes loadInterstitial return without
     * loading.
     */
    private long placementId;

    public InMobiHelper(long placementId) {
        this.placementId = placementId;
    }

    /**
     * Returns without starting the SDK when context is null or the account ID is empty.
     */
    public static void initialize(Context context, String accountID) {
        if (context == null || TextUtils.isEmpty(accountID)) {
            return;
        }
        // The consent values are constants here and are not taken from any user choice.
        JSONObject consentObject = new JSONObject();
        try {
            consentObject.put("gdpr_consent_available", true);
            consentObject.put("gdpr", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        InMobiSdk.init(context,
                accountID,
                consentObject,
                new SdkInitializationListener() {
                    @Override
                    public void onInitializationComplete(Error error) {
                        // A null error means initialization succeeded; in either case the result
                        // is only logged.
                        if (null != error) {
                            Log.e(TAG, "InMobi Init failed -" + error.getMessage());
                        } else {
                            Log.d(TAG, "InMobi Init Successful");
                        }
                    }
                });
    }

    public void loadInterstitial(Context context, final InterstitialAdEventListener listener) {

        if (placementId <= 0) {
            return;
        }

        // The wrapper forwards only the load-failed and load-succeeded events. Other interstitial
        // events reach only the base listener and never the caller's listener.
        interstitialAd = new InMobiInterstitial(context, placementId, new InterstitialAdEventListener() {
            @Override
            public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
                super.onAdLoadFailed(ad, status);
                if (listener != null) {
                    listener.onAdLoadFailed(ad, status);
                }
                Log.d("AdsLog", "InMobiHelper----loadInterstitialAd----onAdLoadFailed:" + status.getMessage());

            }

            @Override
            public void onAdLoadSucceeded(InMobiInterstitial ad, AdMetaInfo info) {
                super.onAdLoadSucceeded(ad, info);
                if (listener != null) {
                    listener.onAdLoadSucceeded(ad, info);
                }
                Log.d("AdsLog", "InMobiHelper----loadInterstitialAd----onAdLoadSucceeded");
            }
        });
        // Results arrive later through the two callbacks above, not as a return value.
        interstitialAd.load();

    }

    /**
     * Does nothing before the first load; the field is not cleared afterwards.
     */
    public void destroyInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

}
