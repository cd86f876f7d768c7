/*
 * Fills ivBg, ivShe and ivSelf of ProductPicActivity from the layout by id, each lookup throwing
 * if the view is missing or of the wrong type, and clears all three on unbind.
 */
package com.calnoza.fakechat.videopic;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class ProductPicActivity_ViewBinding implements Unbinder {
  private ProductPicActivity target;

  public ProductPicActivity_ViewBinding(ProductPicActivity target, View view) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(view, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivShe = Utils.findRequiredViewAsType(view, R.id.iv_she, "field 'ivShe'", ImageView.class);
    target.ivSelf = Utils.findRequiredViewAsType(view, R.id.iv_self, "field 'ivSelf'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductPicActivity target = this.target;
    // Guards against a second unbind, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivShe = null;
    target.ivSelf = null;
  }
}
