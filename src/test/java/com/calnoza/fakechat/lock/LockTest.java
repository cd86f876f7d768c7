/*
 * Robolectric tests of the Lock tab. The Android and iOS cards open the notification style editor
 * with phone_type 1 or 2, while the iOS card and slots 2 to 4 lead to the purchase screen until
 * paid. The editor's gallery, camera, slot editing and make-and-preview steps lead to the fake
 * lock screens. Helpers click and drain the looper, read the last started Intent, and hand picked
 * media straight to the picture selector's result listener. tearDown resets the purchase answer so
 * a paid state does not carry into the next test.
 */
package com.calnoza.fakechat.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.calnoza.fakechat.AppLauncher;
import com.calnoza.fakechat.MainActivity;
import com.calnoza.fakechat.R;
import com.calnoza.fakechat.helper.SubscriptionUtil;
import com.calnoza.fakechat.lock.activity.PreviewActivity;
import com.calnoza.fakechat.lock.activity.ShowNotifyActivity;
import com.calnoza.fakechat.lock.activity.ShowNotifyIosActivity;
import com.calnoza.fakechat.purchase.PurchaseActivity;
import com.calnoza.fakechat.util.FileObjectStore;
import com.calnoza.fakechat.util.PrefsUtils;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/** The Lock tab, the style editor, slot editing and the two fake lock screens. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {

    @After
    public void tearDown() {
        BillingClient.setTestPurchaseAnswer(false);
    }

    /**
     * Clicks, then runs only the main-looper tasks due now, without moving the clock.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the screen that {@code from} started last, or null. */
    private static String started(Activity from) {
        // Robolectric hands out each recorded start only once, so a later call with no new start
        // returns null. Tests use that to show that a tap started nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Like AppLauncher.next, but keeps the controller to pause the screen. */
    private static ActivityController<? extends Activity> open(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static MainActivity lockTab() throws Exception {
        MainActivity main = AppLauncher.startMain();
        tap(main, R.id.tab_lock);
        return main;
    }

    /** Buys VIP on the app's own purchase screen, reached from the iOS card, with the stand-in answering paid. */
    private static void payFromIosCard(MainActivity main) throws Exception {
        // While unpaid, the iOS card starts the purchase screen, which AppLauncher.next then
        // opens.
        tap(main, R.id.ll_ios);
        Activity purchase = AppLauncher.next(main);
        BillingClient.setTestPurchaseAnswer(true);
        tap(purchase, R.id.tv_sub);
        // Confirms the paid state, after which iOS card taps open the editor.
        assertFalse(SubscriptionUtil.needsPurchase());
    }

    /**
     * Calls PictureSelectionConfig.listener directly with a one-item list holding path, delivering
     * the result for the selector that an earlier tap opened.
     */
    private static void pick(String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }

    @Test
    public void lockTabOpensAndroidCardAndGatesIosCardUntilPaid() throws Exception {
        MainActivity main = lockTab();
        // iv_lock is visible while unpaid.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_lock).getVisibility());
        tap(main, R.id.ll_android);
        Activity android = AppLauncher.next(main);
        // The Android card passes phone_type 1; the iOS card, once paid, passes 2.
        assertEquals(1, android.getIntent().getIntExtra("phone_type", 0));

        tap(main, R.id.ll_ios);
        assertEquals(PurchaseActivity.class.getName(), started(main));

        payFromIosCard(main);
        tap(main, R.id.ll_ios);
        Activity ios = AppLauncher.next(main);
        assertEquals(2, ios.getIntent().getIntExtra("phone_type", 0));
    }

    @Test
    public void styleEditorGatesSlotsStoresGalleryBackgroundAndShowsSample() throws Exception {
        MainActivity main = lockTab();
        tap(main, R.id.ll_android);
        Activity editor = AppLauncher.next(main);
        // iv_vip2 shows while unpaid. Slot 1 opens EditNotifyActivity with index 1, and slots 2 to
        // 4 start the purchase screen.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.iv_vip2).getVisibility());

        tap(editor, R.id.ll_noti1);
        Activity slot = AppLauncher.next(editor);
        assertEquals(EditNotifyActivity.class, slot.getClass());
        assertEquals(1, slot.getIntent().getIntExtra("index", 0));
        for (int id : new int[] {R.id.ll_noti2, R.id.ll_noti3, R.id.ll_noti4}) {
            tap(editor, id);
            assertEquals(PurchaseActivity.class.getName(), started(editor));
        }

        // The storage permissions are granted so that ll_choose opens the picture selector instead
        // of asking for access.
        shadowOf(editor.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(editor, R.id.ll_choose);
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", started(editor));
        pick("/sdcard/DCIM/beach.jpg");
        // A gallery pick in the Android style fills bg_image only, and bg_image_ios stays empty.
        assertEquals("/sdcard/DCIM/beach.jpg", PrefsUtils.getPrankString("bg_image"));
        assertEquals("", PrefsUtils.getPrankString("bg_image_ios"));

        tap(editor, R.id.tv_preview);
        Activity preview = AppLauncher.next(editor);
        assertNotNull(((PreviewActivity) preview).findViewById(R.id.iv_preview));
    }

    @Test
    public void makeAndPreviewIsFreeOnceThenAsksToBuy() throws Exception {
        MainActivity main = lockTab();
        tap(main, R.id.ll_android);
        FragmentActivity editor = (FragmentActivity) AppLauncher.next(main);

        // The first make-and-preview goes straight to ShowNotifyActivity.
        tap(editor, R.id.tv_make_and_preview);
        assertEquals(ShowNotifyActivity.class.getName(), started(editor));

        // The second one starts nothing and shows the sub dialog. Cancel closes it without
        // starting a screen, while tv_sub on a third try starts PurchaseActivity.
        tap(editor, R.id.tv_make_and_preview);
        assertNull(started(editor));
        DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("sub");
        dialog.getDialog().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("sub"));
        assertNull(started(editor));

        tap(editor, R.id.tv_make_and_preview);
        dialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("sub");
        dialog.getDialog().findViewById(R.id.tv_sub).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PurchaseActivity.class.getName(), started(editor));
    }

    private static void editSlot(Activity editor, int slotRow, String nick, String content, String app)
            throws Exception {
        // Opens the slot's editor and keeps its controller, so the screen can be destroyed after
        // typing and its edits kept.
        tap(editor, slotRow);
        ActivityController<? extends Activity> controller = open(editor);
        FragmentActivity edit = (FragmentActivity) controller.get();
        ((EditText) edit.findViewById(R.id.et_nick)).setText(nick);
        ((EditText) edit.findViewById(R.id.et_content)).setText(content);
        // A null app leaves the slot's app as it is.
        if (app != null) {
            tap(edit, R.id.ll_platform);
            DialogFragment chooser = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("app");
            LinearLayout rows = chooser.getDialog().findViewById(R.id.ll_content);
            // The app chooser lists nine rows, and every row whose tv_app_name equals app is
            // clicked.
            assertEquals(9, rows.getChildCount());
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView name = rows.getChildAt(i).findViewById(R.id.tv_app_name);
                if (app.contentEquals(name.getText())) {
                    name.performClick();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The chosen name must then show on tv_choose_platform.
            assertEquals(app, ((TextView) edit.findViewById(R.id.tv_choose_platform)).getText().toString());
        }
        tap(edit, R.id.iv_back);
        controller.pause().stop().destroy();
    }

    /**
     * Checks one lock-screen row: nick, content and icon resource, plus the app name. The name is
     * checked in tv_notify_name, or, when the row has none, as the start of the time text followed
     * by a middle dot.
     */
    private static void assertRow(View row, String nick, String content, String app, int icon) {
        assertEquals(nick, ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(content, ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        ImageView ivIcon = row.findViewById(R.id.iv_icon);
        // getCreatedFromResId gives the resource id the drawable was loaded from.
        assertEquals(icon, shadowOf(ivIcon.getDrawable()).getCreatedFromResId());
        TextView name = row.findViewById(R.id.tv_notify_name);
        String time = ((TextView) row.findViewById(R.id.tv_notify_time)).getText().toString();
        assertTrue(time, name == null ? time.startsWith(app + "\u00b7") : app.contentEquals(name.getText()));
    }

    @Test
    public void savedSlotsShowWithAppNameAndIconOnTheFakeAndroidLockScreen() throws Exception {
        MainActivity main = lockTab();
        payFromIosCard(main);
        tap(main, R.id.ll_android);
        Activity editor = AppLauncher.next(main);
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.iv_vip2).getVisibility());

        // Slot 2 sets no app and is expected to show as MESSAGES with the messenger icon. Slot 3
        // has an empty nick and is expected not to show at all.
        editSlot(editor, R.id.ll_noti1, "Anna", "Are you awake?", "WHATSAPP");
        editSlot(editor, R.id.ll_noti2, "Ben", "Call me back", null);
        editSlot(editor, R.id.ll_noti3, "", "No nick, not kept", "LINE");
        // Reopened, a slot shows what it holds, and leaving it as it is keeps its app.
        tap(editor, R.id.ll_noti1);
        ActivityController<? extends Activity> again = open(editor);
        assertEquals("Anna", ((EditText) again.get().findViewById(R.id.et_nick)).getText().toString());
        assertEquals("WHATSAPP", ((TextView) again.get().findViewById(R.id.tv_choose_platform)).getText().toString());
        again.pause().stop().destroy();

        tap(editor, R.id.tv_make_and_preview);
        Activity lock = AppLauncher.next(editor);
        LinearLayout rows = lock.findViewById(R.id.ll_notify);
        // Only the two slots with a nick are listed, in slot order.
        assertEquals(2, rows.getChildCount());
        assertRow(rows.getChildAt(0), "Anna", "Are you awake?", "WHATSAPP", R.mipmap.ic_whatsapp_notification);
        assertRow(rows.getChildAt(1), "Ben", "Call me back", "MESSAGES", R.mipmap.ic_messagener_notification);

        // The hour must read as two digits, a colon and two digits.
        assertTrue(((TextView) lock.findViewById(R.id.tv_hour)).getText().toString().matches("\\d\\d:\\d\\d"));
        // The month name must be the current one (not one month off).
        assertEquals(new SimpleDateFormat("MMMM dd", Locale.ENGLISH).format(new Date()),
                ((TextView) lock.findViewById(R.id.tv_month)).getText().toString());

        // A tap anywhere on the lock screen closes it.
        tap(lock, R.id.rl_whole);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void iosStyleKeepsItsOwnBackgroundAndSlotsOnTheFakeIosLockScreen() throws Exception {
        MainActivity main = lockTab();
        payFromIosCard(main);
        tap(main, R.id.ll_ios);
        // The system makes the editor again from its saved state; it comes back in the iOS style.
        ActivityController<? extends Activity> restored = open(main);
        // recreate destroys the editor and rebuilds it from its saved state, and it must still act
        // in the iOS style, as the bg_image_ios check below shows.
        restored.recreate();
        Activity editor = restored.get();

        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the camera permission granted, ll_take_photo starts the selector's camera screen,
        // and the photo path goes to bg_image_ios only.
        tap(editor, R.id.ll_take_photo);
        assertEquals("com.luck.picture.lib.PictureSelectorCameraEmptyActivity", started(editor));
        pick("/data/camera/selfie.jpg");
        assertEquals("/data/camera/selfie.jpg", PrefsUtils.getPrankString("bg_image_ios"));
        assertEquals("", PrefsUtils.getPrankString("bg_image"));

        // Slots 1 and 4 are filled, and the lock screen lists them one after the other.
        editSlot(editor, R.id.ll_noti1, "Cleo", "Lunch at one", "TELEGRAM");
        editSlot(editor, R.id.ll_noti4, "Dan", "Running late", "VIBER");

        tap(editor, R.id.tv_make_and_preview);
        Activity lock = AppLauncher.next(editor);
        assertEquals(ShowNotifyIosActivity.class, lock.getClass());
        // No object is stored under notify_prefix1, so the iOS slots shown below must be kept
        // under another key.
        assertNull(FileObjectStore.loadObject("notify_prefix1"));
        LinearLayout rows = lock.findViewById(R.id.ll_notify);
        assertEquals(2, rows.getChildCount());
        assertRow(rows.getChildAt(0), "Cleo", "Lunch at one", "TELEGRAM", R.mipmap.ic_telegram_notification);
        assertRow(rows.getChildAt(1), "Dan", "Running late", "VIBER", R.mipmap.ic_viber_notification);
        // The iOS screen formats the date with a short weekday and labels tv_when Notification
        // Center.
        assertEquals(new SimpleDateFormat("E, MMMM dd", Locale.ENGLISH).format(new Date()),
                ((TextView) lock.findViewById(R.id.tv_month)).getText().toString());
        assertEquals("Notification Center", ((TextView) lock.findViewById(R.id.tv_when)).getText().toString());

        tap(lock, R.id.rl_whole);
        assertTrue(lock.isFinishing());
    }
}
