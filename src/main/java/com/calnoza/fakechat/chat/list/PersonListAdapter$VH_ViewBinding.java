/*
 * Fills the avatar, name and arrow views of a person row holder from its item view and clears them
 * in unbind. findRequiredViewAsType fails when a view is absent or of the wrong type, so
 * item_person must hold all three ids.
 */
package com.calnoza.fakechat.chat.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class PersonListAdapter$VH_ViewBinding implements Unbinder {
  private PersonListAdapter.VH target;

  public PersonListAdapter$VH_ViewBinding(PersonListAdapter.VH target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    PersonListAdapter.VH target = this.target;
    // A second unbind call throws, since the target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.ivArrow = null;
  }
}
