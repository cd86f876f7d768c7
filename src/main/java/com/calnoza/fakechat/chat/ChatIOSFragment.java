/*
 * Builds a menu of six rows from a map of click type to label, with a banner ad placed in the
 * layout. Each row keeps its type as an Integer tag, and a click reads it back. For types 1 to 5,
 * the purchase screen opens when needsPurchase() is true, and otherwise the person list opens with
 * that type and 2. Type 6 opens the iOS guide, and type 7 opens SubImplActivity. The banner is
 * shown while the views are bound and passed to hideForSubscribers in onShowAds.
 */
package com.calnoza.fakechat.chat;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.base.BaseFragment;
import com.calnoza.fakechat.helper.AdManager;
import com.calnoza.fakechat.helper.SubscriptionUtil;
import com.calnoza.fakechat.more.SubImplActivity;
import com.calnoza.fakechat.purchase.PurchaseActivity;
import com.calnoza.fakechat.util.ActivityNavigator;
import com.calnoza.fakechat.util.ResourceUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChatIOSFragment extends BaseFragment implements View.OnClickListener {



    /**
     * Keys are the click types. The LinkedHashMap keeps insertion order, and that order is the
     * on-screen row order.
     */
    private LinkedHashMap<Integer, String> menuItems;


    @BindView(R.id.fl_ad_banner)
    FrameLayout flAdBanner;
    @BindView(R.id.ll_menu_list)
    LinearLayout llMenuList;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    protected boolean usesBarLayout() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_pic;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        populateMenu();
        // The banner is shown after the rows are built, in the same bind step.
        AdManager.showAdmobBanner(flAdBanner);
    }

    @Override
    public void onShowAds() {
        super.onShowAds();
        AdManager.hideForSubscribers(flAdBanner);
    }

    private void populateMenu() {
        menuItems = new LinkedHashMap<>();
        menuItems.put(1, ResourceUtils.getString(R.string.whatsapp_fake));
        menuItems.put(2, ResourceUtils.getString(R.string.wechat_fake));
        menuItems.put(3, ResourceUtils.getString(R.string.messenger_fake));
        // Type 5 is inserted before type 4, so it sits above it on screen. The key, not the
        // position, decides the click action.
        menuItems.put(5, ResourceUtils.getString(R.string.instagram_fake));
        menuItems.put(4, ResourceUtils.getString(R.string.line_fake));
        menuItems.put(6, ResourceUtils.getString(R.string.use_guide_ios));
        for (Map.Entry<Integer, String> entry : menuItems.entrySet()) {
            llMenuList.addView(createMenuItem(entry.getKey(), entry.getValue()));
        }
        tvTitle.setText(ResourceUtils.getString(R.string.fake_chat_ios));
    }

    private View createMenuItem(int type, String name) {
        // attachToRoot is false, so populateMenu adds each row itself.
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_menu, llMenuList, false /* attachToRoot*/);
        TextView tv_btn_name = (TextView) rl.findViewById(R.id.tv_btn_name);
        // The VIP badge shows only when the displayed text matches one of the five chat strings
        // and needsPurchase() is true. The guide row never gets it.
        boolean isVip = isVipItem(name);
        ImageView icVip = (ImageView) rl.findViewById(R.id.iv_vip);
        icVip.setVisibility(isVip ? View.VISIBLE : View.INVISIBLE);
        tv_btn_name.setText(name);
        // The Integer tag is what onClick unboxes to int. A clicked view without it would throw
        // there.
        rl.setTag(type);
        rl.setOnClickListener(this);
        return rl;
    }

    private boolean isVipItem(String itemName) {
        boolean isVipMenu = TextUtils.equals(itemName, getResources().getString(R.string.wechat_fake)) ||
                TextUtils.equals(itemName, getResources().getString(R.string.messenger_fake)) ||
                TextUtils.equals(itemName, getResources().getString(R.string.line_fake)) ||
                TextUtils.equals(itemName, ResourceUtils.getString(R.string.instagram_fake)) ||
                TextUtils.equals(itemName, getResources().getString(R.string.whatsapp_fake));
        // The purchase state is read once per row as it is built, so the badge shows the state at
        // that moment and is not updated later.
        boolean locked = SubscriptionUtil.needsPurchase();
        return isVipMenu && locked;
    }

    @Override
    public void onClick(View v) {
        // Cast straight from the tag set in createMenuItem. A null tag makes the unboxing throw
        // NullPointerException.
        int opt = (int) v.getTag();
        switch (opt) {
            case 1:
                // When needsPurchase() is true the purchase screen opens instead of the person list.
                // The same pattern repeats for types 2 to 5.
                if(SubscriptionUtil.needsPurchase()) {
                    // VIP 功能
                    PurchaseActivity.launch(getContext());
                }else {
                    // 免费功能
                    ActivityNavigator.openPersonList(getActivity(), 1, 2);
                }

                break;
            case 2:
                if(SubscriptionUtil.needsPurchase()) {
                    // VIP 功能
                    PurchaseActivity.launch(getContext());
                }else {
                    // 免费功能
                    ActivityNavigator.openPersonList(getActivity(), 2, 2);
                }


                break;
            case 3:
                if(SubscriptionUtil.needsPurchase()) {
                    // VIP 功能
                    PurchaseActivity.launch(getContext());
                }else {
                    // 免费功能
                    ActivityNavigator.openPersonList(getActivity(), 3, 2);
                }
                break;
            case 4:
                if(SubscriptionUtil.needsPurchase()) {
                    // VIP 功能
                    PurchaseActivity.launch(getContext());
                }else {
                    // 免费功能
                    ActivityNavigator.openPersonList(getActivity(), 4, 2);
                }
                break;
            case 5:
                if(SubscriptionUtil.needsPurchase()) {
                    // VIP 功能
                    PurchaseActivity.launch(getContext());
                }else {
                    // 免费功能
                    ActivityNavigator.openPersonList(getActivity(), 5, 2);
                }

                break;
            case 6:
                // The guide row has no purchase check.
                UseGuideIosActivity.start(getActivity(), 2);
                break;
            case 7:
                // Type 7 opens SubImplActivity without a purchase check.
                SubImplActivity.start(getContext());
                break;
        }
    }
}
