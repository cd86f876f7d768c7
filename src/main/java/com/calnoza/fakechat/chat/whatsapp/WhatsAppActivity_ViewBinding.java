/*
 * Fills WhatsAppActivity's view fields from the inflated layout and clears them again on unbind.
 * The constructor must run after the content view exists, since every lookup is required: a
 * missing id or a view of another class throws at once, and the message names the field. unbind
 * can be called only once and nulls every field, so the activity must not use these views
 * afterwards.
 */
package com.calnoza.fakechat.chat.whatsapp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.chat.InputDialog;

/**
 * Binds the sixteen views of the chat screen, including the ones from the inflated title and
 * bottom stubs. A missing id or wrong type fails the bind.
 */
public class WhatsAppActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is null once unbind has run.
   */
  private WhatsAppActivity target;

  public WhatsAppActivity_ViewBinding(WhatsAppActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the view is missing or has the
    // wrong class.
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", InputDialog.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.rlDown = Utils.findRequiredViewAsType(source, R.id.rl_down, "field 'rlDown'", RelativeLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.rlRightBottom = Utils.findRequiredViewAsType(source, R.id.rl_right_bottom, "field 'rlRightBottom'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.ivAttach = Utils.findRequiredViewAsType(source, R.id.iv_attach, "field 'ivAttach'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llBottomWhole = Utils.findRequiredViewAsType(source, R.id.ll_bottom_whole, "field 'llBottomWhole'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.flAdBanner = Utils.findRequiredViewAsType(source, R.id.fl_ad_banner, "field 'flAdBanner'", FrameLayout.class);
    target.flWhole = Utils.findRequiredViewAsType(source, R.id.fl_whole, "field 'flWhole'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WhatsAppActivity target = this.target;
    // A second unbind throws here instead of silently clearing the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later call hits the check above.
    this.target = null;

    target.dialog = null;
    target.ivBack = null;
    target.ivMore = null;
    target.rlLeft = null;
    target.rlDown = null;
    target.llContainer = null;
    target.rlRightBottom = null;
    target.llBottom = null;
    target.ivCall = null;
    target.ivAttach = null;
    target.tvName = null;
    target.tvStatus = null;
    target.llBottomWhole = null;
    target.ivAvatar = null;
    target.flAdBanner = null;
    target.flWhole = null;
  }
}
