/*
 * Assigns ChatIOSFragment's menu list, banner container and title from the given root view by id,
 * and nulls them on unbind. A missing view or a wrong type makes the lookup throw an exception
 * naming the field. A second unbind throws IllegalStateException, because target is cleared on the
 * first.
 */
package com.calnoza.fakechat.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class ChatIOSFragment_ViewBinding implements Unbinder {
  private ChatIOSFragment target;

  public ChatIOSFragment_ViewBinding(ChatIOSFragment target, View source) {
    this.target = target;

    target.llMenuList = Utils.findRequiredViewAsType(source, R.id.ll_menu_list, "field 'llMenuList'", LinearLayout.class);
    // The banner container must be a FrameLayout, since the fragment hands this field to the ad
    // calls.
    target.flAdBanner = Utils.findRequiredViewAsType(source, R.id.fl_ad_banner, "field 'flAdBanner'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatIOSFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llMenuList = null;
    target.flAdBanner = null;
    target.tvTitle = null;
  }
}
