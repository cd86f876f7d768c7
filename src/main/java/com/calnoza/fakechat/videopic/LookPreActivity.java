/*
 * Preview screen that sets its toolbar title and loads the picture saved under she_path by the
 * choose screen into its one image view.
 */
package com.calnoza.fakechat.videopic;

import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.base.BaseActivity;
import com.calnoza.fakechat.util.PrefsUtils;

public class LookPreActivity extends BaseActivity {

    @BindView(R.id.iv_look_pre)
    ImageView ivLookPre;

    @Override
    protected void initData() {
        super.initData();
        setToolbarTitle(getResources().getString(R.string.look_pre));

        String shePath = PrefsUtils.getPrankString("she_path");
        // There is no empty check here, so when nothing was chosen Glide receives a null or empty
        // path.
        Glide.with(this).load(shePath).into(ivLookPre);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_pre;
    }
}
