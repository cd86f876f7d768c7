package app.billing;

import android.app.Activity;
import android.util.Log;

import app.plugin.common.ContextHolder;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import d.a.c_2;

public class BillingHelper {
	
	public static final String TAG = "c.l.e.f.v";

	private static BillingRepository repository = new BillingRepository();

	public static c_2<Integer> countPurchases(Activity activity) {
		return repository.countPurchases(activity);
	}

	public static c_2<PurchaseResult> purchaseSubs(Activity act, String itemSKU) {
		return repository.purchaseSubs(act, itemSKU);
	}

	public static c_2<PurchaseResult> purchaseInApp(Activity act, String itemSKU) {
		return repository.purchaseInApp(act, itemSKU);
	}

	public static void acknowledgeIfNeeded(Purchase sub) {
		Log.d(TAG, "GoogleInAppBillingHelper--tryAcknowledge: 开始");
		if (sub.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !sub.isAcknowledged()) {
			repository.acknowledgePurchase(ContextHolder.getContext(), sub).a(new d.a.m.c_2<BillingResult>() {
				@Override
				public void a(BillingResult billingResult) {
					Log.d(TAG, "tryAcknowledge 确认购买的结果：" + billingResult.getResponseCode());
				}
			});
		}
	}

	public static abstract class BillingObserver<T> implements d.a.h<T> {
		/**订阅*/
		@Override
		public void a(d.a.k.b_2 d) {
			Log.d("jdoe", "订阅 onSubscribe");
		}

		@Override
		public void a(T value) {
			Log.d("jdoe", "订阅 onNext");
			onSuccess(value);
		}

		@Override
		public void a(Throwable e) {
			Log.d("jdoe", "订阅 onError");
			onErr(e);
		}

		@Override
		public void a() {
			Log.d("jdoe", "订阅 onComplete");
		}

		public abstract void onSuccess(T obj);

		public abstract void onErr(Throwable e);
	}
}
