/*
 * Full-screen picture with no status or title bar. It loads the two chosen pictures from she_path
 * and self_path into ivShe and ivSelf, and loads the she_path picture again into ivBg.
 */
package com.calnoza.fakechat.videopic;

import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.base.BaseActivity;
import com.calnoza.fakechat.util.PrefsUtils;

public class ProductPicActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_she)
    ImageView ivShe;
    @BindView(R.id.iv_self)
    ImageView ivSelf;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_pic;
    }

    @Override
    protected boolean useStatusBar() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        String shePath = PrefsUtils.getPrankString("she_path");
        String selfPath = PrefsUtils.getPrankString("self_path");

        // Empty or missing paths skip loading, so those views keep their layout content.
        if (!TextUtils.isEmpty(shePath)) {
            Glide.with(this).load(shePath).into(ivShe);
        }
        if (!TextUtils.isEmpty(selfPath)) {
            Glide.with(this).load(selfPath).into(ivSelf);
        }
        // ivBg is loaded without the empty check, so it receives the path whatever its value.
        Glide.with(this).load(shePath).into(ivBg);
    }
}
