/*
 * Checks each row of the Android and iOS chat menus in MainActivity: its label, whether its VIP
 * icon shows, and which screen its tap starts with which extras. menu() turns a whole menu into
 * one string, so each test compares it with a single expected list. Other tests follow rows into
 * the person list, a chat and the use guides. They pause and resume the controllers so the
 * screens' lifecycle hooks run between steps. The @After resets the billing answer to false in
 * case a test paid.
 */
package com.calnoza.fakechat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.calnoza.fakechat.MainActivity;
import com.calnoza.fakechat.R;
import com.calnoza.fakechat.chat.wechat.WeChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The two chat menus, the person list and the use guides, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ChatMenuTest {

    /**
     * Expected menu() entry for the iOS guide row: the label, then the screen name without package
     * or "Activity", then phone type 2.
     */
    private static final String GUIDE = "Use guide iOS: UseGuideIos 2";

    @After
    public void unpaid() {
        BillingClient.setTestPurchaseAnswer(false);
    }

    /** Unpaid, the Android menu: free rows open their list (app type/phone type 1); Instagram and Snap show VIP and open the purchase screen. */
    @Test
    public void androidMenuOpensListsAndGatesVipRows() throws Exception {
        MainActivity main = ChatSteps.main().get();
        // Entries read as label, VIP mark, then "List app_type/phone_type" for a person list, or
        // otherwise the screen name. App types do not follow row order: Line is 4 and Instagram is
        // 5.
        assertEquals("[WhatsApp: List 1/1, WeChat: List 2/1, Messenger: List 3/1, Instagram VIP: Purchase, Line: List 4/1, "
                + "Snapchat VIP: Purchase, Use guide: UseGuide]", menu(main, R.id.tab_chat));
        // While unpaid, the banner container stays visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_ad_banner).getVisibility());
    }

    /** Unpaid, the iOS menu: the five chat rows show VIP and open the purchase screen; the guide row opens the iOS guide (phone type 2). */
    @Test
    public void iosMenuGatesEveryChatRow() throws Exception {
        MainActivity main = ChatSteps.main().get();
        assertEquals("[WhatsApp VIP: Purchase, WeChat VIP: Purchase, Messenger VIP: Purchase, Instagram VIP: Purchase, "
                + "Line VIP: Purchase, " + GUIDE + "]", menu(main, R.id.tab_chat_ios));
    }

    /**
     * Paid (fragment onResume): after buying on the purchase screen the banner
     * hides when the menu resumes; the menus, built again, show no VIP icon and open every list.
     */
    @Test
    public void purchaseOpensEveryRowAndHidesBannerOnResume() throws Exception {
        ActivityController<MainActivity> controller = ChatSteps.main();
        MainActivity main = controller.get();
        ChatSteps.pay(main);
        // Paying alone does not hide the banner. It hides only once the activity pauses and
        // resumes, which is why the controller cycles before the next check.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_ad_banner).getVisibility());
        controller.pause().resume();
        assertEquals(View.GONE, main.findViewById(R.id.fl_ad_banner).getVisibility());
        // When clicked, the iOS menu is rebuilt with no VIP marks and opens every list with phone
        // type 2. The Android menu below uses phone type 1 and adds Snapchat as app type 6.
        assertEquals("[WhatsApp: List 1/2, WeChat: List 2/2, Messenger: List 3/2, Instagram: List 5/2, Line: List 4/2, "
                + GUIDE + "]", menu(main, R.id.tab_chat_ios));
        assertEquals(View.GONE, main.findViewById(R.id.fl_ad_banner).getVisibility());
        assertEquals("[WhatsApp: List 1/1, WeChat: List 2/1, Messenger: List 3/1, Instagram: List 5/1, Line: List 4/1, "
                + "Snapchat: List 6/1, Use guide: UseGuide]", menu(main, R.id.tab_chat));
    }

    /** Ten contacts per app and phone type; a name set in a chat is kept in its list only; a tap opens the chat with id and phone type. */
    @Test
    public void personListKeepsNamesAndOpensChats() throws Exception {
        MainActivity main = ChatSteps.main().get();
        // Row 1 of the Android menu is WeChat, app type 2.
        ChatSteps.tapRow(main, R.id.tab_chat, 1);
        ActivityController<? extends Activity> list = ChatSteps.open(main);
        RecyclerView contacts = list.get().findViewById(R.id.recyclerview);
        // Each list holds ten contacts.
        assertEquals(10, contacts.getAdapter().getItemCount());
        // Keeps position 2's default name, to show later that the rename changed only that
        // position in this app's list.
        String nickname = name(contacts, 2);
        contacts.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The list is paused while the chat is used and resumed afterwards, which is when it picks
        // up the renamed contact.
        list.pause();
        ActivityController<? extends Activity> chat = ChatSteps.open(list.get());
        assertEquals(WeChatActivity.class, chat.get().getClass());
        // The chat receives the tapped position as app_person_id (2) and the menu's phone type
        // (1).
        assertEquals(2L, chat.get().getIntent().getLongExtra("app_person_id", -1));
        assertEquals(1, chat.get().getIntent().getIntExtra("phone_type", 0));
        ChatSteps.rename(chat.get().findViewById(R.id.tv_wechat_name), "Ann");
        chat.pause();
        list.resume();
        assertEquals("Ann", name(contacts, 2));
        // Position 1 still shows the name position 2 had before, so the default names repeat
        // across positions and the rename touched only position 2.
        assertEquals(nickname, name(contacts, 1));

        ChatSteps.tapRow(main, R.id.tab_chat, 4);
        RecyclerView line = ChatSteps.open(main).get().findViewById(R.id.recyclerview);
        assertEquals(10, line.getAdapter().getItemCount());
        // Line (row 4, app type 4) has its own list, so its position 2 still shows the original
        // name.
        assertEquals(nickname, name(line, 2));
    }

    /** The guide plays asset use_guide.mp4 (through openFd) once its surface exists; the iOS guide picture fits the screen width. */
    @Test
    public void guidesPlayVideoAndFitPicture() throws Exception {
        // A one-slot array lets the lambda hand out the shadow of the player the guide creates.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        // Every data source reports a 1000 ms duration and zero preparation delay, so preparing
        // finishes on the next idle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity main = ChatSteps.main().get();
        // Row 6 of the Android menu is the use guide.
        ChatSteps.tapRow(main, R.id.tab_chat, 6);
        SurfaceView surface = ChatSteps.open(main).get().findViewById(R.id.sv);
        Set<SurfaceHolder.Callback> callbacks = shadowOf(surface).getFakeSurfaceHolder().getCallbacks();
        // Robolectric's fake surface never reports creation by itself, so each registered callback
        // is called by hand to start playback.
        for (SurfaceHolder.Callback callback : callbacks) {
            callback.surfaceCreated(surface.getHolder());
        }
        ChatSteps.idle();
        assertNotNull(player[0].getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        // Back from the background the surface is made again; the player, as a device's, refuses a second prepare.
        player[0].setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // With ASSERT, any call that is invalid in the player's current state throws. A second
        // prepare on the recreated surface would therefore fail the test, and the player must
        // still be STARTED afterwards.
        for (SurfaceHolder.Callback callback : callbacks) {
            callback.surfaceDestroyed(surface.getHolder());
            callback.surfaceCreated(surface.getHolder());
        }
        ChatSteps.idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());

        // Row 5 of the iOS menu is its guide, which opens the picture screen.
        ChatSteps.tapRow(main, R.id.tab_chat_ios, 5);
        ImageView picture = ChatSteps.open(main).get().findViewById(R.id.iv_use_desc);
        assertNotNull(picture.getDrawable());
        // The height is the width scaled by 774/439 with integer division. For example, a
        // 320-pixel width gives 247680 / 439 = 564.
        assertEquals(main.getResources().getDisplayMetrics().widthPixels * 774 / 439, picture.getLayoutParams().height);
    }

    /** Each row of the tab's menu: its label, VIP when its icon shows, and the screen its tap starts. */
    private static String menu(Activity main, int tab) {
        // Clicking the tab rebuilds the menu, and idling lets that finish before the rows are
        // counted.
        main.findViewById(tab).performClick();
        ChatSteps.idle();
        ViewGroup menu = main.findViewById(R.id.ll_menu_list);
        List<String> rows = new ArrayList<>();
        for (int row = 0; row < menu.getChildCount(); row++) {
            View item = menu.getChildAt(row);
            String label = ((TextView) item.findViewById(R.id.tv_btn_name)).getText()
                    + (item.findViewById(R.id.iv_vip).getVisibility() == View.VISIBLE ? " VIP: " : ": ");
            // Each row's started intent is taken right after its tap, so the next row reads only
            // its own.
            ChatSteps.tapRow(main, tab, row);
            Intent next = shadowOf(main).getNextStartedActivity();
            // Strips the package and the word Activity, so
            // com.calnoza.fakechat.chat.list.PersonListActivity becomes PersonList.
            String screen = next.getComponent().getClassName().replaceAll(".*\\.|Activity", "");
            String type = next.hasExtra("phone_type") ? " " + next.getIntExtra("phone_type", 0) : "";
            // Person-list rows print "List app_type/phone_type", with trim() removing the space
            // type carries. Other rows print the screen name followed by " phone_type" when that
            // extra exists, as in UseGuideIos 2.
            rows.add(label + (screen.equals("PersonList") ? "List " + next.getIntExtra("app_type", 0) + "/" + type.trim() : screen + type));
        }
        return rows.toString();
    }

    private static String name(RecyclerView list, int position) {
        // Idles first so any pending rebind has run before the row's name is read.
        ChatSteps.idleFor(1);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }
}
