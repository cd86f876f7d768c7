/*
 * Connects LockPicFragment's view fields to the views of an inflated layout and later clears them.
 * The constructor finds each view by id and casts it to the field's type, and unbind nulls the
 * same fields so the fragment stops holding views. A binding can be unbound only once.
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

public class LockPicFragment_ViewBinding implements Unbinder {
  private LockPicFragment target;

  /**
   * The source view must contain all thirteen ids below, each with the matching view type.
   */
  public LockPicFragment_ViewBinding(LockPicFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has a
    // different type, so one missing view stops the whole binding.
    target.llNoti1 = Utils.findRequiredViewAsType(source, R.id.ll_noti1, "field 'llNoti1'", LinearLayout.class);
    target.ivVip2 = Utils.findRequiredViewAsType(source, R.id.iv_vip2, "field 'ivVip2'", ImageView.class);
    target.llNoti2 = Utils.findRequiredViewAsType(source, R.id.ll_noti2, "field 'llNoti2'", LinearLayout.class);
    target.ivVip3 = Utils.findRequiredViewAsType(source, R.id.iv_vip3, "field 'ivVip3'", ImageView.class);
    target.llNoti3 = Utils.findRequiredViewAsType(source, R.id.ll_noti3, "field 'llNoti3'", LinearLayout.class);
    target.ivVip4 = Utils.findRequiredViewAsType(source, R.id.iv_vip4, "field 'ivVip4'", ImageView.class);
    target.llNoti4 = Utils.findRequiredViewAsType(source, R.id.ll_noti4, "field 'llNoti4'", LinearLayout.class);
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    target.tvMakeAndPreview = Utils.findRequiredViewAsType(source, R.id.tv_make_and_preview, "field 'tvMakeAndPreview'", TextView.class);
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    target.llTakePhoto = Utils.findRequiredViewAsType(source, R.id.ll_take_photo, "field 'llTakePhoto'", LinearLayout.class);
    // The field ivSel is bound to the id iv_sel_img, so renaming either side must keep this pair
    // in step.
    target.ivSel = Utils.findRequiredViewAsType(source, R.id.iv_sel_img, "field 'ivSel'", ImageView.class);
    target.flAdBanner = Utils.findRequiredViewAsType(source, R.id.fl_ad_banner, "field 'flAdBanner'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LockPicFragment target = this.target;
    // A second call finds target already null and throws, which stops a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before the fragment's fields are nulled.
    this.target = null;

    target.llNoti1 = null;
    target.ivVip2 = null;
    target.llNoti2 = null;
    target.ivVip3 = null;
    target.llNoti3 = null;
    target.ivVip4 = null;
    target.llNoti4 = null;
    target.tvPreview = null;
    target.tvMakeAndPreview = null;
    target.llChoose = null;
    target.llTakePhoto = null;
    target.ivSel = null;
    target.flAdBanner = null;
  }
}
