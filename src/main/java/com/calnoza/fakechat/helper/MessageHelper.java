package com.calnoza.fakechat.helper;

import android.content.Context;
import android.text.TextUtils;

import com.calnoza.fakechat.util.LoadingDialogHelper;
import com.calnoza.fakechat.util.ToastUtils;

/**
 * init and release show and hide the shared loading dialog. showToast drops null or empty text.
 */
public class MessageHelper {

    public void init(Context context) {
        LoadingDialogHelper.showLoading(context);
    }

    public void release() {
        LoadingDialogHelper.dismissLoading();
    }

    public void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.showToast(message);
    }
}
