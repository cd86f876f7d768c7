/*
 * Robolectric tests of the WhatsApp chat screen. Each test opens a contact from row 0 of the chat
 * tab through ChatSteps and keeps the controller, the chat activity and its ll_container message
 * list in fields. Assertions read the message rows back from that container, or from ChatDataCache
 * after a pause.
 */
package com.calnoza.fakechat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;


import com.calnoza.fakechat.AppLauncher;
import com.calnoza.fakechat.R;
import com.calnoza.fakechat.util.ChatDataCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/** WhatsApp's own paths: its time picker and clock, message ids and the camera result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WhatsAppTest {

    /**
     * Kept so that a test can pause the chat screen before reading its saved messages.
     */
    private ActivityController<? extends Activity> controller;
    private Activity chat;
    private ViewGroup content;

    private void open(int person) throws Exception {
        // Row 0 of the chat tab leads to the contact list, and person is the contact's adapter
        // position there.
        controller = ChatSteps.chat(ChatSteps.main().get(), R.id.tab_chat, 0, person);
        chat = controller.get();
        content = chat.findViewById(R.id.ll_container);
    }

    /** The time picker hands its Date to WhatsApp's time listener; noon and midnight in the 12-hour clock. */
    @Test
    public void pickedTimeStampsMessagesInTwelveHourClock() throws Exception {
        open(5);
        // Hours are given in 24-hour form: 12 is noon and 0 is midnight, expected to show as
        // 12:30PM and 12:05AM.
        sendAt(12, 30, "Noon");
        sendAt(0, 5, "Night");
        assertEquals("12:30PM", timeOf("Noon"));
        assertEquals("12:05AM", timeOf("Night"));
    }

    /** After a delete, a new message gets an id no other holds, so deleting it removes only it. */
    @Test
    public void messageAddedAfterDeleteHasItsOwnId() throws Exception {
        open(6);
        for (String text : new String[] {"one", "two", "three"}) {
            ChatSteps.send(chat, R.id.rl_left, text);
        }
        // After two is deleted, four is added and then deleted. The saved list must still hold one
        // and three, so deleting four removed no other message.
        ChatSteps.delete(ChatSteps.find(content, "two"));
        ChatSteps.send(chat, R.id.rl_left, "four");
        ChatSteps.delete(ChatSteps.find(content, "four"));
        // Pausing the chat screen comes before the saved messages are read back through
        // ChatDataCache.getChatListItem.
        controller.pause();
        assertEquals("[one, three]", ChatSteps.names(ChatDataCache.getChatListItem(1, 1, 6)));
    }

    /** A camera photo (request 200) that comes back with no Intent goes on to the crop and is sent. */
    @Test
    public void cameraPhotoWithoutIntentIsKept() throws Exception {
        // Granted first so that tapping iv_take_photo starts the camera instead of a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open(4);
        chat.findViewById(R.id.rl_left).performClick();
        chat.findViewById(R.id.iv_take_photo).performClick();
        ChatSteps.idle();
        // The camera result arrives with a null Intent, and the picture must still reach the crop
        // step.
        AppLauncher.answer(chat, null);
        AppLauncher.crop(chat, 0xFFC81E78);
        chat.findViewById(R.id.iv_send).performClick();
        // The last child of the container is the sent photo; shows waits for it to render the
        // color that was passed to crop.
        assertTrue(ChatSteps.shows(content.getChildAt(content.getChildCount() - 1), 0xFFC81E78));
    }

    /**
     * Opens the time dialog from the side view, sets the picker and confirms with button1, then
     * sends text so the message is stamped with that time.
     */
    private void sendAt(int hour, int minute, String text) {
        chat.findViewById(R.id.rl_left).performClick();
        chat.findViewById(R.id.dialog).findViewById(R.id.tv_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        TimePicker time = ChatSteps.first(picker.getWindow().getDecorView(), v -> v instanceof TimePicker);
        time.setHour(hour);
        time.setMinute(minute);
        picker.findViewById(android.R.id.button1).performClick();
        ((EditText) chat.findViewById(R.id.et_input)).setText(text);
        chat.findViewById(R.id.iv_send).performClick();
        ChatSteps.idle();
    }

    private String timeOf(String text) {
        // The tv_tip_time label sits in the same parent row as the message text.
        View row = (View) ChatSteps.find(content, text).getParent();
        return ((TextView) row.findViewById(R.id.tv_tip_time)).getText().toString();
    }
}
