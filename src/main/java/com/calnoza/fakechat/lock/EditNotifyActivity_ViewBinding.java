/*
 * Binds EditNotifyActivity's platform label, platform row and the nick and content text fields to
 * the views in its layout. The constructor looks up each view by id in the source view and casts
 * it to its type. unbind nulls the same four fields once.
 */
package com.calnoza.fakechat.lock;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class EditNotifyActivity_ViewBinding implements Unbinder {
  private EditNotifyActivity target;

  public EditNotifyActivity_ViewBinding(EditNotifyActivity target, View source) {
    this.target = target;

    target.tvChoosePlatform = Utils.findRequiredViewAsType(source, R.id.tv_choose_platform, "field 'tvChoosePlatform'", TextView.class);
    target.llPlatform = Utils.findRequiredViewAsType(source, R.id.ll_platform, "field 'llPlatform'", LinearLayout.class);
    target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    EditNotifyActivity target = this.target;
    // A repeated unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChoosePlatform = null;
    target.llPlatform = null;
    target.etNick = null;
    target.etContent = null;
  }
}
