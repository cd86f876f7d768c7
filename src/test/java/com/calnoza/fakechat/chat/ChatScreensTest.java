/*
 * Runs one scripted user session on each chat screen through chatJob. Each session is set by the
 * Android menu row, the app type and the view ids that differ between apps. It then checks what
 * ChatDataCache stored and what a reopened screen shows. Instagram and Snapchat are paid for
 * first, because while unpaid their rows open the purchase screen. Pictures are picked through
 * AppLauncher.pick with one colour per speaker, and ChatSteps.shows looks for that colour in a
 * view. Separate tests cover the WeChat avatar screen and how WhatsApp and Line set up their
 * window for both phone types.
 */
package com.calnoza.fakechat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.calnoza.fakechat.MainActivity;
import com.calnoza.fakechat.AppLauncher;
import com.calnoza.fakechat.R;
import com.calnoza.fakechat.chat.wechat.ChooseAvatarActivity;
import com.calnoza.fakechat.util.ChatDataCache;
import com.calnoza.fakechat.util.Speaker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Each chat screen reached from the Android chat menu, through its person list, and used as a user does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatScreensTest {

    /**
     * Colours passed to AppLauncher.pick for the contact's and self's pictures. ChatSteps.shows
     * looks for them again in the drawn views.
     */
    private static final int SHE = 0xFFC81E78;
    private static final int SELF = 0xFF1E78C8;

    @After
    public void unpaid() {
        BillingClient.setTestPurchaseAnswer(false);
    }

    @Test
    public void whatsApp() throws Exception {
        // Each test passes the menu row and app type listed by ChatMenuTest. Row and type often
        // differ: Instagram is row 3 with type 5, and Snap is row 5 with type 6.
        chatJob(0, 1, R.id.tv_name, R.id.iv_avatar);
    }

    /** Deleting a message added in this visit deletes that stored message. */
    @Test
    public void weChat() throws Exception {
        chatJob(1, 2, R.id.tv_wechat_name, R.id.iv_more);
    }

    @Test
    public void messenger() throws Exception {
        chatJob(2, 3, R.id.tv_name, R.id.iv_top_avatar);
    }

    @Test
    public void instagram() throws Exception {
        chatJob(3, 5, R.id.tv_name, R.id.iv_top_avatar);
    }

    @Test
    public void line() throws Exception {
        chatJob(4, 4, R.id.tv_name, R.id.iv_left_avatar);
    }

    /** Deleting a message added in this visit, as for WeChat. */
    @Test
    public void snap() throws Exception {
        chatJob(5, 6, R.id.tv_user_name, R.id.iv_avatar);
    }

    /**
     * One chat screen: the Unity banner, an empty and a real rename that the messages after it keep,
     * a picked picture (loaded by Glide) with the date row before it (Snap draws neither), two
     * texts (left, right) that don't carry the picture,
     * the avatar, the fake keyboard, long-press delete; then the chat saved on pause is read back by
     * a new cache from its files and shown on reopen.
     */
    private void chatJob(int row, int appType, int nameId, int avatarId) throws Exception {
        // Person 3 is the tapped list position. It becomes app_person_id in the chat and the key
        // for the stored chat in ChatDataCache.
        int person = 3;
        ActivityController<MainActivity> main = ChatSteps.main();
        // Rows 3 and 5 are VIP-gated while unpaid, so the purchase is made first.
        if (row == 3 || row == 5) {
            ChatSteps.pay(main.get());
        }
        ActivityController<? extends Activity> controller = ChatSteps.chat(main.get(), R.id.tab_chat, row, person);
        Activity chat = controller.get();
        // WhatsApp (app type 1) holds its messages in ll_container; every other app uses
        // ll_content.
        int contentId = appType == 1 ? R.id.ll_container : R.id.ll_content;
        ViewGroup content = chat.findViewById(contentId);
        // Snap (type 6) is exempt from the banner check; every other chat must have at least one
        // banner child.
        assertTrue(appType == 6 || ((ViewGroup) chat.findViewById(R.id.fl_ad_banner)).getChildCount() > 0);

        TextView name = chat.findViewById(nameId);
        String shown = name.getText().toString();
        // An empty rename leaves the shown name unchanged.
        ChatSteps.rename(name, "");
        assertEquals(shown, name.getText().toString());
        ChatSteps.rename(name, "Ann");
        assertEquals("Ann", name.getText().toString());

        // rl_left picks the contact as the sender before the photo is chosen and sent.
        chat.findViewById(R.id.rl_left).performClick();
        chat.findViewById(R.id.iv_choose_photo).performClick();
        AppLauncher.pick(chat, SHE);
        chat.findViewById(R.id.iv_send).performClick();
        // The sent picture becomes the last child of the message list.
        assertTrue(ChatSteps.shows(content.getChildAt(content.getChildCount() - 1), SHE));
        if (appType != 6) {
            // Except for Snap, the first child is a date row that contains today's day of the
            // month, read from the current date so the check holds on any day.
            String day = new SimpleDateFormat("dd").format(new Date());
            assertTrue(ChatSteps.find(content.getChildAt(0), "").getText().toString().contains(day));
        }
        ChatSteps.send(chat, R.id.rl_left, "Hi");
        // WhatsApp's right-side sender is rl_right_bottom; the other apps use rl_right.
        ChatSteps.send(chat, appType == 1 ? R.id.rl_right_bottom : R.id.rl_right, "Yo");

        chat.findViewById(avatarId).performClick();
        // WhatsApp's avatar tap picks a picture directly. The other apps instead start
        // ChooseAvatarActivity with their app type and the person id.
        if (appType == 1) {
            AppLauncher.pick(chat, SELF);
            assertTrue(ChatSteps.shows(chat.findViewById(avatarId), SELF));
        } else {
            Intent choose = shadowOf(chat).getNextStartedActivity();
            assertEquals(ChooseAvatarActivity.class.getName(), choose.getComponent().getClassName());
            assertEquals(appType, choose.getIntExtra("app_type", 0));
            assertEquals(person, choose.getLongExtra("app_person_id", 0));
        }

        View keyboard = chat.findViewById(R.id.rl_down);
        keyboard.performClick();
        ChatSteps.idle();
        // Clicking rl_down hides the fake keyboard at once, and it shows again only after
        // idleFor(5).
        assertFalse(keyboard.isShown());
        ChatSteps.idleFor(5);
        assertTrue(keyboard.isShown());

        // Deleting Hi leaves the picture and Yo.
        ChatSteps.delete(ChatSteps.find(content, "Hi"));
        assertNull(ChatSteps.find(content, "Hi"));
        controller.pause();
        // On pause the stored list reads [, Yo]: the first entry, the picture, is empty, and Yo at
        // index 1 has a null path, so the text does not carry the picture.
        assertEquals("[, Yo]", ChatSteps.names(ChatDataCache.getChatListItem(appType, 1, person)));
        assertNull(ChatDataCache.getChatListItem(appType, 1, person).messages.get(1).path);

        // reloadCache reads the saved files into a new cache, so both the message list and the
        // renamed title must come back from disk.
        ChatSteps.reloadCache();
        assertEquals("[, Yo]", ChatSteps.names(ChatDataCache.getChatListItem(appType, 1, person)));
        assertEquals("Ann", ChatDataCache.getProfile(appType, 1, Speaker.SHE, person).title);
        // A new activity built from the same intent shows the stored chat: Yo present, Hi gone,
        // and the picture just before Yo.
        Activity again = Robolectric.buildActivity(chat.getClass(), chat.getIntent()).setup().get();
        ViewGroup reopened = again.findViewById(contentId);
        assertNotNull(ChatSteps.find(reopened, "Yo"));
        assertNull(ChatSteps.find(reopened, "Hi"));
        assertTrue(ChatSteps.shows(reopened.getChildAt(reopened.getChildCount() - 2), SHE));
        assertEquals("Ann", ((TextView) again.findViewById(nameId)).getText().toString());
    }

    /**
     * The WeChat chat's avatar screen (self row shown) takes a gallery pick and crop for the
     * contact and for self, stores both through ChatDataCache, and the chat shows them on return.
     */
    @Test
    public void chooseAvatarStoresBothPicturesForTheChat() throws Exception {
        // Person 4 of the WeChat list, which is row 1 and app type 2.
        int person = 4;
        ActivityController<? extends Activity> chat = ChatSteps.chat(ChatSteps.main().get(), R.id.tab_chat, 1, person);
        chat.get().findViewById(R.id.iv_more).performClick();
        // The chat is paused while the avatar screen it started is in front, and resumed
        // afterwards so it shows the new avatars.
        chat.pause();
        Activity avatars = ChatSteps.open(chat.get()).get();
        avatars.findViewById(R.id.ll_she).performClick();
        String she = AppLauncher.pick(avatars, SHE);
        avatars.findViewById(R.id.ll_self).performClick();
        String self = AppLauncher.pick(avatars, SELF);

        assertTrue(ChatSteps.shows(avatars.findViewById(R.id.iv_avatar_she), SHE));
        assertTrue(ChatSteps.shows(avatars.findViewById(R.id.iv_avatar_self), SELF));
        // Both paths are stored under app type 2 and phone type 1, keyed by speaker and person.
        assertEquals(she, ChatDataCache.getProfile(2, 1, Speaker.SHE, person).avatarPath);
        assertEquals(self, ChatDataCache.getProfile(2, 1, Speaker.ME, person).avatarPath);
        avatars.finish();
        chat.resume();
        ChatSteps.send(chat.get(), R.id.rl_left, "Hi");
        ChatSteps.send(chat.get(), R.id.rl_right, "Yo");
        ViewGroup content = chat.get().findViewById(R.id.ll_content);
        // The parent of each bubble draws the speaker's avatar colour: SHE beside Hi and SELF
        // beside Yo.
        assertTrue(ChatSteps.shows((View) ChatSteps.find(content, "Hi").getParent(), SHE));
        assertTrue(ChatSteps.shows((View) ChatSteps.find(content, "Yo").getParent(), SELF));
    }

    /**
     * WhatsApp and Line (over BaseChatActivity) build under base.BaseActivity from both menus:
     * phone type 1 plain, phone type 2 full screen with the iOS status bar.
     */
    @Test
    public void whatsAppAndLineBuildForBothPhoneTypes() throws Exception {
        ActivityController<MainActivity> main = ChatSteps.main();
        // Paid first, because the iOS menu gates every chat row while unpaid.
        ChatSteps.pay(main.get());
        for (int tab : new int[] {R.id.tab_chat, R.id.tab_chat_ios}) {
            for (int row : new int[] {0, 4}) {
                // Rows 0 and 4 are WhatsApp and Line in both menus, each opened for person 0.
                Activity chat = ChatSteps.chat(main.get(), tab, row, 0).get();
                boolean ios = tab == R.id.tab_chat_ios;
                assertEquals(ios ? 2 : 1, chat.getIntent().getIntExtra("phone_type", 0));
                // Only phone type 2 has the iv_battery status-bar view and sets FLAG_FULLSCREEN on
                // the window.
                assertEquals(ios, chat.findViewById(R.id.iv_battery) != null);
                assertEquals(ios, (chat.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
            }
        }
    }
}
