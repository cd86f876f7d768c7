/*
 * Offers two products: a VIP subscription (type 1), which is selected at start, and a Premium
 * one-off purchase (type 2). Card sizes are chosen so that two cards fill the screen width, and
 * the texts depend on the type. purchase shows a loading dialog and calls the billing helper that
 * matches the type. Its callback hides the dialog, shows a toast and records the result.
 * progressDialog is created in initView, so it must have run before purchase.
 */
package com.calnoza.fakechat.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calnoza.fakechat.helper.MessageHelper;
import app.billing.PurchaseUtil;
import app.billing.ResultCallback;
import app.billing.SubscriptionUtil;
import core.lib.base.util.ScreenUtils;
import com.calnoza.fakechat.util.DimenUtils;

import com.calnoza.fakechat.MainApplication;
import com.calnoza.fakechat.R;
import com.calnoza.fakechat.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class PurchaseActivity extends AbstractPurchaseActivity {

    private MessageHelper progressDialog;

    @Override
    protected List<PurchaseItem> getItems() {
        // Each call builds new items, so selection flags changed by clicks are not carried into a
        // later call.
        List<PurchaseItem> ret = new ArrayList<>();
        PurchaseItem vip = new PurchaseItem("VIP", "*Unlock all locked features\n*Romove ads\n*"
                + ResourceUtils.getString(R.string.offline), ResourceUtils.getString(R.string.vip_bottom),
                "faketextmessage_vip_1month", 1);
        // Sets the starting selection, and the adapter's highlight and getSelectedItem follow this
        // flag.
        vip.selected = true;
        ret.add(vip);
        PurchaseItem premium = new PurchaseItem("Premium", "*Unlock all locked features",
                ResourceUtils.getString(R.string.premium_bottom),
                "faketextmessage_premium", 2);
        ret.add(premium);
        return ret;
    }

    @Override
    protected int getSpacing() {
        return DimenUtils.dpToPx(6f);
    }

    @Override
    protected int getItemWidth() {
        // Each card gets the spacing on both sides, so two cards use four spacings. With a 1080 px
        // screen and an 18 px spacing, a card is (1080 - 72) / 2 = 504 px wide, and 2 × (504 + 36)
        // = 1080. Integer division can drop a pixel.
        return (ScreenUtils.getScreenWidth() - 4 * getSpacing()) / 2;
    }

    @Override
    protected String getExplainText(PurchaseItem selectedItem) {
        if (selectedItem == null) return "";
        // Type 2 gets the purchase explanation; every other type, including 1, gets the
        // subscription one.
        return ResourceUtils.getString(selectedItem.type == 2 ? R.string.purchase_explain : R.string.sub_explain);
    }

    @Override
    protected void purchase(PurchaseItem selectedItem) {
        if (selectedItem == null) return;
        // Type 1 goes to SubscriptionUtil and type 2 to PurchaseUtil. Any other type does nothing.
        if (selectedItem.type == 1) {
            progressDialog.showLoading(this);
            SubscriptionUtil.subscribe(this, selectedItem.productId, new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    if (progressDialog != null) {
                        progressDialog.hideLoading();
                        progressDialog.showToast(result ? "Sub success" : "Sub Failed");
                    }
                    // Placed outside the null check, so the result is stored even without a
                    // dialog.
                    com.calnoza.fakechat.helper.SubscriptionUtil.setSubscribed(result);
                }
            });
        } else if (selectedItem.type == 2) {
            progressDialog.showLoading(this);
            // Held in a final local so the callback records the result under this product id.
            final String productId = selectedItem.productId;
            PurchaseUtil.purchase(this, productId, new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    if (progressDialog != null) {
                        progressDialog.hideLoading();
                        progressDialog.showToast(result ? "Purchase Success" : "Purchase Failed");
                    }
                    com.calnoza.fakechat.helper.SubscriptionUtil.setPurchased(productId, result);
                }
            });

        }
    }

    @Override
    protected void initView() {
        super.initView();
        progressDialog = new MessageHelper();
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after the base initData, so the list and texts are already bound when the header is
        // set.
        setHeaderText(ResourceUtils.getString(R.string.vip_and_premium));
    }

    @Override
    protected String getSubText(PurchaseItem selectedItem) {
        if (selectedItem == null) return "";
        String s = "";
        // Type 2 gets the lifetime text and type 1 the trial text; any other type gets an empty
        // string.
        if (selectedItem.type == 2) {
            s = "One-off purchase, life time use";
        } else if (selectedItem.type == 1) {
            s = "Free Trial 3 Days";
        }
        return s;
    }

    public static void launch(Context context) {
        // A null context does nothing.
        if (context == null) return;
        Intent intent = new Intent(context, PurchaseActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; from an
        // Activity, the new screen joins that Activity's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
