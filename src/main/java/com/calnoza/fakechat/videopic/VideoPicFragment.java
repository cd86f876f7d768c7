/*
 * Tab fragment with its own title bar whose three controls each open one screen through
 * ActivityNavigator: picture choosing, preview and picture making.
 */
package com.calnoza.fakechat.videopic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.base.BaseFragment;
import com.calnoza.fakechat.util.ActivityNavigator;

public class VideoPicFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.tv_pre_look)
    TextView tvPreLook;
    @BindView(R.id.tv_make_pic)
    TextView tvMakePic;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_pic;
    }

    @Override
    protected boolean usesBarLayout() {
        return true;
    }

    @Override
    protected String getTitleText() {
        // Read from resources on each call, so the fragment must be attached when the title is
        // requested.
        return getResources().getString(R.string.video_pic);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Listeners are set in loadData rather than at inflation, so the controls respond only
        // once loadData has run.
        llChoose.setOnClickListener(this);
        tvPreLook.setOnClickListener(this);
        tvMakePic.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views other than these three fall through the switch untouched.
        switch (view.getId()) {
            case R.id.ll_choose:
                ActivityNavigator.openChooseVideoPic(getContext());
                break;
            case R.id.tv_pre_look:
                ActivityNavigator.openLookPreview(getContext());
                break;
            case R.id.tv_make_pic:
                ActivityNavigator.openProductPic(getContext());
                break;
        }
    }
}
