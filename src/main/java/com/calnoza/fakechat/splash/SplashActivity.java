/*
 * Splash screen that chooses between an ad and a quick exit. With ads off or the sub_status
 * preference set, it leaves after two seconds. Otherwise it requests a native ad: a loaded ad
 * shows the ad layout and starts a five-second countdown, after which tapping the countdown
 * leaves. A failed load leaves at once, and a three-second timeout leaves if the ad container is
 * still empty. Every exit goes through goToMain.
 */
package com.calnoza.fakechat.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.config.AdConfig;

import com.google.android.gms.ads.AdListener;
import com.calnoza.fakechat.R;
import com.calnoza.fakechat.base.BaseActivity;
import com.calnoza.fakechat.helper.ConfigStore;
import com.calnoza.fakechat.util.ActivityNavigator;
import com.calnoza.fakechat.util.PrefsUtils;
import app.ads.AdHelper;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fl_native_ad_container)
    FrameLayout flNativeAdContainer;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;

    /**
     * Created on first use and reused if startCountdown runs again; cancelled and dropped in
     * onDestroy.
     */
    private CountDownTimer countdownTimer;
    private boolean justStarted;
    /**
     * Gate for onClick: false from each countdown start until that countdown's onFinish.
     */
    private boolean countdownFinished;
    private AdHelper adHelper;
    private CountDownTimer adTimeoutTimer;

    // Starts the five-second countdown after which the countdown view can be tapped to leave.
    private void startCountdown() {
        if (countdownTimer == null) {
            countdownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // tvCountdown is null once the bindings are cleared, so a late tick or finish
                    // skips the view update.
                    if (null != tvCountdown) {
                        // Integer division drops the partial second and the +1 rounds up: 4990 ms
                        // shows 4+1 = "5s", and 990 ms shows "1s".
                        tvCountdown.setText(millisUntilFinished / 1000 + 1 + "s");
                    }
                }

                @Override
                public void onFinish() {
                    if (null != tvCountdown) {
                        // Replaces the seconds with a string resource shown in bold.
                        tvCountdown.setText(getResources().getString(R.string.x));
                        tvCountdown.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    countdownFinished = true;
                }
            };
        }

        countdownTimer.start();
        countdownFinished = false;
    }

    private void goToMain() {
        // isDestroyed exists only from API 17. The two-second Handler post and the ad callbacks
        // are not cancelled in onDestroy, so on those versions this check keeps them from
        // navigating after destruction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }

        // When launched with isJustStart true, finishing is all that happens; otherwise the main
        // screen is opened through ActivityNavigator first.
        if (justStarted) {
            finish();
        } else {
            ActivityNavigator.openMainClearTask(this);
            finish();
        }
    }

    // Leaves the splash screen if no native ad has been shown after three seconds.
    private void startAdTimeout() {
        adTimeoutTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // An empty container means no ad was rendered. A null one means the bindings are
                // gone, and nothing navigates.
                if (flNativeAdContainer != null && flNativeAdContainer.getChildCount() == 0) {
                    goToMain();
                }
            }
        };
        adTimeoutTimer.start();
    }

    @Override
    public void onClick(View v) {
        // The countdown starts only after an ad loads, so on the no-ad paths taps here never
        // navigate.
        if (v.getId() == R.id.tv_countdown && countdownFinished) {
            goToMain();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (adTimeoutTimer != null) {
            adTimeoutTimer.cancel();
            adTimeoutTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the onResume call below so the Umeng agent can track this page's session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Same extra key as start(); a missing extra counts as false.
        justStarted = getIntent().getBooleanExtra("isJustStart", false);

        adHelper = new AdHelper();
        if (!AdConfig.isAdEnabled() || PrefsUtils.getPrankBoolean("sub_status")) {
            new Handler().postDelayed(this::goToMain, 2000);
        } else {
            String nativeId = ConfigStore.getValue("ADUnitID_Native");
            Log.d("xyz", "nativeId：" + nativeId);
            adHelper.loadNativeAds(this, nativeAd -> {
                // The callback can arrive after destroy, when the bindings are null; the ad is
                // then dropped.
                if (rlAd == null) {
                    return;
                }
                rlAd.setVisibility(View.VISIBLE);
                adHelper.showNativeTemplate(flNativeAdContainer, nativeAd);
                startCountdown();
                Log.d("xyz", "loadNativeAd");
            }, new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.d("xyz", "广告加载失败 onAdFailedToLoad:" + errorCode);
                    // A failed load leaves at once instead of waiting for the timeout.
                    goToMain();
                }
            }, nativeId, null);
            // Runs alongside the load, so an ad that has not rendered within three seconds loses
            // to the exit.
            startAdTimeout();
        }

        tvCountdown.setOnClickListener(this);
    }

    public static void start(Context context, boolean justStart) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("isJustStart", justStart);
        // NEW_TASK lets callers pass a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
