/*
 * Butterknife binder for a recent-list row holder. The constructor looks up the title, subtitle
 * and time views inside the row view by id and writes them into the holder's fields, and unbind
 * clears them again.
 */
package com.calnoza.fakechat.recent;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class RecentFragment$Adapter$Holder_ViewBinding implements Unbinder {
  private RecentFragment$Adapter$Holder target;

  public RecentFragment$Adapter$Holder_ViewBinding(RecentFragment$Adapter$Holder target, View view) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(view, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    RecentFragment$Adapter$Holder target = this.target;
    // A second unbind throws, because the first one nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvTime = null;
  }
}
