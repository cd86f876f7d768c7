/*
 * Looks up the close icon, subscribe text and question text by id in the given view and assigns
 * them to SubTestActivity's fields; unbind sets them back to null and throws if called twice.
 */
package com.calnoza.fakechat.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class SubTestActivity_ViewBinding implements Unbinder {
  private SubTestActivity target;

  public SubTestActivity_ViewBinding(SubTestActivity target, View view) {
    this.target = target;

    // A missing or mistyped view stops binding here with an exception naming the field.
    target.ivClose = Utils.findRequiredViewAsType(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvSub = Utils.findRequiredViewAsType(view, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.tvQa = Utils.findRequiredViewAsType(view, R.id.tv_qa, "field 'tvQa'", TextView.class);
  }

  @Override
  public void unbind() {
    SubTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvSub = null;
    target.tvQa = null;
  }
}
