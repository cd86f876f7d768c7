/*
 * Binds OtherSettingActivity's fields to the views in its layout: two switch buttons and an ad
 * banner. The constructor looks up each view by id in the source view and casts it. unbind clears
 * the same fields.
 */
package com.calnoza.fakechat.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.calnoza.fakechat.R;
import com.suke.widget.SwitchButton;

public class OtherSettingActivity_ViewBinding implements Unbinder {
  private OtherSettingActivity target;

  public OtherSettingActivity_ViewBinding(OtherSettingActivity target, View source) {
    this.target = target;

    target.sbHide = Utils.findRequiredViewAsType(source, R.id.sb_hide, "field 'sbHide'", SwitchButton.class);
    target.sbBackHome = Utils.findRequiredViewAsType(source, R.id.sb_back_home, "field 'sbBackHome'", SwitchButton.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  public void unbind() {
    OtherSettingActivity target = this.target;
    // Clearing target first makes a second unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbHide = null;
    target.sbBackHome = null;
    target.adView = null;
  }
}
