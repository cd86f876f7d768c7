/*
 * Fills in the hooks of a base subscription screen. It supplies three plans (getOptionCount),
 * their texts and product ids (getOption, getItemText, getProductId) and fixed tip and explanation
 * resources. purchase subscribes with a product id and stores the outcome under sub_status. start
 * launches the screen from any context.
 */
package com.calnoza.fakechat.more;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.billing.ResultCallback;
import app.billing.SubscriptionUtil;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.helper.MessageHelper;
import com.calnoza.fakechat.util.PrefsUtils;
import com.dalvirio.subbiz.ui.DefaultSubActivity;
import com.dalvirio.subbiz.ui.SubActivity.PlanOption;

public class SubImplActivity extends DefaultSubActivity {

    public static final String TAG = SubImplActivity.class.getName();
    /**
     * Only three ids; getProductId reaches them through the item numbers 0, 2 and 3.
     */
    public static String[] productIds = new String[]{
            "faketextmessage_vip_6month_freetrial3days",
            "faketextmessage_vip_6month_trial1month",
            "faketextmessage_vip_3month"};

    private MessageHelper dialogHelper;

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SubImplActivity.class);
        // NEW_TASK lets start work from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected String getItemText(int planIndex) {

        // Any index other than 0 to 2 yields an empty string.
        switch (planIndex) {
            case 0:
                return resolveText(R.string.seven_day);
            case 1:
                return resolveText(R.string.one_month);
            case 2:
                return resolveText(R.string.three_month);
        }
        return "";
    }

    @Override
    public PlanOption getOption(int planIndex) {

        switch (planIndex) {
            case 0:
                // getProductId is called with 0, 2 and 3 rather than the plan index, matching its
                // case labels; e.g. plan 1 calls getProductId(2), which returns productIds[1].
                // Plan 0 passes -1 for its sale price resource.
                return new PlanOption(R.string.six_month,
                        R.string.try_now,
                        R.string.seven_day,
                        -1,
                        R.string.seven_tip_1,
                        getProductId(0));

            case 1:

                return new PlanOption(R.string.one_month,
                        R.string.one_month_bottom,
                        R.string.one_month_origin,
                        R.string.one_month_sale,
                        R.string.one_tip_1,
                        getProductId(2));

            case 2:

                return new PlanOption(R.string.three_month,
                        R.string.three_month_bottom,
                        R.string.three_month_origin,
                        R.string.three_month_sale,
                        R.string.three_tip_1,
                        getProductId(3));
        }

        // Indices past 2 return null.
        return null;
    }

    @Override
    public void purchase(String productId) {
        // A null or empty id is ignored before any loading dialog appears.
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        Log.d(TAG, "SubImplActivity--onSub: " + (productId == null ? "" : productId));
        dialogHelper.showLoading(this);
        SubscriptionUtil.subscribe(this, productId, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean success) {//success 是否 购买成功

                // The result is stored even without a helper; only the dialog and toast steps
                // check for null.
                PrefsUtils.putPrankBoolean("sub_status", success);
                if (dialogHelper != null) {
                    dialogHelper.hideLoading();
                    dialogHelper.showToast(success ? "Sub  Success" : "Sub Failed");
                }
            }
        });
    }

    @Override
    public int getExplainRes() {

        return R.string.seven_tip_1;
    }

    @Override
    public int getTopTipRes() {
        return R.string.top_tip;
    }

    @Override
    public int getOptionCount() {
        return 3;
    }

    @Override
    protected void initView() {
        super.initView();

        // purchase calls showLoading on this helper without a null check, so it relies on initView
        // having run first.
        dialogHelper = new MessageHelper();
    }

    @Override
    protected String getProductId(int item) {
        // Item numbers 0, 2 and 3 map to productIds[0], [1] and [2]; e.g. 2 gives the trial1month
        // id, while 1 or any other number gives an empty string.
        String productId = "";
        switch (item) {
            case 0:
                productId = productIds[0];
                break;
            case 2:
                productId = productIds[1];
                break;
            case 3:
                productId = productIds[2];
                break;
        }
        return productId;
    }

    @Override
    protected int getSubProRes() {
        return R.string.sub_pro;
    }

}
