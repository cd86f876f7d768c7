/*
 * Looks up the three views of AbstractPurchaseActivity by id and stores them in its fields, then
 * clears them on unbind. findRequiredViewAsType fails if a view is missing or has the wrong type,
 * so the layout must hold recyclerview, tv_sub and tv_explain.
 */
package com.calnoza.fakechat.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class AbstractPurchaseActivity_ViewBinding implements Unbinder {
  private AbstractPurchaseActivity target;

  public AbstractPurchaseActivity_ViewBinding(AbstractPurchaseActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
  }

  @Override
  public void unbind() {
    AbstractPurchaseActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvSub = null;
    target.tvExplain = null;
  }
}
