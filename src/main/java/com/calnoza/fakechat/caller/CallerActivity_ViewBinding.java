/*
 * Assigns CallerActivity's avatar, name and phone views from the given root view by id, and nulls
 * them on unbind. A missing view or a wrong type makes findRequiredViewAsType throw an exception
 * naming the field. A second unbind throws IllegalStateException, because target is cleared the
 * first time.
 */
package com.calnoza.fakechat.caller;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CallerActivity_ViewBinding implements Unbinder {
  private CallerActivity target;

  public CallerActivity_ViewBinding(CallerActivity target, View source) {
    this.target = target;

    // The avatar must be a CircleImageView in the layout, or the type check fails here.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    CallerActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivAvatar = null;
    target.etName = null;
    target.etPhone = null;
  }
}
