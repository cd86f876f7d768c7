/*
 * Fills two containers with Google ads through AdHelper: a banner, and a native ad shown as a
 * template once it arrives.
 */
package com.dalvirio.adbiz.activity;

import android.widget.RelativeLayout;

import butterknife.BindView;

import app.ads.AdHelper;
import app.base.BaseActivity;

import com.calnoza.fakechat.R;

/**
 * Shows an AdMob banner in rlBanner and a native ad in rlNativeAd.
 */
public class GoogleAdActivity extends BaseActivity {

    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;

    @BindView(R.id.rl_native_ad)
    RelativeLayout rlNativeAd;

    private AdHelper adHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_google_ad;
    }

    /**
     * rlBanner and rlNativeAd must already be bound when this runs.
     */
    @Override
    protected void initData() {
        super.initData();
        this.adHelper = new AdHelper();
        this.adHelper.loadBanner(this.rlBanner, null, getString(R.string.ADUnitID_Banner), null);
        // The native ad arrives in a callback, and only then is it drawn into rlNativeAd.
        this.adHelper.loadNativeAds(this, nativeAd -> this.adHelper.showNativeTemplate(this.rlNativeAd, nativeAd),
                null, getString(R.string.ADUnitID_Native), null);
    }
}
