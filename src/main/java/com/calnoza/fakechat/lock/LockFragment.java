/*
 * Lock screen tab that offers an Android-style and an iOS-style lock screen, with an ad banner.
 * loadData wires both rows and sets the lock icon, and onResume sets the icon again. The Android
 * row always opens LockScreenActivity with type 1. The iOS row opens it with type 2 only while
 * SubscriptionUtil.needsPurchase is false; otherwise it opens the purchase screen.
 */
package com.calnoza.fakechat.lock;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.base.BaseFragment;
import com.calnoza.fakechat.helper.AdManager;
import com.calnoza.fakechat.helper.SubscriptionUtil;
import com.calnoza.fakechat.lock.activity.LockScreenActivity;
import com.calnoza.fakechat.purchase.PurchaseActivity;

public class LockFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Passes SubscriptionUtil.needsPurchase through unchanged, so true here means the iOS choice
     * is locked and the lock icon shows.
     */
    private boolean isVip() {
        return SubscriptionUtil.needsPurchase();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.lock_screen);
    }

    @Override
    protected boolean usesBarLayout() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lock;
    }

    @BindView(R.id.iv_cover_android)
    ImageView ivCoverAndroid;
    @BindView(R.id.tv_name_android)
    TextView tvNameAndroid;
    @BindView(R.id.iv_cover_ios)
    ImageView ivCoverIos;
    @BindView(R.id.ll_android)
    LinearLayout llAndroid;
    @BindView(R.id.ll_ios)
    LinearLayout llIos;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.fl_ad_banner)
    FrameLayout flAdBanner;

    @Override
    protected void bindViews() {
        super.bindViews();
        // The banner is requested as soon as the views are bound.
        AdManager.showAdmobBanner(flAdBanner);
    }

    @Override
    protected void loadData() {
        super.loadData();
        llAndroid.setOnClickListener(this);
        llIos.setOnClickListener(this);
        refreshLockIcon();
    }

    /**
     * This runs on onResume as well as at load, so the lock icon follows a change in access state.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshLockIcon();
    }

    private void refreshLockIcon() {
        // onResume can run before the views are bound or after they are cleared, and in that case there
        // is nothing to update.
        if (ivLock == null) {
            return;
        }

        // GONE rather than INVISIBLE, so the hidden icon takes no room.
        ivLock.setVisibility(isVip() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_android:
                // Type 1 is the Android lock screen, the same platform code EditNotifyActivity
                // treats as Android.
                LockScreenActivity.start(getActivity(), 1);
                break;
            case R.id.ll_ios:
                if (isVip()) {
                    PurchaseActivity.launch(getActivity());
                } else {
                    LockScreenActivity.start(getActivity(), 2);
                }
                break;

        }
    }
}
