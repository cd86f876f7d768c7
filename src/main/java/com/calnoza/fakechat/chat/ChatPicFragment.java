/*
 * Builds a vertical menu of rows, shows a banner ad and sends each row tap to another screen.
 * initMenu inflates one row per map entry and stores the row's numeric menu ID as its tag. onClick
 * reads that tag back and switches on it. Rows 5 and 8 are paid items: while
 * SubscriptionUtil.needsPurchase() is true they show a VIP icon and open the purchase screen. The
 * banner container goes to AdManager when the views are bound and again on every resume.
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
import com.calnoza.fakechat.util.ActivityNavigator;
import com.calnoza.fakechat.util.ResourceUtils;
import com.calnoza.fakechat.more.SubImplActivity;
import com.calnoza.fakechat.purchase.PurchaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChatPicFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.ll_menu_list)
    LinearLayout llMenuList;
    @BindView(R.id.fl_ad_banner)
    FrameLayout flAdBanner;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Maps menu ID to row label. LinkedHashMap keeps insertion order, and that is the order in
     * which the rows appear on screen.
     */
    private LinkedHashMap<Integer, String> menuItems;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_pic;
    }

    @Override
    protected boolean usesBarLayout() {
        return false;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // initMenu appends rows with addView, so running it twice on the same llMenuList would add
        // a second copy of every row.
        initMenu();
        AdManager.showAdmobBanner(flAdBanner);
    }

    private void  initMenu() {
        menuItems = new LinkedHashMap<>();
        menuItems.put(1, ResourceUtils.getString(R.string.whatsapp_fake));
        menuItems.put(2, ResourceUtils.getString(R.string.wechat_fake));
        menuItems.put(3, ResourceUtils.getString(R.string.messenger_fake));
        // ID 5 is put before 4, and 8 before 6, so the rows show as 1, 2, 3, 5, 4, 8, 6 rather
        // than in key order.
        menuItems.put(5, ResourceUtils.getString(R.string.instagram_fake));
        menuItems.put(4, ResourceUtils.getString(R.string.line_fake));
        menuItems.put(8, ResourceUtils.getString(R.string.snap_fake));
        menuItems.put(6, ResourceUtils.getString(R.string.use_guide));

        for (Map.Entry<Integer, String> entry : menuItems.entrySet()){
            llMenuList.addView(createMenuItem(entry.getKey(), entry.getValue()));
        }

        tvTitle.setText(ResourceUtils.getString(R.string.fake_chat));

    }

    private View createMenuItem(int menuId, String itemName) {

        RelativeLayout layout = (RelativeLayout)LayoutInflater.from(getActivity())
                .inflate(R.layout.item_menu, llMenuList, false);
        final TextView tvName = layout.findViewById(R.id.tv_btn_name);
        ImageView iv = layout.findViewById(R.id.iv_vip);
        final boolean isVip = isVipItem(itemName);
        // INVISIBLE rather than GONE keeps the icon's space, so the labels line up whether or not
        // the icon shows.
        iv.setVisibility(isVip ? View.VISIBLE : View.INVISIBLE);
        tvName.setText(itemName);
        // The ID is boxed as an Integer. onClick casts the tag back, so every view using this
        // listener must carry such a tag.
        layout.setTag(menuId);
        layout.setOnClickListener(this);
        return layout;
    }

    /**
     * A paid row is found by its display text, so it is recognised only if its label equals the
     * string resource exactly. The icon also shows only while a purchase is needed.
     */
    private boolean isVipItem(String itemName) {
        return (TextUtils.equals(itemName, ResourceUtils.getString(R.string.instagram_fake)) ||
                TextUtils.equals(itemName, ResourceUtils.getString(R.string.snap_fake))) &&
                SubscriptionUtil.needsPurchase();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    public boolean isAdEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after bindViews has already shown the banner, so the banner
        // container is handed to AdManager again each time the user returns.
        AdManager.hideForSubscribers(flAdBanner);
    }

    @Override
    public void onClick(View v) {
        int menuId = (Integer) v.getTag();
        switch (menuId) {
            case 1:
                ActivityNavigator.openPersonList(getContext(), 1, 1);
                break;
            case 2:
                ActivityNavigator.openPersonList(getContext(), 2, 1);
                break;
            case 3:
                ActivityNavigator.openPersonList(getContext(), 3, 1);
                break;
            case 4:
                ActivityNavigator.openPersonList(getContext(), 4, 1);
                break;
            case 5:
                if (SubscriptionUtil.needsPurchase()) {
                    PurchaseActivity.launch(getActivity());
                } else {
                    ActivityNavigator.openPersonList(getContext(), 5, 1);
                }
                break;
            case 6:
                UseGuideActivity.start(getActivity());
                break;
            case 7:
                SubImplActivity.start(getActivity());
                break;
            case 8:
                // Menu ID 8 opens the person list with type 6, not 8; menu ID 6 opens the guide
                // screen instead.
                if (SubscriptionUtil.needsPurchase()) {
                    PurchaseActivity.launch(getActivity());
                } else {
                    ActivityNavigator.openPersonList(getContext(), 6, 1);
                }
                break;
            default:
                break;
        }
    }

}
