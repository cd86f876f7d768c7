/*
 * Looks up the row views of a time list holder by id and stores them in its fields, then sets
 * those fields back to null on unbind. findRequiredViewAsType throws when an id is absent from the
 * row or points at a different view type.
 */
package com.calnoza.fakechat.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class CallTimeActivity$Adapter$Holder_ViewBinding implements Unbinder {
  private CallTimeActivity.Adapter.Holder target;

  public CallTimeActivity$Adapter$Holder_ViewBinding(CallTimeActivity.Adapter.Holder target,
      View source) {
    this.target = target;

    target.tvRingName = Utils.findRequiredViewAsType(source, R.id.tv_ring_name, "field 'tvRingName'", TextView.class);
    target.ivSel = Utils.findRequiredViewAsType(source, R.id.iv_sel, "field 'ivSel'", ImageView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CallTimeActivity.Adapter.Holder target = this.target;
    // After the first unbind, target is null, so any later unbind call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRingName = null;
    target.ivSel = null;
    target.llItem = null;
  }
}
