/*
 * Fills and clears MoreFragment's bound view fields. The constructor looks up each id in the
 * inflated view and assigns it to the fragment's package-private field, and unbind sets them all
 * back to null. ButterKnife.bind creates this object, so the fields hold views only between bind
 * and unbind.
 */
package com.calnoza.fakechat.more;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.calnoza.fakechat.R;

public class MoreFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the binding as already released.
     */
    private MoreFragment target;

    public MoreFragment_ViewBinding(MoreFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has a
        // different class, and the message names the field, so a layout change fails at bind time
        // instead of later.
        target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
        target.llGood = Utils.findRequiredViewAsType(source, R.id.ll_good, "field 'llGood'", LinearLayout.class);
        target.llUse = Utils.findRequiredViewAsType(source, R.id.ll_use, "field 'llUse'", LinearLayout.class);
        target.llPolicy = Utils.findRequiredViewAsType(source, R.id.ll_policy, "field 'llPolicy'", LinearLayout.class);
        target.llInterpreter = Utils.findRequiredViewAsType(source, R.id.ll_interpreter, "field 'llInterpreter'", LinearLayout.class);
        target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        target.llTryPro = Utils.findRequiredViewAsType(source, R.id.ll_try_pro, "field 'llTryPro'", LinearLayout.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
        target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
        target.llFakechatApp = Utils.findRequiredViewAsType(source, R.id.ll_fakechat_app, "field 'llFakechatApp'", LinearLayout.class);
        target.llBrokenScreen = Utils.findRequiredViewAsType(source, R.id.ll_broken_screen, "field 'llBrokenScreen'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MoreFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the fragment holds no references into the old view tree.
        target.llFeedback = null;
        target.llGood = null;
        target.llUse = null;
        target.llPolicy = null;
        target.llInterpreter = null;
        target.llShare = null;
        target.llTryPro = null;
        target.adView = null;
        target.llBuy = null;
        target.llFakechatApp = null;
        target.llBrokenScreen = null;
    }
}
