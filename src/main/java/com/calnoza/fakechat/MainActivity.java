/*
 * Builds the start screen by hand, without ButterKnife or a title bar: one click listener (the
 * activity itself) serves both the tab buttons and the settings rows. A tab click swaps the
 * matching fragment into fl_content, and a row click starts the matching screen. When the screen
 * opens, the first tab is shown, the subscription state is refreshed and the Unity ad helper is
 * started.
 */
package com.calnoza.fakechat;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calnoza.fakechat.base.BaseActivity;
import com.calnoza.fakechat.caller.BlackScreenActivity;
import com.calnoza.fakechat.caller.CallerActivity;
import com.calnoza.fakechat.chat.ChatIOSFragment;
import com.calnoza.fakechat.chat.ChatPicFragment;
import com.calnoza.fakechat.helper.ConfigStore;
import com.calnoza.fakechat.helper.SubscriptionUtil;
import com.calnoza.fakechat.home.CallRingActivity;
import com.calnoza.fakechat.home.CallTimeActivity;
import com.calnoza.fakechat.home.CallVoiceActivity;
import com.calnoza.fakechat.home.OtherSettingActivity;
import com.calnoza.fakechat.lock.LockFragment;
import com.calnoza.fakechat.more.MoreFragment;
import com.calnoza.fakechat.recent.RecentFragment;
import com.calnoza.fakechat.videopic.VideoPicFragment;

import app.ads.UnityAdHelper;

/**
 * The start screen: a row of tabs over the fragment they show, and rows that open the fake-call
 * settings screens.
 */
public class MainActivity extends BaseActivity {

    /**
     * Position i here matches tabs[i]; a new tab needs an entry in both arrays at the same index.
     */
    private static final int[] TAB_IDS = {R.id.tab_chat, R.id.tab_chat_ios, R.id.tab_lock,
            R.id.tab_video_pic, R.id.tab_recent, R.id.tab_more};
    /**
     * Position i matches ROW_SCREENS[i], so both arrays must keep the same order and length.
     */
    private static final int[] ROW_IDS = {R.id.row_caller, R.id.row_ring, R.id.row_voice,
            R.id.row_time, R.id.row_other, R.id.row_black};
    private static final Class<?>[] ROW_SCREENS = {CallerActivity.class, CallRingActivity.class,
            CallVoiceActivity.class, CallTimeActivity.class, OtherSettingActivity.class,
            BlackScreenActivity.class};

    /**
     * One fragment per tab, made once for this activity and reused each time its tab is picked
     * again.
     */
    private final Fragment[] tabs = {new ChatPicFragment(), new ChatIOSFragment(),
            new LockFragment(), new VideoPicFragment(), new RecentFragment(), new MoreFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected boolean useButterKnife() {
        return false;
    }

    @Override
    protected void setupViews() {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        for (int id : ROW_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // Showing tab 0 (the chat fragment) here means fl_content is never empty after startup.
        showTab(0);
    }

    @Override
    protected void initData() {
        SubscriptionUtil.refreshSubscription(this);
        // The game id is looked up by resource name and is null when no such string resource
        // exists.
        new UnityAdHelper().initialize(this, ConfigStore.getValue("unity_game_id"), null, false);
    }

    @Override
    public void onClick(View v) {
        // Each view id appears in only one array, so a click matches at most one tab or one row.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                showTab(i);
            }
        }
        for (int i = 0; i < ROW_IDS.length; i++) {
            if (v.getId() == ROW_IDS[i]) {
                startActivity(new Intent(this, ROW_SCREENS[i]));
            }
        }
    }

    private void showTab(int index) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, tabs[index]).commit();
    }
}
