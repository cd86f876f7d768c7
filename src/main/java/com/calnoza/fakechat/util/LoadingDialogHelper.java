/*
 * Shows one loading dialog at a time through a shared static field; showLoading replaces any
 * dialog that is showing, and dismissLoading closes it and forgets it.
 */
package com.calnoza.fakechat.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.calnoza.fakechat.R;

public class LoadingDialogHelper {

    private static Dialog dialog;

    public static void showLoading(Context context) {
        if (context == null) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new Dialog(context, R.style.LoadingDialog);

        Window window = dialog.getWindow();

        if (window != null) {
            // requestFeature must come before setContentView, otherwise the window throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        View root = LayoutInflater.from(context).inflate(R.layout.widget_loading, null);
        dialog.setContentView(root);
        dialog.show();
    }

    public static void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field drops the dialog and its Context, so a repeated dismiss does
            // nothing.
            dialog = null;
        }
    }

}
