/*
 * Shows the dialog_confirm layout with title, content, OK and Cancel text views bound through
 * ButterKnife, and both buttons simply close the dialog.
 */
package com.dalvirio.basebiz.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnoza.fakechat.R;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.tv_ok)
    TextView tvOk;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself. Binding
        // must follow inflation so the fields are non-null before the listeners are set.
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        ButterKnife.bind(this, view);
        this.tvOk.setOnClickListener(this);
        this.tvCancel.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // OK and Cancel both only close the dialog.
        dismiss();
    }
}
