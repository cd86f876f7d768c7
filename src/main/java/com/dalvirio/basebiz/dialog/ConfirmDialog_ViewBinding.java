/*
 * Assigns ConfirmDialog's four text views from the given root using ids in ViewIds, and unbind
 * nulls them so the dialog stops holding its views.
 */
package com.dalvirio.basebiz.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.base.ViewIds;

public class ConfirmDialog_ViewBinding implements Unbinder {
    private ConfirmDialog target;

    public ConfirmDialog_ViewBinding(ConfirmDialog confirmDialog, View view) {
        this.target = confirmDialog;
        // Each lookup throws if the id is absent or the view is not a TextView, so the layout must
        // contain all four.
        confirmDialog.tvTitle = Utils.findRequiredViewAsType(view, ViewIds.tv_title, "field 'tvTitle'", TextView.class);
        confirmDialog.tvOk = Utils.findRequiredViewAsType(view, ViewIds.tv_ok, "field 'tvOk'", TextView.class);
        confirmDialog.tvCancel = Utils.findRequiredViewAsType(view, ViewIds.tv_cancel, "field 'tvCancel'", TextView.class);
        confirmDialog.tvContent = Utils.findRequiredViewAsType(view, ViewIds.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfirmDialog confirmDialog = this.target;
        // A second unbind finds target already null and throws.
        if (confirmDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        confirmDialog.tvTitle = null;
        confirmDialog.tvOk = null;
        confirmDialog.tvCancel = null;
        confirmDialog.tvContent = null;
    }
}
