/*
 * Binds LockFragment's fields to the views in its layout: the two cover images, the name text, the
 * Android and iOS rows, the lock icon and the ad banner container. The constructor looks up each
 * view by id in the source view and casts it. unbind nulls all seven fields once, which lets
 * LockFragment's null check on ivLock detect views that are no longer bound.
 */
package com.calnoza.fakechat.lock;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class LockFragment_ViewBinding implements Unbinder {
  private LockFragment target;

  public LockFragment_ViewBinding(LockFragment target, View source) {
    this.target = target;

    target.ivCoverAndroid = Utils.findRequiredViewAsType(source, R.id.iv_cover_android, "field 'ivCoverAndroid'", ImageView.class);
    target.tvNameAndroid = Utils.findRequiredViewAsType(source, R.id.tv_name_android, "field 'tvNameAndroid'", TextView.class);
    target.ivCoverIos = Utils.findRequiredViewAsType(source, R.id.iv_cover_ios, "field 'ivCoverIos'", ImageView.class);
    target.llAndroid = Utils.findRequiredViewAsType(source, R.id.ll_android, "field 'llAndroid'", LinearLayout.class);
    target.llIos = Utils.findRequiredViewAsType(source, R.id.ll_ios, "field 'llIos'", LinearLayout.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    // The banner container is looked up like the others, so a layout without it fails at bind
    // time.
    target.flAdBanner = Utils.findRequiredViewAsType(source, R.id.fl_ad_banner, "field 'flAdBanner'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LockFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoverAndroid = null;
    target.tvNameAndroid = null;
    target.ivCoverIos = null;
    target.llAndroid = null;
    target.llIos = null;
    target.ivLock = null;
    target.flAdBanner = null;
  }
}
