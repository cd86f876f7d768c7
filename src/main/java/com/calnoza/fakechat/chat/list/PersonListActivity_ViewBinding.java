/*
 * Finds the RecyclerView in the inflated layout and assigns it to PersonListActivity's field, then
 * clears that field in unbind; unbind may run once per binding.
 */
package com.calnoza.fakechat.chat.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class PersonListActivity_ViewBinding implements Unbinder {
  private PersonListActivity target;

  public PersonListActivity_ViewBinding(PersonListActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonListActivity target = this.target;
    // A second call fails, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
