/*
 * Wraps a screen's layout in a shared base_activity frame so each activity or fragment gets the
 * same title bar. setupActivity installs the frame as an activity's content, while
 * createFragmentView returns it for a fragment to use as its view. Both fill in the title, back
 * button, right container and content fields that the getters and setRightView read. Those fields
 * belong to whichever of the two methods was called last.
 */
package com.calnoza.fakechat.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calnoza.fakechat.R;

public class TitleBarHelper {

    private TextView titleText;
    private ImageView backButton;
    private RelativeLayout rightContainer;
    private View contentView;
    private View titleBarView;

    /**
     * 将指定的布局设置要fragmentActivity中，这样就把标题栏独立出来了。
     */

    public void setupActivity(int layoutId, FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        activity.setContentView(R.layout.base_activity);
        ViewGroup titleLayout = activity.findViewById(R.id.title);
        FrameLayout contentLayout = activity.findViewById(R.id.content);
        // Inflating with a parent attaches the title layout and returns that parent, so titleView
        // is the title container itself and the lookups search inside it.
        View titleView = LayoutInflater.from(activity).inflate(R.layout.v_activity_title, titleLayout);
        titleBarView = titleLayout;
        titleText = titleView.findViewById(R.id.tv_title);
        backButton = titleView.findViewById(R.id.iv_back);
        rightContainer = titleView.findViewById(R.id.rl_right);
        // For the same reason, contentView holds the content FrameLayout, not the root view of
        // layoutId.
        this.contentView = LayoutInflater.from(activity).inflate(layoutId, contentLayout);
    }

    public ImageView getBackButton() {
        return this.backButton;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public View getTitleBar() {
        return titleBarView;
    }

    public View getContentView() {
        return contentView;
    }

    public View createFragmentView(int layoutId, Fragment fragment) {
        // The frame is inflated without a parent so the fragment can return it and let its own
        // container attach it.
        View rootView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.base_activity, null);
        ViewGroup titleLayout = rootView.findViewById(R.id.title);
        FrameLayout contentLayout = rootView.findViewById(R.id.content);
        View titleView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.v_activity_title, titleLayout);
        titleBarView = titleLayout;
        titleText = titleView.findViewById(R.id.tv_title);
        backButton = titleView.findViewById(R.id.iv_back);
        rightContainer = titleView.findViewById(R.id.rl_right);
        this.contentView = LayoutInflater.from(fragment.getContext()).inflate(layoutId, contentLayout);
        return rootView;
    }

    /**
     * Replaces whatever is in the right slot with rightView. setupActivity or createFragmentView
     * must run first, because rightContainer is only assigned there. A null view leaves the slot
     * unchanged.
     */
    public void setRightView(View rightView) {
        if (rightView == null) {
            return;
        }
        rightContainer.removeAllViews();
        rightContainer.addView(rightView);
    }
}
