/*
 * Shows a single-offer subscription screen. initData fills the title, subscribe button and tip
 * text from overridable getters, adds one v_sub_test_desc row per description into llDesc, and
 * routes close and subscribe taps to abstract hooks. Subclasses must implement both hooks and may
 * override the getters, whose defaults read fixed string resources.
 */
package com.dalvirio.subbiz.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.base.BaseActivity;
import app.res.AppResourceIds;
import com.calnoza.fakechat.R;

import java.util.ArrayList;
import java.util.List;

public abstract class SubTestActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.ll_desc)
    LinearLayout llDesc;

    @BindView(R.id.tv_qa)
    TextView tvQa;

    @BindView(R.id.tv_sub)
    TextView tvSub;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    protected abstract void onCloseClicked();

    protected abstract void onSubscribeClicked();

    /**
     * The default list has two rows. Returning null adds no rows, and null entries show as empty
     * text.
     */
    protected List<String> getDescriptions() {
        ArrayList<String> descriptions = new ArrayList<>();
        descriptions.add(resolveString(AppResourceIds.remove_ad));
        descriptions.add(resolveString(AppResourceIds.unlock_more));
        return descriptions;
    }

    protected String getTipText() {
        return resolveString(AppResourceIds.seven_tip);
    }

    protected String getSubText() {
        return resolveString(AppResourceIds.seven_day);
    }

    protected String getTitleText() {
        return resolveString(AppResourceIds.try_vip);
    }

    /**
     * Throws Resources.NotFoundException when resId is not a valid string resource.
     */
    protected String resolveString(int resId) {
        return getResources().getString(resId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_test;
    }

    @Override
    protected void initData() {
        super.initData();
        // The close hook runs before finish, so subclasses see the activity still alive when it is
        // called.
        this.ivClose.setOnClickListener(view -> {
            onCloseClicked();
            finish();
        });
        this.tvSub.setOnClickListener(view -> onSubscribeClicked());
        this.tvTitle.setText(getTitleText());
        this.tvSub.setText(getSubText());
        this.tvQa.setText(getTipText());
        List<String> descriptions = getDescriptions();
        if (descriptions != null) {
            for (String description : descriptions) {
                // Inflated with attachToRoot false and then added explicitly, so each row gets
                // llDesc's layout params and rows keep list order.
                View descView = LayoutInflater.from(this).inflate(R.layout.v_sub_test_desc, this.llDesc, false);
                TextView textView = (TextView) descView.findViewById(R.id.tv_desc);
                if (description == null) {
                    description = "";
                }
                textView.setText(description);
                this.llDesc.addView(descView);
            }
        }
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }
}
