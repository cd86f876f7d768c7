/*
 * Shows a guide screen built from one image, sized to the screen width. The caller picks the
 * toolbar title through the phone_type extra that start passes in.
 */
package com.calnoza.fakechat.chat;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import core.lib.base.util.ScreenUtils;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.base.BaseActivity;
import com.calnoza.fakechat.helper.AdManager;

public class UseGuideIosActivity extends BaseActivity {

    private MediaPlayer mediaPlayer;
    @BindView(R.id.iv_use_desc)
    ImageView ivUseDesc;
    private int phoneType;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_use_guide_ios;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        // A missing extra defaults to 1, which gets the use_guide title; any other value gets the
        // use_guide_ios title.
        phoneType = getIntent().getIntExtra("phone_type", 1);
        if (phoneType == 1) {
            setToolbarTitle(getResources().getString(R.string.use_guide));
        } else {
            setToolbarTitle(getResources().getString(R.string.use_guide_ios));
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)ivUseDesc.getLayoutParams();
        // The height keeps a 439:774 width-to-height ratio against the screen width, rounded down
        // by integer division. Example: a 1080 px wide screen gives 1080 × 774 / 439 = 1904 px.
        params.height = ScreenUtils.getScreenWidth() * 774 / 439;

        ivUseDesc.setLayoutParams(params);
    }

    public static void start(Context context, int phoneType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UseGuideIosActivity.class);
        intent.putExtra("phone_type", phoneType);
        context.startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The player is released only if one was assigned; the same AdManager call as in the other
        // guide screen follows.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        AdManager.initInMobi(getApplicationContext());
    }
}
