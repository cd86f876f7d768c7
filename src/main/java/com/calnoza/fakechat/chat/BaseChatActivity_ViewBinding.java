/*
 * Assigns BaseChatActivity's title, content, bottom and whole layouts and its input dialog from
 * the given root view by id, and nulls all five on unbind. Each lookup throws an exception naming
 * the field if the view is missing or has the wrong type. Because target is cleared on the first
 * unbind, a second call throws IllegalStateException.
 */
package com.calnoza.fakechat.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class BaseChatActivity_ViewBinding implements Unbinder {
  private BaseChatActivity target;

  public BaseChatActivity_ViewBinding(BaseChatActivity target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llWhole = Utils.findRequiredViewAsType(source, R.id.ll_whole, "field 'llWhole'", LinearLayout.class);
    // The view at R.id.dialog must be an InputDialog, or this type check throws when the activity
    // binds.
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", InputDialog.class);
  }

  @Override
  public void unbind() {
    BaseChatActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rlTitle = null;
    target.llContent = null;
    target.rlBottom = null;
    target.llWhole = null;
    target.dialog = null;
  }
}
