/*
 * Checks the launch splash's native-ad countdown, then the main screen's tab switching and
 * call-settings rows, under Robolectric's paused main looper. The splash test moves the clock
 * forward in set steps, so the countdown text can be read at known times. The main test pairs each
 * clicked view id, by index, with the fragment or activity class it must show.
 */
package com.calnoza.fakechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnoza.fakechat.caller.BlackScreenActivity;
import com.calnoza.fakechat.caller.CallerActivity;
import com.calnoza.fakechat.chat.ChatIOSFragment;
import com.calnoza.fakechat.chat.ChatPicFragment;
import com.calnoza.fakechat.home.CallRingActivity;
import com.calnoza.fakechat.home.CallTimeActivity;
import com.calnoza.fakechat.home.CallVoiceActivity;
import com.calnoza.fakechat.home.OtherSettingActivity;
import com.calnoza.fakechat.lock.LockFragment;
import com.calnoza.fakechat.more.MoreFragment;
import com.calnoza.fakechat.recent.RecentFragment;
import com.calnoza.fakechat.videopic.VideoPicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The splash with the stand-in native ad and its countdown; the main tabs and call-settings rows. */
@RunWith(RobolectricTestRunner.class)
public class SplashMainTest {

    @Test
    public void splashShowsNativeAdAndCountdownThenTapOpensMain() throws Exception {
        Activity splash = AppLauncher.startLauncher();
        // One idle lets the ad load and the first countdown tick post before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = splash.findViewById(R.id.fl_native_ad_container);
        TextView countdown = splash.findViewById(R.id.tv_countdown);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_ad).getVisibility());
        assertEquals(1, container.getChildCount());
        // After that idle the container holds one ad view and the countdown starts at 5s.
        assertEquals("5s", countdown.getText().toString());

        // Past the 3 s no-ad timeout the shown ad keeps the screen; a tap before the end does nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // After 3.5 s, three one-second ticks have run (5 - 3 = 2). The remaining half second
        // keeps the text at 2s.
        assertEquals("2s", countdown.getText().toString());
        countdown.performClick();
        // No activity was started, so a tap before the countdown ends is ignored.
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two more seconds reach the end. The countdown then shows the R.string.x text and a tap
        // leaves the splash.
        assertEquals(splash.getString(R.string.x), countdown.getText().toString());
        countdown.performClick();
        // The tap starts MainActivity and finishes the splash.
        assertTrue(AppLauncher.next(splash) instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainTabsShowTheirFragmentsAndRowsOpenCallSettings() throws Exception {
        MainActivity main = AppLauncher.startMain();
        int[] tabs = {R.id.tab_chat_ios, R.id.tab_lock, R.id.tab_video_pic, R.id.tab_recent,
                R.id.tab_more, R.id.tab_chat};
        Class<?>[] fragments = {ChatIOSFragment.class, LockFragment.class, VideoPicFragment.class,
                RecentFragment.class, MoreFragment.class, ChatPicFragment.class};
        // The tabs and fragments arrays are matched by index, so both must keep the same order and
        // length.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Idling lets the fragment transaction commit before fl_content is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i],
                    main.getSupportFragmentManager().findFragmentById(R.id.fl_content).getClass());
        }
        int[] rows = {R.id.row_caller, R.id.row_ring, R.id.row_voice, R.id.row_time, R.id.row_other,
                R.id.row_black};
        Class<?>[] screens = {CallerActivity.class, CallRingActivity.class, CallVoiceActivity.class,
                CallTimeActivity.class, OtherSettingActivity.class, BlackScreenActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Robolectric records the started intent during the click, so no idle is needed before
            // AppLauncher.next reads it.
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i], AppLauncher.next(main).getClass());
        }
    }
}
