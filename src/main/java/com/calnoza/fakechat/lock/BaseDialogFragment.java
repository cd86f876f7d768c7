/*
 * Base for dialog fragments that inflate a layout chosen by the subclass, bind its views with
 * ButterKnife, then let the subclass wire them in setUpViews. The binding made in onCreateView is
 * released in onDestroyView.
 */
package com.calnoza.fakechat.lock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnoza.fakechat.R;

public abstract class BaseDialogFragment extends DialogFragment {
  Unbinder unbinder;

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(getLayoutId(), container);
    unbinder = ButterKnife.bind(this, root);
    // Runs after binding, so subclass view fields are already set when it is called.
    setUpViews();
    return root;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The title-less style has to be applied before the dialog is built, which is why it is set in
    // onCreate.
    setStyle(STYLE_NO_TITLE, R.style.NormalDialog);
  }

  protected void setUpViews() {
  }

  protected abstract int getLayoutId();
}
