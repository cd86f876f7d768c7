/*
 * Fills ChatPicFragment's three view fields from a root view and clears them on unbind. Unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.calnoza.fakechat.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class ChatPicFragment_ViewBinding implements Unbinder {
  private ChatPicFragment target;

  public ChatPicFragment_ViewBinding(ChatPicFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted text names the field in that message.
    target.llMenuList = Utils.findRequiredViewAsType(source, R.id.ll_menu_list, "field 'llMenuList'", LinearLayout.class);
    target.flAdBanner = Utils.findRequiredViewAsType(source, R.id.fl_ad_banner, "field 'flAdBanner'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatPicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMenuList = null;
    target.flAdBanner = null;
    target.tvTitle = null;
  }
}
