/*
 * Creates each tab's view and binds its fields with ButterKnife. The hooks run in a set order:
 * bindViews, then loadData, both before the view is returned to the fragment manager.
 */
package com.calnoza.fakechat.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calnoza.fakechat.helper.TitleBarHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Subclasses supply the layout, inside the title-bar layout when usesBarLayout is true. The views
 * are bound, then bindViews and loadData run. On every resume onShowAds runs when isAdEnabled.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected boolean usesBarLayout() {
        return true;
    }

    /**
     * Used only with the bar layout; the empty default leaves the title blank.
     */
    protected String getTitleText() {
        return "";
    }

    protected void bindViews() {
    }

    protected void loadData() {
    }

    public boolean isImmersive() {
        return false;
    }

    /**
     * Subclasses return false to keep onShowAds from running on resume.
     */
    public boolean isAdEnabled() {
        return true;
    }

    public void onShowAds() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view;
        if (usesBarLayout()) {
            TitleBarHelper titleBar = new TitleBarHelper();
            view = titleBar.createFragmentView(getLayoutId(), this);
            // Tabs are not closed from their own screen, so the back button is hidden.
            titleBar.getBackButton().setVisibility(View.GONE);
            titleBar.getTitleText().setText(getTitleText());
        } else {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        // Binding always happens here, so unbinder is non-null by the time onDestroyView runs.
        unbinder = ButterKnife.bind(this, view);
        bindViews();
        loadData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so an ad is shown again each time the tab comes back.
        if (isAdEnabled()) {
            onShowAds();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
