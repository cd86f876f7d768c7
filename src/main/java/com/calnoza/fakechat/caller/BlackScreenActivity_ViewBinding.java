/*
 * Fills BlackScreenActivity's three view fields from the given root view by id, and clears them on
 * unbind. findRequiredViewAsType throws an exception naming the field if a view is missing or has
 * the wrong type. Because target is nulled on the first unbind, a second call throws
 * IllegalStateException.
 */
package com.calnoza.fakechat.caller;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class BlackScreenActivity_ViewBinding implements Unbinder {
  private BlackScreenActivity target;

  public BlackScreenActivity_ViewBinding(BlackScreenActivity target, View source) {
    this.target = target;

    target.tvDontTouch = Utils.findRequiredViewAsType(source, R.id.tv_dont_touch, "field 'tvDontTouch'", TextView.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
    target.rlWhole = Utils.findRequiredViewAsType(source, R.id.rl_whole, "field 'rlWhole'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BlackScreenActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first is what makes a repeated unbind fail instead of nulling the fields
    // twice.
    this.target = null;

    target.tvDontTouch = null;
    target.tvWarning = null;
    target.rlWhole = null;
  }
}
