/*
 * Test screen for buying a subscription. The close icon finishes it, and tapping the subscribe
 * text shows loading and starts a purchase of SubImplActivity.productIds[0]. SubResultCallback
 * saves the result as sub_status and reports it as a toast.
 */
package com.calnoza.fakechat.splash;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.billing.SubscriptionUtil;
import app.base.BaseActivity;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.helper.MessageHelper;
import com.calnoza.fakechat.more.SubImplActivity;

public class SubTestActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_qa)
    TextView tvQa;
    /**
     * Package-private so SubResultCallback can hide the loading and show the toast through it;
     * null until initView runs.
     */
    MessageHelper messageHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_test;
    }

    @Override
    protected void initView() {
        super.initView();
        messageHelper = new MessageHelper();
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        ivClose.setOnClickListener(v -> finish());
        tvSub.setOnClickListener(v -> {
            messageHelper.showLoading(this);
            // Index 0 requires productIds to be non-empty.
            SubscriptionUtil.subscribe(this, SubImplActivity.productIds[0], new SubResultCallback(this));
        });
    }

    public static void start(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, SubTestActivity.class);

        context.startActivity(intent);
    }
}
