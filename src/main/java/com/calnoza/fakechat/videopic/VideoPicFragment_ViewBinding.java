/*
 * Connects VideoPicFragment's choose row and its preview and make-picture texts to views found by
 * id in the fragment's view; unbind nulls them and throws if the bindings were already cleared.
 */
package com.calnoza.fakechat.videopic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class VideoPicFragment_ViewBinding implements Unbinder {
  private VideoPicFragment target;

  public VideoPicFragment_ViewBinding(VideoPicFragment target, View view) {
    this.target = target;

    // Lookups run in field order, and the first missing view aborts binding with an exception
    // naming that field.
    target.llChoose = Utils.findRequiredViewAsType(view, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    target.tvPreLook = Utils.findRequiredViewAsType(view, R.id.tv_pre_look, "field 'tvPreLook'", TextView.class);
    target.tvMakePic = Utils.findRequiredViewAsType(view, R.id.tv_make_pic, "field 'tvMakePic'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoPicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llChoose = null;
    target.tvPreLook = null;
    target.tvMakePic = null;
  }
}
