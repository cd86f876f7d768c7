/*
 * Fills InputDialog's seven view fields from the given root view and clears them all on unbind.
 * InputDialog calls ButterKnife.bind(this), which uses the view as both target and source, so the
 * lookups search the children inflated in initView. After unbind the fields are null, and a second
 * unbind throws IllegalStateException.
 */
package com.calnoza.fakechat.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  public InputDialog_ViewBinding(InputDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, and names
    // the field in the message.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
    target.ivChoosePhoto = Utils.findRequiredViewAsType(source, R.id.iv_choose_photo, "field 'ivChoosePhoto'", ImageView.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
    target.llDialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
    target.rlDialogBg = Utils.findRequiredViewAsType(source, R.id.rl_dialog_bg, "field 'rlDialogBg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail rather than clear the fields twice.
    this.target = null;

    target.etInput = null;
    target.tvTime = null;
    target.ivTakePhoto = null;
    target.ivChoosePhoto = null;
    target.ivSend = null;
    target.llDialog = null;
    target.rlDialogBg = null;
  }
}
