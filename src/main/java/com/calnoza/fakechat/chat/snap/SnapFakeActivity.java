/*
 * Shows one Snapchat-style fake conversation, stored under chat type 6, the phoneType and a person
 * id from the launching intent. initData reads that id, and restoreMessages replays the saved
 * ChatInfo list through addSentMessage and addReceivedMessage while the content layout's tag is
 * true, so appendMessage skips recording them. After that, each new message is recorded by
 * appendMessage and then drawn. Sent messages are drawn as left rows labelled with the friend's
 * title, and received ones as right rows labelled "ME" or with the own title. getFriendInfo and
 * getSelfInfo keep both profiles in fields, title edits change the cached friend profile, and
 * onPause saves the messages and that profile.
 */
package com.calnoza.fakechat.chat.snap;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.chat.BaseChatActivity;
import com.calnoza.fakechat.chat.ChatInfo;
import com.calnoza.fakechat.chat.InputTitleDialog;
import com.calnoza.fakechat.chat.list.ChatListState;
import com.calnoza.fakechat.chat.wechat.ChatProfile;
import com.calnoza.fakechat.util.ActivityNavigator;
import com.calnoza.fakechat.util.ChatDataCache;
import com.calnoza.fakechat.util.DimenUtils;
import com.calnoza.fakechat.util.Speaker;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SnapFakeActivity extends BaseChatActivity {

    private TextView nameView;
    private ImageView avatarView;
    private long personId;
    private List<ChatInfo> messages;
    private ChatListState chatCache;
    private InputTitleDialog titleDialog;
    /**
     * Loaded once by getSelfInfo and then kept, unlike friendInfo, which onResume reloads.
     */
    private ChatProfile selfInfo;
    /**
     * Holds the cached friend profile. getFriendInfo(true) replaces it, so an unsaved title edit
     * is lost on a reload that runs before onPause saves it.
     */
    private ChatProfile friendInfo;

    private void restoreMessages() {
        int type = 6;
        chatCache = ChatDataCache.getChatListItem(type, phoneType, personId);
        if (chatCache == null) {
            chatCache = new ChatListState();
        }
        // Both profiles are loaded before any row is replayed, so the row builders find the friend
        // title already cached.
        getFriendInfo(false);
        getSelfInfo();
        messages = chatCache.messages;
        if (messages == null)
            return;

        LinearLayout linearLayout = null;
        if (getContentLayout() instanceof LinearLayout) {
            linearLayout = (LinearLayout) getContentLayout();
            linearLayout.setTag(true); // replaying stored messages: don't record them again
        }
        if (linearLayout == null) return;

        for (ChatInfo msg : messages) {
            // second_tag holds the stored startTime while each replayed row is built;
            // appendMessage changes it only when it records a new message.
            linearLayout.setTag(R.id.second_tag, msg.startTime);
            if (msg.selected) {
                addSentMessage(msg.name, msg.path, msg.endTime, linearLayout);
            } else {
                addReceivedMessage(msg.name, msg.path, msg.endTime, linearLayout);
            }
        }
        linearLayout.setTag(false); // record new messages from now on
    }

    private ChatProfile getSelfInfo() {
        // Lazy load: the first call fetches Speaker.ME for type 6, and later calls return the same
        // object without going back to the cache.
        if (selfInfo == null) {
            selfInfo = ChatDataCache.getProfile(6, phoneType, Speaker.ME, personId);
        }
        return selfInfo;
    }

    private void showTitleDialog() {
        if (titleDialog == null) {
            titleDialog = new InputTitleDialog();
        }
        titleDialog.clearInput();
        // The new title is kept only in the cached friend profile until onPause saves it with
        // updateProfile; empty input changes nothing.
        titleDialog.setOnDismissListener(dialog -> {
            String title = titleDialog.getInputText();
            if (!TextUtils.isEmpty(title)) {
                nameView.setText(title);
                ChatProfile chatProfile = getFriendInfo(false);
                if (chatProfile != null) {
                    chatProfile.title = title;
                }
            }
        });
        titleDialog.showDialog(getSupportFragmentManager(), "title_dialog_wechat");
    }

    private void addLeftText(String text, long endTime, LinearLayout linearLayout) {
        View leftText = LayoutInflater.from(getApplicationContext()).inflate(R.layout.v_snap_left_text, linearLayout, false);
        leftText.setTag(endTime);
        TextView tvSendName = leftText.findViewById(R.id.tv_send_name);
        TextView tvSendText = leftText.findViewById(R.id.tv_send_text);
        tvSendText.setText(text);
        ChatProfile chatProfile = getFriendInfo(false);
        if (chatProfile != null) {
            String title = chatProfile.title;
            // The friend title is shown upper-cased, with null treated as empty. Without a friend
            // profile the name view keeps its layout text.
            tvSendName.setText((title == null ? "" : title).toUpperCase());
        }
        linearLayout.addView(leftText);
        bindLongPressDelete(linearLayout, leftText, tvSendText, getMessageTime(linearLayout));
    }

    private void addRightPicMessage(String path, long endTime, LinearLayout linearLayout) {
        // Despite the method name, this reuses the left picture layout, labelled with the own
        // profile's title.
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.v_snap_left_pic, linearLayout, false);
        inflate.setTag(endTime);
        TextView tv_send_name = inflate.findViewById(R.id.tv_send_name);
        ChatProfile chatProfile = getSelfInfo();
        if (chatProfile != null) {
            String title = chatProfile.title;
            tv_send_name.setText(title == null ? "" : title);
        }
        ImageView imageView = inflate.findViewById(R.id.iv_pic);
        // The picture's corners are rounded by a 5dp radius with no margin.
        Glide.with(this).load(path).transform(new RoundedCornersTransformation(DimenUtils.dpToPx(5.0F), 0)).into(imageView);
        linearLayout.addView(inflate);
        bindLongPressDelete(linearLayout, inflate, imageView, getMessageTime(linearLayout));
    }

    private void addRightText(String text, long endTime, LinearLayout linearLayout) {
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.v_snap_right_text, linearLayout, false);
        inflate.setTag(endTime);
        TextView sivName = inflate.findViewById(R.id.tv_send_name);
        TextView view = inflate.findViewById(R.id.tv_send_text);
        view.setText(text);
        ChatProfile chatProfile = getSelfInfo();
        if (chatProfile != null) {
            // The label is the literal "ME", not the profile title, and it is set only when an own
            // profile exists.
            sivName.setText("ME");
        }
        linearLayout.addView(inflate);
        bindLongPressDelete(linearLayout, inflate, view, getMessageTime(linearLayout));
    }

    @Override
    protected View createBottomBarView() {
        return LayoutInflater.from(this).inflate(R.layout.v_snap_bottom, rlBottom, false);
    }

    @Override
    protected List<ChatInfo> getMessages() {
        return messages;
    }

    @Override
    protected View createTitleView() {
        View title = LayoutInflater.from(this).inflate(R.layout.v_snap_title, rlTitle, false);
        nameView = title.findViewById(R.id.tv_user_name);
        // The activity itself is the click listener for all three title views; onClick routes each
        // by its id.
        nameView.setOnClickListener(this);
        title.findViewById(R.id.iv_back).setOnClickListener(this);
        avatarView = title.findViewById(R.id.iv_avatar);
        avatarView.setOnClickListener(this);
        return title;
    }

    @Override
    protected View createDateView(long millis) {
        // A pattern count other than two prints the full year, so a four-digit year appears in
        // full before the Chinese year, month and day markers and a 24-hour time.
        String needDisplayStr = new SimpleDateFormat("yyy年MM月dd日 HH:mm").format(new Date(millis));
        View wechatTime = LayoutInflater.from(getApplicationContext()).inflate(R.layout.v_wechat_time, getContentLayout(), false);
        TextView tv = wechatTime.findViewById(R.id.tv_time);
        tv.setText(needDisplayStr);
        // The Integer 1 tag sets date rows apart from message rows, which carry Long times.
        wechatTime.setTag(1);
        return wechatTime;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the title-bar ids listed here; any other id
        // does nothing more in this method.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_avatar:
                ActivityNavigator.openChooseAvatar(this, personId, 6, phoneType);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_user_name:
                showTitleDialog();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The list goes back into chatCache before saving, because appendMessage may have replaced
        // a null list. friendInfo is saved too, which also stores any title edit.
        chatCache.messages = messages;
        int type = 6;
        ChatDataCache.saveChatListItem(type, phoneType, personId, chatCache);
        ChatDataCache.updateProfile(type, phoneType, friendInfo, personId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSelfInfo();
        // Passing true reloads the friend profile, so an avatar picked in the chooser shows on
        // return.
        ChatProfile chatProfile = getFriendInfo(true);
        if (chatProfile != null && !TextUtils.isEmpty(chatProfile.avatarPath)) {
            Glide.with(activity).load(chatProfile.avatarPath).circleCrop().into(avatarView);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // personId must be set before restoreMessages, because every cache key uses it.
        personId = intent.getLongExtra("app_person_id", -1L);
        restoreMessages();
        // The stored title is shown only when ChatDataCache does not treat it as the default
        // nickname.
        if (friendInfo != null && !ChatDataCache.isDefaultNickname(friendInfo.title)) {
            nameView.setText(friendInfo.title);
        }
    }

    @Override
    protected void setupStatusBar() {
        // Unlike the Messenger screen, this ignores phoneType: the status bar is white with light
        // text and no alpha, and the navigation bar uses color_0EADFF.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.navigationBarColor(R.color.color_0EADFF);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarDarkFont(false, 0f);
        immersionBar.init();
    }

    @Override
    protected void addSentMessage(String name, String path, long endTime, LinearLayout linearLayout) {
        // The message is recorded first, then drawn as a left row. The view tag gets the current
        // clock time, while endTime is kept only in the stored ChatInfo.
        appendMessage(true, linearLayout.getTag(), name, path, endTime);
        if (!TextUtils.isEmpty(name)) {
            addLeftText(name, System.currentTimeMillis(), linearLayout);
        } else if (!TextUtils.isEmpty(path)) {
            addLeftPicMessage(path, System.currentTimeMillis(), linearLayout);
        }
    }

    private void appendMessage(boolean selected, Object tag, String name, String path, long endTime) {
        boolean needAddInfo = true;
        // Only a Boolean true tag, set during replay, skips recording. Any other tag, or none,
        // adds a ChatInfo with the given endTime and getCurrentTime as startTime.
        if (tag instanceof Boolean) {
            needAddInfo = !((Boolean) tag);
        }
        if (!needAddInfo) return;

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.selected = selected;
        chatInfo.path = path;
        chatInfo.name = name;
        if (messages == null) {
            messages = new ArrayList<>();
        }
        chatInfo.endTime = endTime;
        long startTime = getCurrentTime();
        chatInfo.startTime = startTime;
        messages.add(chatInfo);
        // startTime is written to getContentLayout() rather than to the layout the caller
        // received.
        getContentLayout().setTag(R.id.second_tag, startTime);
    }

    @Override
    protected void addReceivedMessage(String name, String path, long endTime, LinearLayout linearLayout) {
        // The message is recorded with selected false, then drawn as a right row: text when name
        // is non-empty, otherwise a picture from a non-empty path.
        appendMessage(false, linearLayout.getTag(), name, path, endTime);
        if (!TextUtils.isEmpty(name)) {
            addRightText(name, System.currentTimeMillis(), linearLayout);
        } else if (!TextUtils.isEmpty(path)) {
            addRightPicMessage(path, System.currentTimeMillis(), linearLayout);
        }
    }

    private void addLeftPicMessage(String path, long endTime, LinearLayout linearLayout) {
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.v_snap_left_pic, linearLayout, false);
        inflate.setTag(endTime);
        TextView tv_send_name = inflate.findViewById(R.id.tv_send_name);
        // The label is the friend's title as stored, not upper-cased as it is in addLeftText.
        ChatProfile chatProfile = getFriendInfo(false);
        if (chatProfile != null) {
            String title = chatProfile.title;
            tv_send_name.setText(title == null ? "" : title);
        }
        ImageView imageView = inflate.findViewById(R.id.iv_pic);
        Glide.with(this).load(path).transform(new RoundedCornersTransformation(DimenUtils.dpToPx(5.0F), 0)).into(imageView);
        linearLayout.addView(inflate);
        bindLongPressDelete(linearLayout, inflate, imageView, getMessageTime(linearLayout));
    }

    private ChatProfile getFriendInfo(boolean reload) {
        // Loads the profile when none is cached or reload is true, and clears its custom flag on
        // every load.
        if (friendInfo == null || reload) {
            friendInfo = ChatDataCache.getProfile(6, phoneType, Speaker.SHE, personId);
            friendInfo.custom = false;
        }
        return friendInfo;
    }

    @Override
    protected int getThemeColorRes() {
        return R.color.white;
    }
}
