/*
 * Looks up UseGuideActivity's SurfaceView and clears the field on unbind; unbind may run only
 * once.
 */
package com.calnoza.fakechat.chat;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class UseGuideActivity_ViewBinding implements Unbinder {
  private UseGuideActivity target;

  public UseGuideActivity_ViewBinding(UseGuideActivity target, View source) {
    this.target = target;

    // Throws if the sv id is absent or the view is not a SurfaceView, and loadVideo depends on
    // this field.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", SurfaceView.class);
  }

  @Override
  public void unbind() {
    UseGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv = null;
  }
}
