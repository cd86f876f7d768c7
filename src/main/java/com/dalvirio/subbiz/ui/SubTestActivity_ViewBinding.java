/*
 * Assigns SubTestActivity's title, close icon, description container, subscribe and tip views from
 * the layout, and unbind sets them back to null.
 */
package com.dalvirio.subbiz.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class SubTestActivity_ViewBinding implements Unbinder {
    private SubTestActivity target;

    public SubTestActivity_ViewBinding(SubTestActivity subActivity, View view) {
        this.target = subActivity;
        // Each lookup throws if its id is missing or the view has the wrong type, so initData can
        // use all five fields without null checks once binding has run.
        subActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        subActivity.ivClose = Utils.findRequiredViewAsType(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        subActivity.llDesc = Utils.findRequiredViewAsType(view, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
        subActivity.tvSub = Utils.findRequiredViewAsType(view, R.id.tv_sub, "field 'tvSub'", TextView.class);
        subActivity.tvQa = Utils.findRequiredViewAsType(view, R.id.tv_qa, "field 'tvQa'", TextView.class);
    }

    @Override
    public void unbind() {
        SubTestActivity subActivity = this.target;
        // Throws on a second unbind, since the first cleared target.
        if (subActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        subActivity.tvTitle = null;
        subActivity.ivClose = null;
        subActivity.llDesc = null;
        subActivity.tvSub = null;
        subActivity.tvQa = null;
    }
}
