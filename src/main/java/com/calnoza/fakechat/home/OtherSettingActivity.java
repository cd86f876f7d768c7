/*
 * Settings screen with two switches saved in sp_prank: back-home, which only subscribed users can
 * turn on, and hide, which needs one watched rewarded video. ButterKnife binds the switches and
 * the banner after TitleBarHelper sets the layout, and refreshSwitches copies the saved values
 * onto the switches on create and on each resume. The activity is its own Unity ad listener, and
 * onAdFinished records the watch and turns hiding on.
 */
package com.calnoza.fakechat.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calnoza.fakechat.R;
import com.calnoza.fakechat.ads.AdGate;
import com.calnoza.fakechat.helper.TitleBarHelper;
import com.calnoza.fakechat.util.ActivityNavigator;
import com.calnoza.fakechat.util.PrefsUtils;
import com.suke.widget.SwitchButton;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class OtherSettingActivity extends AppCompatActivity implements View.OnClickListener, IShowAdListener {



    @BindView(R.id.sb_back_home)
    SwitchButton sbBackHome;
    @BindView(R.id.sb_hide)
    SwitchButton sbHide;
    @BindView(R.id.adView)
    AdView adView;


    private TitleBarHelper pageLayout;
    /**
     * Unity placement id for the rewarded video.
     */
    private String placementId = "rewardedVideo";

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageLayout = new TitleBarHelper();
        pageLayout.setupActivity(R.layout.activity_other_setting, OtherSettingActivity.this);

        // Must follow setupActivity, since the bound views exist only once the layout is set.
        ButterKnife.bind(this);

        pageLayout.getBackButton().setOnClickListener(this);
        pageLayout.getTitleText().setText(getString(R.string.settings));


        // Runs before the listeners are attached, so applying the saved states here does not
        // trigger them.
        refreshSwitches();

        sbBackHome.setOnCheckedChangeListener((view,isChecked)->{
            if (isChecked) {
                if (AdGate.isSubscribed()) {
                    PrefsUtils.putBoolean("sp_prank",
                            "is_back_home",isChecked);
                } else {
                    // An unsubscribed user is sent to the subscription screen and nothing is
                    // saved.
                    ActivityNavigator.openSubImpl(this);

                }

            } else {
                PrefsUtils.putBoolean("sp_prank",
                        "is_back_home",isChecked);
            }

        });

        // Turning on hiding requires a watched rewarded video first.
        sbHide.setOnCheckedChangeListener((view,isChecked)->{
            if (isChecked) {
                // Once is_watch_hide_video is true, later turn-ons save is_hide directly without
                // showing an ad.
                boolean hasWatchVideo = PrefsUtils.getPrankBoolean("is_watch_hide_video");
                if (!hasWatchVideo) {
                    // Nothing is saved here; onAdFinished sets both flags when the video ends.
                    showRewardedAd();
                } else {
                    PrefsUtils.putBoolean("sp_prank",
                            "is_hide",isChecked);
                }
            } else {
                PrefsUtils.putBoolean("sp_prank",
                        "is_hide",isChecked);
            }

        });


    }

    private void refreshSwitches() {

        // Skips the refresh while sbBackHome is unbound.
        if (sbBackHome == null) return;

        // Both flags read as false when they were never stored.
        boolean hide = PrefsUtils.getBoolean("sp_prank",
                "is_hide", false);

        if (hide) {
            sbHide.setChecked(true);
        } else {
            sbHide.setChecked(false);
        }

        boolean backHome = PrefsUtils.getBoolean("sp_prank",
                "is_back_home", false);
        if (backHome) {
            sbBackHome.setChecked(true);
        } else {
            sbBackHome.setChecked(false);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        refreshSwitches();
    }

    private void showRewardedAd() {

        if (UnityMonetization.isReady(placementId)) {
            PlacementContent placementContent = UnityMonetization.getPlacementContent(placementId);

            // The content is shown only when its type is SHOW_AD, the type the cast to
            // ShowAdPlacementContent needs.
            if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                ((ShowAdPlacementContent) placementContent).show(this, this);
            }
        } else {
            // When the placement is not ready, only an error is logged and no flag is saved.
            Log.e("tt", "This Placement is not ready!");
        }
    }

    @Override
    public void onAdStarted(String placementId) {

    }

    @Override
    public void onAdFinished(String placementId, UnityAds.FinishState finishState) {


        // A callback that arrives while the screen is finishing saves nothing.
        if (isFinishing()) return;

        // Both flags are set whatever finishState reports.
        PrefsUtils.putPrankBoolean("is_watch_hide_video", true);
        PrefsUtils.putBoolean("sp_prank",
                "is_hide",true);
    }
}
