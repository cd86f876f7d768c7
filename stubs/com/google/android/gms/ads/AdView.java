// Stand-in for the AdMob SDK (not served here): AdView, only the members the app calls.
// A load shows a plain "Ad" text in place of a banner and tells the listener it loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** From a layout; reads the res-auto attributes adSize ("BANNER" or else smart) and adUnitId (text or a string resource) when given. */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            String ns = "http://schemas.android.com/apk/res-auto";
            String size = attrs.getAttributeValue(ns, "adSize");
            if (size != null) {
                adSize = "BANNER".equals(size) ? AdSize.BANNER : AdSize.SMART_BANNER;
            }
            int unitRes = attrs.getAttributeResourceValue(ns, "adUnitId", 0);
            adUnitId = unitRes != 0 ? context.getString(unitRes) : attrs.getAttributeValue(ns, "adUnitId");
        }
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Neither ad size nor unit id is checked here; the library throws IllegalStateException
        // when either is unset before loadAd.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getChildCount() == 0) {
                TextView placeholder = new TextView(getContext());
                placeholder.setText("Ad");
                placeholder.setGravity(Gravity.CENTER);
                addView(placeholder);
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
