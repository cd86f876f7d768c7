/*
 * Assigns and releases SubActivity's bound views: the constructor does required lookups in the
 * activity's content view, and unbind clears them once.
 */
package com.calnoza.fakechat.more;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class SubActivity_ViewBinding implements Unbinder {
    private SubActivity target;

    public SubActivity_ViewBinding(SubActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or its view has a different
        // type, naming the field in the message.
        target.tvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tvTopTip'", TextView.class);
        target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
        target.tvQa = Utils.findRequiredViewAsType(source, R.id.tv_qa, "field 'tvQa'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
        target.scConent = Utils.findRequiredViewAsType(source, R.id.sc_conent, "field 'scConent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SubActivity target = this.target;
        // target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
                this.target = null;

        // After unbind the activity holds no references to views of the torn-down layout.
        target.tvTopTip = null;
        target.tvSub = null;
        target.tvExplain = null;
        target.tvQa = null;
        target.scrollView = null;
        target.scConent = null;
    }
}
