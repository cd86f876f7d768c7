/*
 * Shows a subscription picker. Four plan cards are inflated into a horizontal strip; tapping one
 * highlights it, copies its title to the subscribe button and swaps the explanation text, and
 * tapping the button subscribes to the selected product. Each card carries its product id as its
 * plain tag and its position under second_tag; selectItem moves the product id onto tvSub's tag,
 * which onClick reads when subscribing. onCreate binds the views and creates itemViews before the
 * first addSubItem call, then selects the first card so the button starts with a product.
 */
package com.calnoza.fakechat.more;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.billing.SubscriptionUtil;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.helper.MessageHelper;
import com.calnoza.fakechat.helper.TitleBarHelper;
import com.calnoza.fakechat.util.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SubActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.tv_top_tip)
    TextView tvTopTip;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_qa)
    TextView tvQa;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.sc_conent)
    LinearLayout scConent;

    /**
     * Every card added by addSubItem, in insertion order; selectItem walks this list to recolor
     * and reselect the cards.
     */
    private List<View> itemViews;
    private MessageHelper dialogHelper;
    private TitleBarHelper titleBar;


    /**
     * Builds one plan card; a null or empty text leaves the layout's default text in place, as the
     * 1 Year card's null sale price does. The index chooses the explanation in selectItem, and
     * only 0 to 3 have a text.
     */
    private void addSubItem(String topText, String bottomText,
                            String priceOrigin, String priceSale, String productId, int index) {

        // Inflated against scConent with attachToRoot false so it gets the strip's layout params,
        // then added explicitly below.
        View view = LayoutInflater.from(this).inflate(R.layout.v_item_sub, scConent, false);
        itemViews.add(view);
        // The listener is set before the tags, but taps only arrive after this method returns, by
        // which time both tags are set.
        view.setOnClickListener((View v) -> selectItem(v));

        TextView tvTop = view.findViewById(R.id.tv_top);
        TextView tvBottom = view.findViewById(R.id.tv_bottom);
        TextView tvPriceOrigin = view.findViewById(R.id.tv_origin_price);
        TextView tvPriceSale = view.findViewById(R.id.tv_sale_price);
        // setFlags replaces all of the paint's flags with strike-through alone rather than adding
        // it.
        tvPriceSale.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        if (!TextUtils.isEmpty(topText)) {
            tvTop.setText(topText);
        }

        if (!TextUtils.isEmpty(bottomText)) {
            tvBottom.setText(bottomText);
        }

        if (!TextUtils.isEmpty(priceOrigin)) {
            tvPriceOrigin.setText(priceOrigin);
        }
        if (!TextUtils.isEmpty(priceSale)) {
            tvPriceSale.setText(priceSale);
        }
        scConent.addView(view);

        // The plain tag holds the product id that selectItem later copies to tvSub.
        view.setTag(productId);

        // A keyed tag needs an id resource as its key, hence second_tag; it holds the card's
        // position.
        view.setTag(R.id.second_tag, index);
    }

    private void selectItem(View selectView) {

        if (selectView == null) {
            return;
        }

        // One pass recolors every card: the selected one gets colorPrimary and the selected state,
        // the others gray and unselected.
        for (View item : itemViews) {

            int textColor = getResources().getColor(R.color.gray);
            if (selectView == item) {
                textColor = getResources().getColor(R.color.colorPrimary);
                TextView tvTop = item.findViewById(R.id.tv_top);
                // The button shows the chosen card's title and takes its product id; e.g. tapping
                // the second card sets tvSub's tag to "prankcall_6monthsvip_subscription01".
                tvSub.setText(tvTop.getText());
                tvSub.setTag(selectView.getTag());
                item.setSelected(true);

            } else {

                item.setSelected(false);
            }
            TextView tvTop = item.findViewById(R.id.tv_top);
            TextView tvBottom = item.findViewById(R.id.tv_bottom);
            TextView tvPriceOrigin = item.findViewById(R.id.tv_origin_price);
            TextView tvPriceSale = item.findViewById(R.id.tv_sale_price);

            tvTop.setTextColor(textColor);
            tvBottom.setTextColor(textColor);
            tvPriceOrigin.setTextColor(textColor);
            tvPriceSale.setTextColor(textColor);

            // The explanation depends only on the selected card's index, not on the loop item, so
            // each pass sets the same text; an index outside 0 to 3 leaves the previous text.
            Object tag = selectView.getTag(R.id.second_tag);
            if (tag instanceof Integer) {
                int index = (int) tag;
                switch (index) {
                    case 0:
                        tvExplain.setText("You agree to free trial 3 days for 1 Year VIP.You can get best prices for USD$45.99 a year if you renew it 3 days later. No charges will be billed to you for a free trial period.Please remember to cancel the subscription when it  expires,otherwise it may be changed to automatically renews.Certainly,you can manage(turn off) your subscripitions on your Account\\'s settings anytime!");
                        break;
                    case 1:
                        tvExplain.setText("You agree to subscribe VIP 6 months.You can get best prices for USD$15.99/6 months. Please remember to cancel the subscription when it  expires,otherwise it may be changed to automatically renews.Certainly,you can manage(turn off) your subscripitions on your Account\\'s settings anytime!");
                        break;
                    case 2:
                        tvExplain.setText("You agree to subscribe VIP 1 month for USD$1.99.You can get best prices for USD$45.99 a year if you renew it 3 days later. Please remember to cancel the subscription when it expires,otherwise it may be changed to automatically renews.Certainly,you can manage(turn off) your subscripitions on your Account\\'s settings anytime!");
                        break;
                    case 3:
                        tvExplain.setText("You agree to subscribe VIP 3 month for USD$7.49.You can get best prices for USD$9.99/3 months if you renew it 3 months later. Please remember to cancel the subscription when it expires,otherwise it may be changed to automatically renews.Certainly,you can manage(turn off) your subscripitions on your Account\\'s settings anytime!");
                        break;
                }
            }
        }
    }

    private String getStringRes(int resId) {
        return getResources().getString(resId);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Back arrow of the title bar, which onCreate points at this listener.
            case R.id.iv_back:

                finish();
                break;

            case R.id.tv_sub:

                // The tag is the product id copied by selectItem; if it is null, the tap is
                // ignored.
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }

                if (tag instanceof String) {

                    // The loading dialog stays up until the billing callback hides it; the result
                    // is stored under sub_status before the toast.
                    dialogHelper.showLoading(this);
                    SubscriptionUtil.subscribe(this, (String) tag, success -> {
                        PrefsUtils.putPrankBoolean("sub_status", success);
                        dialogHelper.hideLoading();
                        dialogHelper.showToast(success ? "Sub  Success" : "Sub Failed");
                    });
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new TitleBarHelper();
        // The title bar helper inflates activity_sub around its own bar, so views are bound
        // against getContentView and not against the activity.
        titleBar.setupActivity(R.layout.activity_sub, this);

        titleBar.getBackButton().setOnClickListener(this);
        titleBar.getTitleText().setText(getResources().getString(R.string.sub_pro));
        ButterKnife.bind(this, titleBar.getContentView());
        // Has to exist before the addSubItem calls, which append to it.
        itemViews = new ArrayList<>();

        dialogHelper = new MessageHelper();

        // The call order fixes the indices 0 to 3 that choose the explanation text in selectItem.
        addSubItem("1 Year",
                getStringRes(R.string.try_now),
                getStringRes(R.string.seven_day),
                null,
                "prankcall_1yearvip_subscription01",0);

        addSubItem(getStringRes(R.string.six_month),

                getStringRes(R.string.six_month_bottom),
                getStringRes(R.string.six_month_origin),
                getStringRes(R.string.six_month_sale),
                "prankcall_6monthsvip_subscription01",1);

        addSubItem(getStringRes(R.string.one_month),
                getStringRes(R.string.one_month_bottom),
                getStringRes(R.string.one_month_origin),
                getStringRes(R.string.one_month_sale),
                "prankcall_1monthvip_subscription01",2);

        addSubItem(getStringRes(R.string.three_month),
                getStringRes(R.string.three_month_bottom),
                getStringRes(R.string.three_month_origin),
                getStringRes(R.string.three_month_sale),
                "prankcall_3monthsvip_subscription01"
                ,3);

        // Selecting the first card gives tvSub a product id before its click listener is attached
        // on the next line.
        selectItem(itemViews.get(0));
        tvSub.setOnClickListener(this);
    }
}
