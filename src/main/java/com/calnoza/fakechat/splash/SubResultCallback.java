package com.calnoza.fakechat.splash;

import app.billing.ResultCallback;

import com.calnoza.fakechat.util.PrefsUtils;

class SubResultCallback implements ResultCallback<Boolean> {

    final SubTestActivity activity;

    SubResultCallback(SubTestActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onResult(Boolean success) {
        // Written before the helper check, so sub_status is stored even when messageHelper is
        // null; SplashActivity skips ads when it is true.
        PrefsUtils.putPrankBoolean("sub_status", success);

        if (activity.messageHelper != null) {
            activity.messageHelper.hideLoading();
            activity.messageHelper.showToast(success ? "Sub  Success" : "Sub Failed");
        }
    }
}
