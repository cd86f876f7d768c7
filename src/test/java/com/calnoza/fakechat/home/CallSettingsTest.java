/*
 * Robolectric tests of the fake-call settings. Each test starts MainActivity, taps a settings row,
 * builds the screen that row starts and checks what is written to the sp_prank preferences. It
 * then reopens the screen to see the choice shown again. Screens are closed through their
 * controllers so that their lifecycle callbacks run. tearDown resets the billing test answer to
 * unpaid, so one test's purchase does not carry into the next.
 */
package com.calnoza.fakechat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.calnoza.fakechat.AppLauncher;
import com.calnoza.fakechat.MainActivity;
import com.calnoza.fakechat.R;
import com.calnoza.fakechat.caller.BlackScreenActivity;
import com.calnoza.fakechat.more.SubImplActivity;
import com.calnoza.fakechat.util.PrefsUtils;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The fake-call settings rows of MainActivity, the black screen and the Recent tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallSettingsTest {

    @After
    public void tearDown() {
        BillingClient.setTestPurchaseAnswer(false);
    }

    /**
     * One second of looper time passes after the click, so delayed work posted by the click also
     * runs.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger tap on a SwitchButton (it toggles on touch, not on performClick). */
    private static void flip(Activity activity, int id) {
        View button = activity.findViewById(id);
        // A down and an up at the same point (5, 5) and the same time form a tap for the button's
        // touch handling.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the screen a row starts and keeps its controller, to close it as the system does. */
    private static ActivityController<? extends Activity> open(Activity main, int row) throws Exception {
        // The row's click starts the screen; the last recorded Intent is then built and set up.
        tap(main, row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Throws when the row at position is not laid out, because the holder is then null.
     */
    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A row counts as selected when its iv_sel check mark is visible.
     */
    private static boolean checked(View row) {
        return row.findViewById(R.id.iv_sel).getVisibility() == View.VISIBLE;
    }

    /**
     * Opens the sp_prank preferences file, where the settings screens store their choices.
     */
    private static SharedPreferences prank(Activity activity) {
        return activity.getSharedPreferences("sp_prank", Context.MODE_PRIVATE);
    }

    /**
     * Reads the pixel at the middle of the avatar bitmap. It throws ClassCastException unless the
     * avatar is a BitmapDrawable.
     */
    private static int avatarColor(Activity caller) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) caller.findViewById(R.id.iv_avatar)).getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    @Test
    public void callerKeepsNameAndPhoneAndThePickedAvatar() throws Exception {
        MainActivity main = AppLauncher.startMain();
        AppLauncher.addGallery();
        // addGallery runs before the avatar tap so that the pick intent has a handler.
        ActivityController<? extends Activity> caller = open(main, R.id.row_caller);
        tap(caller.get(), R.id.iv_avatar);
        // pick returns the path of a green image, and that path must be saved as avatar_path and
        // shown.
        String picked = AppLauncher.pick(caller.get(), Color.GREEN);
        assertEquals(picked, prank(main).getString("avatar_path", null));
        assertEquals(Color.GREEN, avatarColor(caller.get()));
        ((EditText) caller.get().findViewById(R.id.et_name)).setText("Mom");
        ((EditText) caller.get().findViewById(R.id.et_phone)).setText("+1 555 0100");
        // Back finishes the screen, and destroying it through the controller runs the rest of its
        // lifecycle before it is reopened.
        tap(caller.get(), R.id.iv_back);
        assertTrue(caller.get().isFinishing());
        caller.pause().stop().destroy();

        // A new caller screen must load the saved avatar, name and phone.
        Activity again = open(main, R.id.row_caller).get();
        assertEquals(Color.GREEN, avatarColor(again));
        assertEquals("Mom", ((EditText) again.findViewById(R.id.et_name)).getText().toString());
        assertEquals("+1 555 0100", ((EditText) again.findViewById(R.id.et_phone)).getText().toString());
    }

    @Test
    public void ringtoneChoiceAndShakeSwitchAreKept() throws Exception {
        MainActivity main = AppLauncher.startMain();
        ActivityController<? extends Activity> ring = open(main, R.id.row_ring);
        // The ringtone list holds 11 entries. With nothing chosen yet, Ringtone001 at position 0
        // is stored and checked.
        assertEquals(11, ((RecyclerView) ring.get().findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals("Ringtone001", prank(main).getString("sel_ring", null));
        assertTrue(checked(row(ring.get(), 0)));
        // The banner's size and unit id come from the layout, so onResume loads it.
        assertEquals(1, ((ViewGroup) ring.get().findViewById(R.id.adView)).getChildCount());

        // Position 2 stores Ringtone003 together with its position, 2.
        row(ring.get(), 2).performClick();
        flip(ring.get(), R.id.sb_shake);
        assertEquals(2, prank(main).getInt("sel_ring_pos", -1));
        assertEquals("Ringtone003", prank(main).getString("sel_ring", null));
        assertTrue(PrefsUtils.getPrankBoolean("is_shake"));
        ring.pause().stop().destroy();

        // On reopening, the check mark follows sel_ring_pos and the shake switch comes back on.
        Activity again = open(main, R.id.row_ring).get();
        assertTrue(checked(row(again, 2)));
        assertFalse(checked(row(again, 0)));
        assertEquals("Ringtone003", ((TextView) row(again, 2).findViewById(R.id.tv_ring_name)).getText().toString());
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_shake)).isChecked());
    }

    @Test
    public void voiceListIsSeededOnceAndChoiceKept() throws Exception {
        MainActivity main = AppLauncher.startMain();
        Activity voice = open(main, R.id.row_voice).get();
        assertEquals(View.GONE, voice.findViewById(R.id.tv_tip).getVisibility());
        RecyclerView list = voice.findViewById(R.id.recyclerview);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("wei", ((TextView) row(voice, 1).findViewById(R.id.tv_ring_name)).getText().toString());
        row(voice, 1).performClick();
        // Choosing row 1 stores the file name and the display name under separate keys.
        assertEquals("wei.mp3", PrefsUtils.getPrankString("sel_voice"));
        assertEquals("wei", PrefsUtils.getPrankString("sel_voice_name"));

        // Reopening the screen must not seed the list again, so it still holds three entries.
        Activity again = open(main, R.id.row_voice).get();
        assertEquals(3, ((RecyclerView) again.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertTrue(checked(row(again, 1)));
        assertFalse(checked(row(again, 0)));
    }

    @Test
    public void callDelayComesFromTimeArrayAndIsKeptInSeconds() throws Exception {
        MainActivity main = AppLauncher.startMain();
        Activity time = open(main, R.id.row_time).get();
        String[] labels = main.getResources().getStringArray(R.array.time_array);
        assertEquals(labels.length, ((RecyclerView) time.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // The default delay is 5.
        assertEquals(5L, prank(main).getLong("sel_time", -1));
        assertEquals(labels[6], ((TextView) row(time, 6).findViewById(R.id.tv_ring_name)).getText().toString());

        row(time, 6).performClick();
        // Row 6's label comes from time_array, but the stored value is the number 180, with the
        // label kept apart in sel_time_name.
        assertEquals(180L, prank(main).getLong("sel_time", -1));
        assertEquals(labels[6], PrefsUtils.getPrankString("sel_time_name"));
        Activity again = open(main, R.id.row_time).get();
        assertTrue(checked(row(again, 6)));
    }

    @Test
    public void backHomeNeedsSubscriptionAndHideNeedsRewardedVideo() throws Exception {
        MainActivity main = AppLauncher.startMain();
        ActivityController<? extends Activity> other = open(main, R.id.row_other);
        // Without a subscription, flipping back-home starts SubImplActivity and stores nothing.
        flip(other.get(), R.id.sb_back_home);
        assertEquals(SubImplActivity.class.getName(),
                shadowOf(other.get()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prank(main).contains("is_back_home"));

        // Flipping hide sets both is_watch_hide_video and is_hide.
        flip(other.get(), R.id.sb_hide);
        assertTrue(PrefsUtils.getPrankBoolean("is_watch_hide_video"));
        assertTrue(prank(main).getBoolean("is_hide", false));
        other.pause().stop().destroy();

        // Subscribe on the app's purchase screen (reached from the Lock tab's iOS card).
        tap(main, R.id.tab_lock);
        tap(main, R.id.ll_ios);
        Activity purchase = AppLauncher.next(main);
        // Set after the purchase screen opens and before tv_sub is tapped, so the purchase comes
        // back paid.
        BillingClient.setTestPurchaseAnswer(true);
        tap(purchase, R.id.tv_sub);
        Activity paid = open(main, R.id.row_other).get();
        // After paying, the hide switch is still on when the screen is reopened.
        assertTrue(((SwitchButton) paid.findViewById(R.id.sb_hide)).isChecked());
        // Once paid, the same switch stores is_back_home and starts no screen.
        flip(paid, R.id.sb_back_home);
        assertTrue(prank(main).getBoolean("is_back_home", false));
        assertTrue(shadowOf(paid).getNextStartedActivity() == null);
    }

    @Test
    public void blackScreenShowsItsWarningAndRecentTabListsNothing() throws Exception {
        MainActivity main = AppLauncher.startMain();
        BlackScreenActivity black = (BlackScreenActivity) open(main, R.id.row_black).get();
        // The black screen runs with FLAG_FULLSCREEN set, shows its warning and hides
        // tv_dont_touch.
        assertTrue((black.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.VISIBLE, black.findViewById(R.id.tv_warning).getVisibility());
        assertEquals(View.INVISIBLE, black.findViewById(R.id.tv_dont_touch).getVisibility());
        // A tap anywhere on the screen must not close it.
        tap(black, R.id.rl_whole);
        assertFalse(black.isFinishing());

        tap(main, R.id.tab_recent);
        RecyclerView recent = main.findViewById(R.id.recyclerview);
        assertTrue(recent.isShown());
        // The Recent tab's list is visible but has no child rows.
        assertEquals(0, recent.getChildCount());
    }
}
