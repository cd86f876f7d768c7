package com.calnoza.fakechat.splash;

import app.billing.ResultCallback;

import com.calnoza.fakechat.util.PrefsUtils;

class SubResultCallback implements ResultCallback<Boolean> {

    final SubTestActivity activity;

    SubResultCallback(SubTestActivity activity2) {
        this.activity = activity2;
    }

    @Override 
    public void onResult(Boolean success) {
        // Written before the helper check, so sub_status is stored even when billingHelper is
        // null; SplashActivity skips ads when it is true.
        PrefsUtils.putPrankBoolean("sub_status", success);

        if (activity.billingHelper != null) {
            activity.billingHelper.release();
            activity.billingHelper.showToast(success ? "Sub  Success" : "Sub Failed");
        }
    }
}
