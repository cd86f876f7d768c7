/*
 * Static front door to one shared BillingRepository. It forwards purchase and count requests, and
 * it fires acknowledgements without waiting for them. BillingObserver reduces RxJava's four
 * Observer callbacks to two: onSuccess for each emitted value and onErr for a failure.
 * PurchaseUtil and SubscriptionUtil subclass it.
 */
package app.billing;

import android.app.Activity;
import android.util.Log;

import com.calnoza.fakechat.MainApplication;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import io.reactivex.Observable;

public class BillingHelper {
	
	public static final String TAG = "BillingHelper";

	private static BillingRepository repository = new BillingRepository();

	public static Observable<Integer> countPurchases(Activity activity) {
		return repository.countPurchases(activity);
	}

	public static Observable<PurchaseResult> purchaseSubs(Activity act, String itemSKU) {
		return repository.purchaseSubs(act, itemSKU);
	}

	public static Observable<PurchaseResult> purchaseInApp(Activity act, String itemSKU) {
		return repository.purchaseInApp(act, itemSKU);
	}

	/**
	 * Only a purchase that is PURCHASED and not yet acknowledged is sent, and its result is only
	 * logged. The application context from MainApplication is used, so no Activity is needed.
	 */
	public static void acknowledgeIfNeeded(Purchase sub) {
		Log.d(TAG, "GoogleInAppBillingHelper--tryAcknowledge: 开始");
		if (sub.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !sub.isAcknowledged()) {
			repository.acknowledgePurchase(MainApplication.getInstance(), sub).subscribe(new io.reactivex.functions.Consumer<BillingResult>() {
				@Override
				public void accept(BillingResult billingResult) {
					Log.d(TAG, "tryAcknowledge 确认购买的结果：" + billingResult.getResponseCode());
				}
			});
		}
	}

	public static abstract class BillingObserver<T> implements io.reactivex.Observer<T> {
		/**订阅*/
		@Override
		public void onSubscribe(io.reactivex.disposables.Disposable d) {
			Log.d("jdoe", "订阅 onSubscribe");
		}

		/**
		 * Each emitted value goes to onSuccess. onComplete is only logged, so subclasses get no
		 * completion signal.
		 */
		@Override
		public void onNext(T value) {
			Log.d("jdoe", "订阅 onNext");
			onSuccess(value);
		}

		@Override
		public void onError(Throwable e) {
			Log.d("jdoe", "订阅 onError");
			onErr(e);
		}

		@Override
		public void onComplete() {
			Log.d("jdoe", "订阅 onComplete");
		}

		public abstract void onSuccess(T obj);

		public abstract void onErr(Throwable e);
	}
}
