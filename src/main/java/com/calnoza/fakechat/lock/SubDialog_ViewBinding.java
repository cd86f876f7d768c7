/*
 * Binds SubDialog's two button fields to tv_sub and tv_cancel in the inflated view, and unbind
 * sets them back to null.
 */
package com.calnoza.fakechat.lock;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class SubDialog_ViewBinding implements Unbinder {
  private SubDialog target;

  public SubDialog_ViewBinding(SubDialog target, View source) {
    this.target = target;

    // Both ids must exist as TextViews, or binding throws naming the missing field.
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    SubDialog target = this.target;
    // Unbind works once; a second call throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSub = null;
    target.tvCancel = null;
  }
}
