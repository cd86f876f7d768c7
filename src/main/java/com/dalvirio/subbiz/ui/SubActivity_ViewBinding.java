/*
 * Assigns SubActivity's six bound views from the root view by id and type. unbind clears them
 * along with its own reference to the activity.
 */
package com.dalvirio.subbiz.ui;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class SubActivity_ViewBinding implements Unbinder {
    private SubActivity target;

    /**
     * Every lookup throws if its id is missing or the view has another type, so activity_sub must
     * define all six. scrollView is bound but not used by SubActivity's own methods.
     */
    public SubActivity_ViewBinding(SubActivity subActivity, View view) {
        this.target = subActivity;
        subActivity.tvTopTip = Utils.findRequiredViewAsType(view, R.id.tv_top_tip, "field 'tvTopTip'", TextView.class);
        subActivity.scConent = Utils.findRequiredViewAsType(view, R.id.sc_conent, "field 'scConent'", LinearLayout.class);
        subActivity.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
        subActivity.tvSub = Utils.findRequiredViewAsType(view, R.id.tv_sub, "field 'tvSub'", TextView.class);
        subActivity.tvExplain = Utils.findRequiredViewAsType(view, R.id.tv_explain, "field 'tvExplain'", TextView.class);
        subActivity.tvQa = Utils.findRequiredViewAsType(view, R.id.tv_qa, "field 'tvQa'", TextView.class);
    }

    @Override
    public void unbind() {
        SubActivity subActivity = this.target;
        // Throws on a second call, because the first one cleared target.
        if (subActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        subActivity.tvTopTip = null;
        subActivity.scConent = null;
        subActivity.scrollView = null;
        subActivity.tvSub = null;
        subActivity.tvExplain = null;
        subActivity.tvQa = null;
    }
}
