/*
 * Wires a GoogleAdActivity's banner and native-ad containers to views from its layout, and clears
 * them again on unbind. The constructor must run first, and unbind may be called only once.
 */
package com.dalvirio.adbiz.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class GoogleAdActivity_ViewBinding implements Unbinder {
    private GoogleAdActivity target;

    public GoogleAdActivity_ViewBinding(GoogleAdActivity googleAdActivity, View view) {
        this.target = googleAdActivity;
        // Fails with an exception if rl_banner is missing from the view tree or is not a
        // RelativeLayout.
        googleAdActivity.rlBanner = Utils.findRequiredViewAsType(view, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
        googleAdActivity.rlNativeAd = Utils.findRequiredViewAsType(view, R.id.rl_native_ad, "field 'rlNativeAd'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GoogleAdActivity googleAdActivity = this.target;
        if (googleAdActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        googleAdActivity.rlBanner = null;
        googleAdActivity.rlNativeAd = null;
    }
}
