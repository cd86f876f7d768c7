package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import d.a.d_2;

class BillingSetupListener implements BillingClientStateListener {

    final d_2 callback;

    BillingSetupListener(BillingRepository repository, d_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.d("jdoe", "startConnection onBillingSetupFinished");
        if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            callback.a(true);
        } else {
            callback.a(new BillingException("连接错误", 2));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d("jdoe", "startConnection onBillingServiceDisconnected");
        callback.a(new BillingException("连接断开", 3));
    }
}
