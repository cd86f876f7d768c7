/*
 * Looks up tv_top, tv_center and tv_bottom in a card view and stores them in a
 * PurchaseAdapter.Holder, then nulls them on unbind. If any of the three is missing or is not a
 * TextView, construction fails.
 */
package com.calnoza.fakechat.purchase;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class PurchaseAdapter$Holder_ViewBinding implements Unbinder {
  private PurchaseAdapter.Holder target;

  public PurchaseAdapter$Holder_ViewBinding(PurchaseAdapter.Holder target, View source) {
    this.target = target;

    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseAdapter.Holder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.tvCenter = null;
    target.tvBottom = null;
  }
}
