/*
 * Step helpers for the chat tests drive the app through Robolectric by clicking views and then
 * running the main looper, so that queued UI work finishes before the next step reads the screen.
 * main and open turn each started Intent into a built and set-up activity controller. chat chains
 * those calls to go from a menu row through the contact list to a chat screen. The view helpers
 * walk a view tree depth-first to find text or images. reloadCache replaces the ObjectCache
 * singleton once the background writers have drained, so later reads come from its files.
 */
package com.calnoza.fakechat.chat;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.calnoza.fakechat.AppLauncher;
import com.calnoza.fakechat.MainActivity;
import com.calnoza.fakechat.R;
import com.calnoza.fakechat.chat.list.ChatListState;
import com.calnoza.fakechat.helper.BackgroundExecutor;
import com.calnoza.fakechat.helper.ObjectCache;
import com.calnoza.fakechat.helper.SubscriptionUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The chat tests' user steps (AppLauncher's, keeping the activity controllers). */
final class ChatSteps {

    /**
     * Runs every task already due on the main looper without moving its clock. Clicks post work
     * there, so each step calls this before it reads any views.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the paused main looper's clock by the given number of seconds and runs whatever
     * falls due, which lets delayed work run.
     */
    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Launcher → splash → MainActivity, on a phone with a gallery app that answers the app's pick intent. */
    @SuppressWarnings("unchecked")
    static ActivityController<MainActivity> main() throws Exception {
        // The gallery is registered before launch so that the app's pick intent has something to
        // resolve to later.
        AppLauncher.addGallery();
        Activity splash = AppLauncher.startLauncher();
        // Lets six seconds of looper time pass on the splash screen before its tv_countdown view
        // is tapped.
        idleFor(6);
        splash.findViewById(R.id.tv_countdown).performClick();
        return (ActivityController<MainActivity>) open(splash);
    }

    /** Builds and shows the activity that {@code from} started last. */
    static ActivityController<? extends Activity> open(Activity from) throws Exception {
        // Robolectric records started activities instead of launching them. This takes the most
        // recent start, so it must follow the click that started it, and it throws if nothing was
        // started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class named in the Intent's component is loaded by reflection and set up with that
        // same Intent, so the new screen sees its extras.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        idle();
        return controller;
    }

    /**
     * Taps a tab, then the child at index row of ll_menu_list; rows count from 0 as direct
     * children of that ViewGroup.
     */
    static void tapRow(Activity main, int tab, int row) {
        main.findViewById(tab).performClick();
        idle();
        ((ViewGroup) main.findViewById(R.id.ll_menu_list)).getChildAt(row).performClick();
        idle();
    }

    /** Buys VIP on the purchase screen (from the Instagram row), the billing stand-in answering paid. */
    static void pay(Activity main) throws Exception {
        // Set before the tap on tv_sub so that the purchase flow gets a paid answer.
        BillingClient.setTestPurchaseAnswer(true);
        tapRow(main, R.id.tab_chat, 3);
        // Row 3 of the chat tab starts the purchase screen, and tapping its tv_sub view makes the
        // purchase.
        open(main).get().findViewById(R.id.tv_sub).performClick();
        idle();
        // Confirms the paid state before any caller relies on it.
        assertFalse(SubscriptionUtil.needsPurchase());
    }

    /** Menu row → PersonListActivity → contact → chat screen. */
    static ActivityController<? extends Activity> chat(Activity main, int tab, int row, int person) throws Exception {
        tapRow(main, tab, row);
        Activity list = open(main).get();
        ((RecyclerView) list.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(person).itemView.performClick();
        return open(list);
    }

    /** Sends {@code text} from a side; the clock then moves on, so the next message gets its own time. */
    static void send(Activity chat, int sideId, String text) {
        // The side view is chosen first so the message goes out from that side.
        chat.findViewById(sideId).performClick();
        ((EditText) chat.findViewById(R.id.et_input)).setText(text);
        chat.findViewById(R.id.iv_send).performClick();
        // One second passes after each send, so two messages sent in a row carry different times.
        idleFor(1);
    }

    /** Taps the name, types {@code name} in the InputTitleDialog, taps OK. */
    static void rename(View nameView, String name) {
        nameView.performClick();
        idle();
        // Relies on the tap having shown a dialog; getLatestDialog returns the most recent one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(name);
        dialog.findViewById(R.id.tv_ok).performClick();
        idle();
    }

    /** Long-press, then Delete in the message menu. */
    static void delete(View bubble) {
        // The long press opens a popup, and the tv_delete item is clicked in the latest popup
        // window.
        bubble.performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_delete).performClick();
        idle();
    }

    /**
     * Depth-first pre-order search: root is tested before its children, and children are tested in
     * index order, so the first match in drawing order wins. Returns null when nothing matches.
     * Because of the unchecked cast, a match of the wrong type fails only where the result is
     * used.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T first(View root, Predicate<View> match) {
        if (match.test(root)) {
            return (T) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = first(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    /** The first shown text (not an input) that starts with {@code text}. */
    static TextView find(View root, String text) {
        // EditText extends TextView, so inputs are excluded explicitly. Without that, text typed
        // into et_input could match before the message bubble does.
        return first(root, v -> v instanceof TextView && !(v instanceof EditText)
                && ((TextView) v).getText().toString().startsWith(text));
    }

    /** Waits for Glide; true when an image under {@code root} shows {@code color} in its middle. */
    static boolean shows(View root, int color) throws Exception {
        // Polls up to 100 times, sleeping 30 ms and running the looper between tries, which gives
        // image loads about three seconds to land before it returns false.
        for (int i = 0; i < 100; i++) {
            // Any ImageView under root counts, and it is matched on the pixel at its middle.
            if (first(root, v -> v instanceof ImageView && middle(((ImageView) v).getDrawable()) == color) != null) {
                return true;
            }
            Thread.sleep(30);
            idle();
        }
        return false;
    }

    /**
     * Draws the drawable into a 40 by 40 ARGB bitmap and reads pixel (20, 20). A null drawable
     * gives 0, which no opaque color equals.
     */
    private static int middle(Drawable drawable) {
        if (drawable == null) {
            return 0;
        }
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 40, 40);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(20, 20);
    }

    static String names(ChatListState state) {
        // Gives the message names in list order, for example [one, three], which is the form the
        // tests compare against.
        return state.messages.stream().map(m -> m.name).collect(Collectors.toList()).toString();
    }

    /**
     * A new process for helper.ObjectCache, a singleton that reads its files only when created:
     * waits until the app's four writer threads have run every queued write, then puts a new cache
     * in the singleton's place.
     */
    static void reloadCache() throws Exception {
        // Each of the four tasks counts down and then waits for the others, so the latch opens
        // only when four threads run them at the same time, after the work queued ahead of them.
        CountDownLatch drained = new CountDownLatch(4);
        for (int i = 0; i < 4; i++) {
            BackgroundExecutor.getInstance().execute(() -> {
                drained.countDown();
                try {
                    drained.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        drained.await();
        // The private no-argument constructor builds a fresh cache that reads the stored files
        // again.
        Constructor<ObjectCache> create = ObjectCache.class.getDeclaredConstructor();
        create.setAccessible(true);
        // Overwrites the static instance field of the nested InstanceHolder class, so code that
        // reads the holder from now on gets the new cache.
        Field instance = Class.forName(ObjectCache.class.getName() + "$InstanceHolder").getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, create.newInstance());
    }
}
