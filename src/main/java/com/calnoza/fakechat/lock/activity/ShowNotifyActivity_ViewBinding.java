/*
 * Binds ShowNotifyActivity's five view fields, covering the clock, the date, the notification
 * list, the background and the tappable root, and nulls them on unbind.
 */
package com.calnoza.fakechat.lock.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class ShowNotifyActivity_ViewBinding implements Unbinder {
  private ShowNotifyActivity target;

  /**
   * Every id must exist with the listed type; one missing view throws an exception naming its
   * field and stops binding.
   */
  public ShowNotifyActivity_ViewBinding(ShowNotifyActivity target, View source) {
    this.target = target;

    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.llNotify = Utils.findRequiredViewAsType(source, R.id.ll_notify, "field 'llNotify'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rlWhole = Utils.findRequiredViewAsType(source, R.id.rl_whole, "field 'rlWhole'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShowNotifyActivity target = this.target;
    // A second unbind throws, since the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before the activity fields are nulled.
    this.target = null;

    target.tvHour = null;
    target.tvMonth = null;
    target.llNotify = null;
    target.ivBg = null;
    target.rlWhole = null;
  }
}
