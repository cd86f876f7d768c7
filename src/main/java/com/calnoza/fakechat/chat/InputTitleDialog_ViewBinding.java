/*
 * Sets InputTitleDialog's three view fields from the dialog's inflated view and nulls them on
 * unbind, which may run only once. InputTitleDialog keeps the Unbinder and calls it in
 * onDestroyView.
 */
package com.calnoza.fakechat.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class InputTitleDialog_ViewBinding implements Unbinder {
  private InputTitleDialog target;

  public InputTitleDialog_ViewBinding(InputTitleDialog target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws here, with the field named in the message.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  public void unbind() {
    InputTitleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.tvCancel = null;
    target.tvOk = null;
  }
}
