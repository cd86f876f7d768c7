/*
 * A no-title dialog with one text field and cancel and OK buttons, used to collect a single piece
 * of text. Callers show it with showDialog and read getInputText from their dismiss listener,
 * which onDismiss calls. Cancel empties the field before dismissing, so a cancelled dialog reads
 * back as an empty string, while OK keeps the typed text.
 */
package com.calnoza.fakechat.chat;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnoza.fakechat.R;

public class InputTitleDialog extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    Unbinder unbinder;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Needs the view to be bound. After onDestroyView unbinds, etInput is null and this call
     * throws NullPointerException.
     */
    public String getInputText() {
      return etInput.getText().toString();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void showDialog(FragmentManager fm, String tag) {
        if (fm == null || TextUtils.isEmpty(tag)) {
            return;
        }
        // Removing any fragment already under this tag keeps two copies from showing at once. A
        // null manager or empty tag shows nothing.
        Fragment prev =  fm.findFragmentByTag(tag);
        if (prev != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(prev);
            ft.commit();
        }
        show(fm, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.NormalDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v_input_title_dialog, container);
        // The returned Unbinder is kept so that onDestroyView can release the view fields.
        unbinder = ButterKnife.bind(this, view);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                etInput.setText("");
                dismiss();
                break;

            case R.id.tv_ok:
                dismiss();
                break;

            default:
                break;
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called after the framework's own dismiss handling, for both cancel and OK.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void clearInput() {
        if (etInput != null) {
            etInput.setText("");
        }
    }
}
