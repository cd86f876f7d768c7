/*
 * Bridges BillingClient connection callbacks into the emitter created by ensureConnected. A
 * successful setup emits true. A failed setup or a later disconnect emits an error, and that error
 * triggers the retry in the repository chains.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import io.reactivex.ObservableEmitter;

class BillingSetupListener implements BillingClientStateListener {

    /**
     * Untyped emitter that receives either true or a BillingException.
     */
    final ObservableEmitter callback;

    BillingSetupListener(BillingRepository repository, ObservableEmitter callback) {
        this.callback = callback;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.d("jdoe", "startConnection onBillingSetupFinished");
        // A null result counts as a failure.
        if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            callback.onNext(true);
        } else {
            callback.onError(new BillingException("连接错误", 2));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d("jdoe", "startConnection onBillingServiceDisconnected");
        callback.onError(new BillingException("连接断开", 3));
    }
}
