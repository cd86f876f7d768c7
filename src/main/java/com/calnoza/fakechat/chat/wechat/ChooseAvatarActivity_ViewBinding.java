/*
 * Binds the six avatar-screen views of a ChooseAvatarActivity from a root view into its fields,
 * and clears them again on unbind.
 */
package com.calnoza.fakechat.chat.wechat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnoza.fakechat.R;

public class ChooseAvatarActivity_ViewBinding implements Unbinder {
    private ChooseAvatarActivity target;

    public ChooseAvatarActivity_ViewBinding(ChooseAvatarActivity target, View source) {
        this.target = target;

        // Each lookup requires the id to exist with the given type; the quoted field name only
        // labels the error when it does not.
        target.ivAvatarShe = Utils.findRequiredViewAsType(source, R.id.iv_avatar_she, "field 'ivAvatarShe'", ImageView.class);
        target.tvChooseShe = Utils.findRequiredViewAsType(source, R.id.tv_choose_she, "field 'tvChooseShe'", TextView.class);
        target.llShe = Utils.findRequiredViewAsType(source, R.id.ll_she, "field 'llShe'", LinearLayout.class);
        target.ivAvatarSelf = Utils.findRequiredViewAsType(source, R.id.iv_avatar_self, "field 'ivAvatarSelf'", ImageView.class);
        target.tvChooseSelf = Utils.findRequiredViewAsType(source, R.id.tv_choose_self, "field 'tvChooseSelf'", TextView.class);
        target.llSelf = Utils.findRequiredViewAsType(source, R.id.ll_self, "field 'llSelf'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChooseAvatarActivity target = this.target;
        // A second unbind fails here, because the first one has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding holds no reference to the activity afterwards.
        this.target = null;

        target.ivAvatarShe = null;
        target.tvChooseShe = null;
        target.llShe = null;
        target.ivAvatarSelf = null;
        target.tvChooseSelf = null;
        target.llSelf = null;
    }
}
