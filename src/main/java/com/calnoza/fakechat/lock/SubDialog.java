package com.calnoza.fakechat.lock;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calnoza.fakechat.call.dialog.BaseDialogFragment;

/**
 * tvSub and tvCancel are filled by SubDialog_ViewBinding from tv_sub and tv_cancel.
 */
public class SubDialog extends BaseDialogFragment implements View.OnClickListener {
  @BindView TextView tvSub;
  @BindView TextView tvCancel;
}
