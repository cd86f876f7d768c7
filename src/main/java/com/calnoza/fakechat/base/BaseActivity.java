/*
 * Runs every screen through one fixed creation sequence, with overridable switches for full
 * screen, title bar, view binding and status bar. Every click routes through onClick, where the
 * base handles only the title bar's back button.
 */
package com.calnoza.fakechat.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.helper.TitleBarHelper;
import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Subclasses supply the layout. onCreate asks isFullScreen first, sets the content (inside the
 * title-bar layout unless useTitleBar is false), calls onViewReady, binds views, styles the
 * status bar, and then calls setupViews and initData.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this in onCreate so that listeners and subclasses can use the activity as a Context.
     */
    protected Activity activity;
    private Unbinder unbinder;
    /**
     * Stays null when useTitleBar returns false, so getBarLayout can return null.
     */
    private TitleBarHelper titleBar;

    protected abstract int getLayoutId();

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean useTitleBar() {
        return true;
    }

    protected boolean useButterKnife() {
        return true;
    }

    protected boolean useStatusBar() {
        return true;
    }

    protected void onViewReady() {
    }

    protected void setupViews() {
    }

    protected void initData() {
    }

    protected void setupStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Does nothing on screens without a title bar.
     */
    protected void setToolbarTitle(String title) {
        if (titleBar != null) {
            titleBar.getTitleText().setText(title);
        }
    }

    public TitleBarHelper getBarLayout() {
        return titleBar;
    }

    @Override
    public void onClick(View v) {
        // A subclass that overrides onClick without calling super loses this back handling.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if (isFullScreen()) {
            // Set before the content view so the first layout pass already lacks the status bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (useTitleBar()) {
            titleBar = new TitleBarHelper();
            titleBar.setupActivity(getLayoutId(), this);
            // The back button is wired to this activity's onClick, which finishes it.
            titleBar.getBackButton().setOnClickListener(this);
        } else {
            setContentView(getLayoutId());
        }
        // Runs before binding, so fields filled by ButterKnife are still null here.
        onViewReady();
        if (useButterKnife()) {
            unbinder = ButterKnife.bind(this);
        }
        if (useStatusBar()) {
            setupStatusBar();
        }
        setupViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null when useButterKnife returned false.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
