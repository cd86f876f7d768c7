/*
 * Fills SplashActivity's ad container, countdown text and ad layout fields from the inflated view
 * by id. Each lookup throws if the view is missing or of another type. After unbind these fields
 * are null, which is why the activity's timer and ad callbacks test them for null before use.
 */
package com.calnoza.fakechat.splash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View view) {
    this.target = target;

    target.flNativeAdContainer = Utils.findRequiredViewAsType(view, R.id.fl_native_ad_container, "field 'flNativeAdContainer'", FrameLayout.class);
    target.tvCountdown = Utils.findRequiredViewAsType(view, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.rlAd = Utils.findRequiredViewAsType(view, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flNativeAdContainer = null;
    target.tvCountdown = null;
    target.rlAd = null;
  }
}
