/*
 * Binds LookPreActivity's single image view to the view with id iv_look_pre, throwing if it is
 * absent, and clears it on unbind, which may be called only once.
 */
package com.calnoza.fakechat.videopic;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class LookPreActivity_ViewBinding implements Unbinder {
  private LookPreActivity target;

  public LookPreActivity_ViewBinding(LookPreActivity target, View view) {
    this.target = target;

    target.ivLookPre = Utils.findRequiredViewAsType(view, R.id.iv_look_pre, "field 'ivLookPre'", ImageView.class);
  }

  @Override
  public void unbind() {
    LookPreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLookPre = null;
  }
}
