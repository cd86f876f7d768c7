/*
 * Sets UseGuideIosActivity's single image field from the given root view and clears it on unbind.
 * A second unbind throws IllegalStateException because target is already null.
 */
package com.calnoza.fakechat.chat;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class UseGuideIosActivity_ViewBinding implements Unbinder {
  private UseGuideIosActivity target;

  public UseGuideIosActivity_ViewBinding(UseGuideIosActivity target, View source) {
    this.target = target;

    // Throws if iv_use_desc is missing or is not an ImageView.
    target.ivUseDesc = Utils.findRequiredViewAsType(source, R.id.iv_use_desc, "field 'ivUseDesc'", ImageView.class);
  }

  @Override
  public void unbind() {
    UseGuideIosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUseDesc = null;
  }
}
