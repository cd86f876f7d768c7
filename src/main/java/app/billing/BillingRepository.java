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

import d.a.c_2;
import d.a.d_2;
import d.a.e_2;
import d.a.f_2;

import java.util.ArrayList;
import java.util.List;

public class BillingRepository {
    private c_2<BillingClient> connectClient(Context context) {
        return c_2.a((e_2<BillingClient>) (emitter) -> {
            Log.d("jdoe", "create start");
            BillingClient client = BillingClientHolder.getInstance(context).getBillingClient();
            if (client == null) {
                emitter.a(new BillingException("系统不支持谷歌订阅", 1));
            } else {
                emitter.a(client);
                emitter.a();
            }

        });
    }

    /**
     * 只支持了一个sku的购买
     */
    private c_2<PurchaseResult> launchPurchaseFlow(Activity activity, List<SkuDetails> skuDetails) {
        return c_2.a((e_2<PurchaseResult>) (emitter) -> {
            Log.d("jdoe", "purchase start");
            if (activity == null || skuDetails == null) {
                emitter.a(new BillingException("purchase参数为空", 4));
                return;
            }
            if (skuDetails.size() == 0) {
                emitter.a(new BillingException("要购买的商品为0", 6));
                return;
            }
            BillingClientHolder.getInstance(activity.getApplication()).addPurchaseListener(new PurchaseUpdateListener(BillingRepository.this, emitter, activity));
            final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails.get(0))
                    .build();
            BillingClientHolder.getInstance(activity.getApplication()).getBillingClient().launchBillingFlow(activity, flowParams);
        });
    }

    private c_2<Boolean> ensureConnected(BillingClient client) {
        Log.d("jdoe", "startConnection start");
        if (client.isReady()) {
            Log.d("jdoe", "已建立连接");
            return c_2.c(true);
        } else {
            Log.d("jdoe", "未始建立连接");
            return c_2.a((e_2<Boolean>) (emitter) -> {
                client.startConnection(new BillingSetupListener(BillingRepository.this, emitter));
            });
        }
    }

    public c_2<PurchaseResult> purchaseSubs(final Activity activity, final String sku) {
        if (activity == null || TextUtils.isEmpty(sku)) {
            return c_2.b(new BillingException("purchaseSubs参数为空", 4));
        }
        return connectClient(activity)
                .a((d.a.m.d_2<BillingClient, f_2<Boolean>>) (client) -> ensureConnected(client))
                .b(new RetryWithDelay(3))
                .a((d.a.m.d_2<Boolean, f_2<List<SkuDetails>>>) (connected) -> querySkuDetails(activity, sku, BillingClient.SkuType.SUBS))
                .a((d.a.m.d_2<List<SkuDetails>, f_2<PurchaseResult>>) (skuDetails) -> launchPurchaseFlow(activity, skuDetails));
    }

    /**
     * 只支持一个sku的查询
     */
    private c_2<List<SkuDetails>> querySkuDetails(Activity activity, String sku, String skuType) {
        return c_2.a((e_2<List<SkuDetails>>) (emitter) -> {
            Log.d("jdoe", "query start");
            if (activity == null || TextUtils.isEmpty(sku)) {
                emitter.a(new BillingException("query参数为空", 4));
                return;
            }
            final List<String> skuList = new ArrayList<>();
            skuList.add(sku);
            final SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build();
            BillingClientHolder.getInstance(activity).getBillingClient().querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
                Log.d("jdoe", "query querySkuDetailsAsync");
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList == null || skuDetailsList.size() == 0) {
                        emitter.a(new BillingException("查询到的商品为空", 6));
                        emitter.a();
                    } else {
                        emitter.a(skuDetailsList);
                    }
                } else {
                    emitter.a(new BillingException("查询错误：" + billingResult.getDebugMessage(), 5));
                }
            });
        });
    }

    private c_2<Integer> countItems(List<Purchase> purchases) {
        return c_2.a((e_2<Integer>) (emitter) -> {
            emitter.a(purchases == null ? 0 : purchases.size());
        });
    }

    public c_2<Integer> countPurchases(final Activity activity) {
        return querySubscriptions(activity).a((d.a.m.d_2<List<Purchase>, f_2<Integer>>) (purchases) -> countItems(purchases));
    }

    public c_2<PurchaseResult> purchaseInApp(final Activity activity, final String sku) {
        if (activity == null || TextUtils.isEmpty(sku)) {
            return c_2.b(new BillingException("purchaseSubs参数为空", 4));
        }
        return connectClient(activity)
                .a((d.a.m.d_2<BillingClient, f_2<Boolean>>) (client) -> ensureConnected(client))
                .b(new RetryWithDelay(3))
                .a((d.a.m.d_2<Boolean, f_2<List<SkuDetails>>>) (connected) -> querySkuDetails(activity, sku, BillingClient.SkuType.INAPP))
                .a((d.a.m.d_2<List<SkuDetails>, f_2<PurchaseResult>>) (skuDetails) -> launchPurchaseFlow(activity, skuDetails));
    }

    /**
     * @param skuType    BillingClient.SkuType.SUBS, BillingClient.SkuType.INAPP
     * @param appContext 其实是一个Activity
     */
    private c_2<List<Purchase>> queryPurchases(String skuType, Context appContext) {
        return c_2.a((e_2<List<Purchase>>) (emitter) -> {
            if (TextUtils.isEmpty(skuType) || appContext == null) {
                emitter.a(new BillingException("queryPurchases 参数为空", 4));
                return;
            }
            Purchase.PurchasesResult result = BillingClientHolder.getInstance(appContext).getBillingClient().queryPurchases(skuType);

            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                emitter.a(result.getPurchasesList());
            } else {
                emitter.a(new BillingException("queryPurchases 查询错误：" + result.getResponseCode(), 5));
            }
        });
    }

    public c_2<List<Purchase>> querySubscriptions(final Activity activity) {
        if (activity == null) {
            return c_2.b(new BillingException("querySub参数为空", 4));
        }

        return connectClient(activity)
                .a((d.a.m.d_2<BillingClient, f_2<Boolean>>) (client) -> ensureConnected(client))
                .b(new RetryWithDelay(3))
                .a((d.a.m.d_2<Boolean, f_2<List<Purchase>>>) (connected) -> queryPurchases(BillingClient.SkuType.SUBS, activity));
    }

    public c_2<BillingResult> acknowledgePurchase(final Context context, final Purchase purchase) {
        if (purchase == null || context == null) {
            return c_2.b(new BillingException("acknowledgePurchase参数为空", 4));
        }
        return c_2.a(new e_2<BillingResult>() {
            @Override
            public void a(d_2<BillingResult> emitter) {
                AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                builder.setPurchaseToken(purchase.getPurchaseToken());
                final AcknowledgePurchaseParams ackParams = builder.build();
                BillingClientHolder.getInstance(context).getBillingClient().acknowledgePurchase(ackParams,
                        new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                emitter.a(billingResult);
                            }
                        });
            }
        });
    }
}
