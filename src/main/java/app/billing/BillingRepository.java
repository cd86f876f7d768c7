/*
 * Builds the RxJava chains that connect the shared BillingClient, look up a product, launch the
 * purchase screen, list owned subscriptions and acknowledge purchases. Public methods check their
 * arguments eagerly and return Observable.error on bad input. Otherwise they compose private
 * Observable.create steps in a fixed order: get the client, ensure the connection (retried up to
 * three times, one second apart), query, then act. Each step wraps an asynchronous library
 * callback and emits through a listener object, so nothing runs until the caller subscribes.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class BillingRepository {
    /**
     * Emits the holder's client, or an error if it is null. The client is built only once, so
     * every resubscription caused by a retry gets the same instance.
     */
    private Observable<BillingClient> connectClient(Context context) {
        return Observable.create(emitter -> {
            Log.d("jdoe", "create start");
            BillingClient client = BillingClientHolder.getInstance(context).getBillingClient();
            if (client == null) {
                emitter.onError(new BillingException("系统不支持谷歌订阅", 1));
            } else {
                emitter.onNext(client);
                emitter.onComplete();
            }

        });
    }

    /**
     * 只支持了一个sku的购买
     */
    private Observable<PurchaseResult> launchPurchaseFlow(Activity activity, List<SkuDetails> skuDetails) {
        // The PurchaseUpdateListener is registered before launchBillingFlow so that the purchase
        // update that follows has a listener to reach. That listener, not this block, later
        // finishes the emitter with the result or an error.
        return Observable.create(emitter -> {
            Log.d("jdoe", "purchase start");
            if (activity == null || skuDetails == null) {
                emitter.onError(new BillingException("purchase参数为空", 4));
                return;
            }
            if (skuDetails.size() == 0) {
                emitter.onError(new BillingException("要购买的商品为0", 6));
                return;
            }
            BillingClientHolder.getInstance(activity.getApplication()).addPurchaseListener(new PurchaseUpdateListener(BillingRepository.this, emitter, activity));
            final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails.get(0))
                    .build();
            BillingClientHolder.getInstance(activity.getApplication()).getBillingClient().launchBillingFlow(activity, flowParams);
        });
    }

    /**
     * Readiness is checked each time a client arrives, so every retry re-checks it. A ready client
     * yields true at once without reconnecting. Otherwise startConnection reports through
     * BillingSetupListener, and its error is what lets retryWhen further up resubscribe.
     */
    private Observable<Boolean> ensureConnected(BillingClient client) {
        Log.d("jdoe", "startConnection start");
        if (client.isReady()) {
            Log.d("jdoe", "已建立连接");
            return Observable.just(true);
        } else {
            Log.d("jdoe", "未始建立连接");
            return Observable.create(emitter -> {
                client.startConnection(new BillingSetupListener(BillingRepository.this, emitter));
            });
        }
    }

    public Observable<PurchaseResult> purchaseSubs(final Activity activity, final String sku) {
        if (activity == null || TextUtils.isEmpty(sku)) {
            return Observable.error(new BillingException("purchaseSubs参数为空", 4));
        }
        // retryWhen sits after the connection steps only. With RetryWithDelay(3), errors one to
        // three each wait a second and resubscribe from connectClient, and the fourth error passes
        // through. Query and purchase errors below retryWhen are never retried.
        return connectClient(activity)
                .flatMap(client -> ensureConnected(client))
                .retryWhen(new RetryWithDelay(3))
                .flatMap(connected -> querySkuDetails(activity, sku, BillingClient.SkuType.SUBS))
                .flatMap(skuDetails -> launchPurchaseFlow(activity, skuDetails));
    }

    /**
     * 只支持一个sku的查询
     */
    private Observable<List<SkuDetails>> querySkuDetails(Activity activity, String sku, String skuType) {
        // Asks about a single product id of the given type. An OK answer with a null or empty list
        // is treated as an error. Any other response code becomes an error carrying the library's
        // debug message. A non-empty list is emitted for launchPurchaseFlow.
        return Observable.create(emitter -> {
            Log.d("jdoe", "query start");
            if (activity == null || TextUtils.isEmpty(sku)) {
                emitter.onError(new BillingException("query参数为空", 4));
                return;
            }
            final List<String> skuList = new ArrayList<>();
            skuList.add(sku);
            final SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build();
            BillingClientHolder.getInstance(activity).getBillingClient().querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
                Log.d("jdoe", "query querySkuDetailsAsync");
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList == null || skuDetailsList.size() == 0) {
                        emitter.onError(new BillingException("查询到的商品为空", 6));
                        emitter.onComplete();
                    } else {
                        emitter.onNext(skuDetailsList);
                    }
                } else {
                    emitter.onError(new BillingException("查询错误：" + billingResult.getDebugMessage(), 5));
                }
            });
        });
    }

    /**
     * Emits the list size and counts null as zero; for example, two owned subscriptions yield 2.
     */
    private Observable<Integer> countItems(List<Purchase> purchases) {
        return Observable.create(emitter -> {
            emitter.onNext(purchases == null ? 0 : purchases.size());
        });
    }

    /**
     * Counts subscriptions only; SubscriptionUtil turns the number into its status codes.
     */
    public Observable<Integer> countPurchases(final Activity activity) {
        return querySubscriptions(activity).flatMap(purchases -> countItems(purchases));
    }

    /**
     * Same chain as purchaseSubs, but the product is looked up as an in-app item.
     */
    public Observable<PurchaseResult> purchaseInApp(final Activity activity, final String sku) {
        if (activity == null || TextUtils.isEmpty(sku)) {
            return Observable.error(new BillingException("purchaseSubs参数为空", 4));
        }
        return connectClient(activity)
                .flatMap(client -> ensureConnected(client))
                .retryWhen(new RetryWithDelay(3))
                .flatMap(connected -> querySkuDetails(activity, sku, BillingClient.SkuType.INAPP))
                .flatMap(skuDetails -> launchPurchaseFlow(activity, skuDetails));
    }

    /**
     * @param skuType    BillingClient.SkuType.SUBS, BillingClient.SkuType.INAPP
     */
    private Observable<List<Purchase>> queryPurchases(String skuType, Context context) {
        // The library's queryPurchases returns its result directly, so the emission happens inside
        // subscribe. The returned list is emitted as it is and may be null, which countItems
        // handles.
        return Observable.create(emitter -> {
            if (TextUtils.isEmpty(skuType) || context == null) {
                emitter.onError(new BillingException("queryPurchases 参数为空", 4));
                return;
            }
            Purchase.PurchasesResult result = BillingClientHolder.getInstance(context).getBillingClient().queryPurchases(skuType);

            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                emitter.onNext(result.getPurchasesList());
            } else {
                emitter.onError(new BillingException("queryPurchases 查询错误：" + result.getResponseCode(), 5));
            }
        });
    }

    public Observable<List<Purchase>> querySubscriptions(final Activity activity) {
        if (activity == null) {
            return Observable.error(new BillingException("querySub参数为空", 4));
        }

        // As in purchaseSubs, only the connection is retried before owned subscriptions are read.
        return connectClient(activity)
                .flatMap(client -> ensureConnected(client))
                .retryWhen(new RetryWithDelay(3))
                .flatMap(connected -> queryPurchases(BillingClient.SkuType.SUBS, activity));
    }

    /**
     * Sends the purchase token to the library and emits the BillingResult from its callback. The
     * subscription made in BillingHelper only logs it.
     */
    public Observable<BillingResult> acknowledgePurchase(final Context context, final Purchase purchase) {
        if (purchase == null || context == null) {
            return Observable.error(new BillingException("acknowledgePurchase参数为空", 4));
        }
        return Observable.create(new ObservableOnSubscribe<BillingResult>() {
            @Override
            public void subscribe(ObservableEmitter<BillingResult> emitter) {
                AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                builder.setPurchaseToken(purchase.getPurchaseToken());
                final AcknowledgePurchaseParams ackParams = builder.build();
                BillingClientHolder.getInstance(context).getBillingClient().acknowledgePurchase(ackParams,
                        new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                emitter.onNext(billingResult);
                            }
                        });
            }
        });
    }
}
