/*
 * Shows a two-button dialog and reports the choice through PurchaseCallback. show creates the
 * dialog, stores the callback and displays it under the tag "sub"; setUpViews sends both buttons
 * to onClick, which dismisses and then calls onConfirm or cancel.
 */
package com.calnoza.fakechat.lock;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.calnoza.fakechat.R;

public class SubDialog extends BaseDialogFragment implements View.OnClickListener {
  @BindView(R.id.tv_sub) TextView tvSub;
  @BindView(R.id.tv_cancel) TextView tvCancel;
  /**
   * Set only by show and kept in a plain field, so a dialog re-created from saved state has it
   * null.
   */
  private PurchaseCallback callback;

  public interface PurchaseCallback {
    void onConfirm();

    void cancel();
  }

  public static SubDialog show(FragmentManager fragmentManager, PurchaseCallback callback) {
    SubDialog dialog = new SubDialog();
    dialog.callback = callback;
    dialog.show(fragmentManager, "sub");
    return dialog;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_sub;
  }

  @Override
  protected void setUpViews() {
    super.setUpViews();
    tvSub.setOnClickListener(this);
    tvCancel.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Both buttons close the dialog; tv_sub confirms and tv_cancel cancels.
    dismiss();
    // With no callback a click only closes the dialog.
    if (callback == null) {
      return;
    }
    // Any id other than tv_sub, which here can only be tv_cancel, counts as cancel.
    if (v.getId() == R.id.tv_sub) {
      callback.onConfirm();
    } else {
      callback.cancel();
    }
  }
}
