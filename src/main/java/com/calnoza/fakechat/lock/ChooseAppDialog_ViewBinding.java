/*
 * Binds ChooseAppDialog's content container and cancel text to the views in its layout. The
 * constructor looks up each view by id in the source view, and unbind clears both fields exactly
 * once.
 */
package com.calnoza.fakechat.lock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class ChooseAppDialog_ViewBinding implements Unbinder {
  private ChooseAppDialog target;

  public ChooseAppDialog_ViewBinding(ChooseAppDialog target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseAppDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.tvCancel = null;
  }
}
