package com.dalvirio.basebiz.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

/**
 * Views are set by ConfirmDialog_ViewBinding and nulled by its unbind.
 */
public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    @BindView
    TextView tvCancel;

    @BindView
    TextView tvContent;

    @BindView
    TextView tvOk;

    @BindView
    TextView tvTitle;

}
