/*
 * Loads Google Mobile Ads banners and native ads, and shows a loaded native ad in a template view.
 * loadBanner reuses or creates an AdView inside the given container and sends it a request with an
 * optional keyword. loadNativeAds is loadNativeAdBatch with a count of one; the batch method wires
 * the caller's native-ad and event listeners into an AdLoader, and each loaded UnifiedNativeAd
 * reaches the caller's listener, which can pass it to showNativeTemplate. The only instance state
 * is the TemplateView, inflated on the first showNativeTemplate call and reused after that, so
 * later calls with another layout still fill the view inside the first one. The static initialize
 * wraps MobileAds.initialize and touches no instance state.
 */
package app.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.calnoza.fakechat.R;

public class AdHelper {


    /**
     * Null until showNativeTemplate first inflates it; from then on it stays attached to the
     * layout it was first added to.
     */
    private TemplateView templateView;

    /**
     * Returns without doing anything when parent is null or the unit id is empty; adListener and
     * keyWords may be null.
     */
    public void loadBanner(ViewGroup parent,
                           AdListener adListener,
                           String adUnitId,
                           String keyWords) {

        if (parent == null || TextUtils.isEmpty(adUnitId)) {
            return;
        }

        // 容器中已有 AdView 时复用
        AdView adView;
        // Only the first child is checked. An AdView at any other position is not reused, and a
        // new one is created, set up and added. A reused one keeps its unit id, size and place.
        if (parent.getChildCount() > 0 && parent.getChildAt(0) instanceof AdView) {
            adView = (AdView) parent.getChildAt(0);
        } else {
            adView = new AdView(parent.getContext());
            adView.setAdUnitId(adUnitId);
            adView.setAdSize(AdSize.SMART_BANNER);
            // Appended after any existing children, so the first-child check finds it on later
            // calls only when the container was empty before.
            parent.addView(adView);
        }

        AdRequest.Builder detailRequestBuilder = new AdRequest.Builder();
        // The whole keyWords string is added as one keyword; a null or empty string adds none.
        if (!TextUtils.isEmpty(keyWords)) {
            detailRequestBuilder.addKeyword(keyWords);
        }
        AdRequest adRequest = detailRequestBuilder.build();

        // A null listener leaves in place whatever listener a reused AdView already had.
        if (adListener != null) {
            adView.setAdListener(adListener);
        }
        // Each call sends a new request, also on a reused view.
        adView.loadAd(adRequest);

    }


    public void loadNativeAds(Context context,
                              UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener,
                              AdListener adListener,
                              String adUnitId,
                              String keyWords) {
        loadNativeAdBatch(context, 1, nativeAdListener, adListener, adUnitId, keyWords);
    }

    /**
     * Unlike loadBanner, this passes context and adUnitId on without checks. Both listeners are
     * registered on the builder before build, so they receive the ads and events of this loader.
     */
    public void loadNativeAdBatch(final Context context,
                                  final int batchCount,
                                  final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener,
                                  final AdListener adListener,
                                  final String adUnitId,
                                  final String keyWords) {

        AdLoader.Builder detailBuilder = new AdLoader.Builder(context, adUnitId);

        detailBuilder.forUnifiedNativeAd(nativeAdListener);
        detailBuilder.withAdListener(adListener);

        // Default native options; nothing is customised.
        NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
        detailBuilder.withNativeAdOptions(adOptions);
        AdLoader adLoader = detailBuilder.build();

        AdRequest.Builder detailRequestBuilder = new AdRequest.Builder();
        if (!TextUtils.isEmpty(keyWords)) {
            detailRequestBuilder.addKeyword(keyWords);
        }
        // 只请求一条时单独加载，多条时批量加载
        AdRequest realRequest;
        if (batchCount == 1) {
            realRequest = detailRequestBuilder.build();
            adLoader.loadAd(realRequest);
        } else if (batchCount > 1) {
            realRequest = detailRequestBuilder.build();
            adLoader.loadAds(realRequest,batchCount);
        }

    }

    /**
     * Returns without any change when either argument is null.
     */
    public void showNativeTemplate(ViewGroup adLayout, UnifiedNativeAd nativeAd) {

        if (adLayout == null || nativeAd == null) {
            return;
        }

        if (templateView == null) {
            LayoutInflater inflater = LayoutInflater.from(adLayout.getContext());
            // Inflated with adLayout as parent so it gets layout params from it, but with
            // attachToRoot false so that the explicit addView below is the only place it is added.
            templateView = (TemplateView) inflater.inflate(R.layout.v_native_ad, adLayout, false);
            adLayout.addView(templateView);
        }

        // The style is rebuilt on every call with the white colour resource as the main
        // background, and it is applied before the ad is bound.
        int bgColor = adLayout.getContext().getResources().getColor(R.color.white);
        NativeTemplateStyle.Builder styleBuilder = new NativeTemplateStyle.Builder();
        styleBuilder.withMainBackgroundColor(new ColorDrawable(bgColor));
        NativeTemplateStyle styles = styleBuilder.build();

        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);

    }


    /**
     * Static and independent of any AdHelper instance.
     */
    public static void initialize(Context context) {
        MobileAds.initialize(context);
    }

}
