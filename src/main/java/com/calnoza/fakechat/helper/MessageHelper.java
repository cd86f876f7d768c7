package com.calnoza.fakechat.helper;

import android.content.Context;
import android.text.TextUtils;

import com.calnoza.fakechat.util.LoadingDialogHelper;
import com.calnoza.fakechat.util.ToastUtils;

/**
 * showLoading and hideLoading show and hide the shared loading dialog. showToast drops null or
 * empty text.
 */
public class MessageHelper {

    public void showLoading(Context context) {
        LoadingDialogHelper.showLoading(context);
    }

    public void hideLoading() {
        LoadingDialogHelper.dismissLoading();
    }

    public void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.showToast(message);
    }
}
