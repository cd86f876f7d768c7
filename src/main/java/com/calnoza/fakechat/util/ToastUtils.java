/*
 * Shows short toasts on the application context and skips null or empty text, so no blank toast
 * appears.
 */
package com.calnoza.fakechat.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.calnoza.fakechat.MainApplication;

/**
 * toast
 *
 */
public class ToastUtils {

    public static void showToast(String text) {

        if (TextUtils.isEmpty(text)) {
            return;
        }

        Toast.makeText(MainApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
