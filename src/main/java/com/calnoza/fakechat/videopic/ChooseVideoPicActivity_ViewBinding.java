/*
 * Assigns the two picture views of ChooseVideoPicActivity from the layout by id and nulls them on
 * unbind; a second unbind throws because target is already cleared.
 */
package com.calnoza.fakechat.videopic;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class ChooseVideoPicActivity_ViewBinding implements Unbinder {
  private ChooseVideoPicActivity target;

  public ChooseVideoPicActivity_ViewBinding(ChooseVideoPicActivity target, View view) {
    this.target = target;

    // Each lookup fails with an exception if the layout has no view of that id and type.
    target.ivShe = Utils.findRequiredViewAsType(view, R.id.iv_she, "field 'ivShe'", ImageView.class);
    target.ivSelf = Utils.findRequiredViewAsType(view, R.id.iv_self, "field 'ivSelf'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseVideoPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShe = null;
    target.ivSelf = null;
  }
}
