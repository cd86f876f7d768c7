/*
 * Base class that builds each screen in a fixed order inside onCreate. It sets the layout from
 * getLayoutId, either wrapped by TitleBarHelper or directly, then binds ButterKnife views, colours
 * the status bar, and finally runs initView, initData and initListener. Each of the first three
 * steps can be switched off by overriding its use* hook, and subclasses fill in the init* hooks.
 * The title bar's back button is wired to onClick, which calls goBack. onDestroy releases the
 * ButterKnife binding made in onCreate.
 */
package app.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.helper.TitleBarHelper;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Same object as this, set at the start of onCreate, for subclasses that need an Activity
     * reference.
     */
    protected Activity activity;
    /**
     * Null when useButterKnife returns false; the null check in onDestroy relies on this.
     */
    private Unbinder unbinder;
    /**
     * Null when useTitleBar returns false, which makes setHeaderText a no-op.
     */
    private TitleBarHelper titleBar;

    /**
     * Called once in onCreate to get the content layout.
     */
    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void setHeaderText(String text) {
        if (titleBar == null) {
            return;
        }
        titleBar.getTitleText().setText(text);
    }

    @Override
    public void onClick(View v) {
        // Subclasses that override onClick must call super to keep this back handling.
        if (v.getId() == ViewIds.iv_back) {
            goBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // With a title bar, the layout goes through TitleBarHelper.setupActivity instead of
        // setContentView.
        if (useTitleBar()) {
            titleBar = new TitleBarHelper();
            titleBar.setupActivity(getLayoutId(), this);
            titleBar.getBackButton().setOnClickListener(this);
        } else {
            setContentView(getLayoutId());
        }

        // Binding happens after the content view is set, because the views it looks up must
        // already exist.
        if (useButterKnife()) {
            unbinder = ButterKnife.bind(this);
        }

        if (useStatusBar()) {
            setupStatusBar();
        }

        // These hooks run last, so the bound views, the title bar and the status bar are ready
        // when subclasses use them.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 系统状态栏着色
     */
    protected void setupStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.navigationBarColor(R.color.transparent);
        // Dark status bar text is chosen when isStatusBarDark returns false, which matches the
        // white bar colour set above.
        immersionBar.statusBarDarkFont(!isStatusBarDark());
        immersionBar.statusBarDarkFont(!isStatusBarDark(), 0.2f);
        // init applies all the settings made on this builder.
        immersionBar.init();

    }

    protected boolean useButterKnife() {
        return true;
    }

    protected boolean useStatusBar() {
        return true;
    }
    protected boolean useTitleBar() {
        return true;
    }


    /**
     * Defaults to false, which gives dark status bar text.
     */
    protected boolean isStatusBarDark() {
        return false;
    }


    /**
     * The default back action closes the activity.
     */
    protected void goBack() {
        finish();
    }
}
