/*
 * Shows one Messenger-style fake conversation, stored under chat type 3, the current phoneType and
 * a person id read from the launching intent. initData reads that id and calls restoreMessages.
 * restoreMessages loads the stored ChatListState and replays each saved ChatInfo through
 * addSentMessage or addReceivedMessage while the content layout's Boolean tag is true, so those
 * rows are drawn but not recorded again. Rows added later, when the tag is false, are appended to
 * the shared messages list, and onPause writes that list and the friend profile back through
 * ChatDataCache. The title bar edits the friend's title and opens the avatar chooser, and onResume
 * reloads the friend profile to refresh the avatar.
 */
package com.calnoza.fakechat.chat.messenger;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.calnoza.fakechat.helper.AdManager;
import com.calnoza.fakechat.util.ActivityNavigator;
import com.calnoza.fakechat.util.ChatDataCache;
import com.calnoza.fakechat.util.DimenUtils;
import com.calnoza.fakechat.util.FileObjectStore;
import com.calnoza.fakechat.util.MonthNames;
import com.calnoza.fakechat.util.ResourceUtils;
import com.calnoza.fakechat.util.Speaker;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessengerActivity extends BaseChatActivity {

    TextView nameView;
    /**
     * Cached chat state for this person, created empty when nothing is stored. onPause copies
     * messages into it and saves it, so restoreMessages must have set it before the activity
     * pauses.
     */
    private ChatListState chatCache;
    /**
     * Starts as the list inside chatCache and may stay null until the first new message creates
     * one; onPause stores whichever list this field holds at that point.
     */
    private List<ChatInfo> messages;
    /**
     * Is -1 when the intent has no app_person_id extra; it is part of every cache key and is also
     * passed to the avatar chooser.
     */
    private long personId;
    ImageView avatarView;
    TextView tipView;
    private InputTitleDialog titleDialog;
    /**
     * Profile of Speaker.SHE. Each load replaces it with the cached copy, so an edit survives the
     * next reload only if updateProfile saved it first.
     */
    private ChatProfile friendInfo;

    private void restoreMessages() {
        int type = 3;
        chatCache = ChatDataCache.getChatListItem(type, phoneType, personId);
        if (chatCache == null) {
            chatCache = new ChatListState();
        }
        messages = chatCache.messages;
        // The profiles load before the null check, so initData can use friendInfo even when the
        // chat has no stored messages.
        loadFriendInfo();
        loadMeProfile();
        if (messages == null) return;

        LinearLayout linearLayout = null;
        if (getContentLayout() instanceof LinearLayout) {
            linearLayout = (LinearLayout) getContentLayout();
            linearLayout.setTag(true); // replaying stored messages: don't record them again
        }
        if (linearLayout == null) return;

        for (ChatInfo msg : messages) {
            // While a row is replayed, second_tag holds its stored startTime; the add methods
            // overwrite it only when they record a new message.
            linearLayout.setTag(R.id.second_tag, msg.startTime);
            // selected is true for entries recorded by addSentMessage and false for those from
            // addReceivedMessage.
            if (msg.selected) {
                addSentMessage(msg.name, msg.path, msg.endTime, linearLayout);
            } else {
                addReceivedMessage(msg.name, msg.path, msg.endTime, linearLayout);
            }
        }
        linearLayout.setTag(false); // record new messages from now on
    }

    private void loadMeProfile() {
        int type = 3;
        ChatDataCache.getProfile(type, phoneType, Speaker.ME, personId);
    }

    private void loadFriendInfo() {
        friendInfo = ChatDataCache.getProfile(3, phoneType, Speaker.SHE, personId);
    }

    private void showTitleDialog() {
        // One dialog is reused across opens: clearInput drops the previous text and the dismiss
        // listener is set again each time. Empty input leaves the title as it was.
        if (titleDialog == null) {
            titleDialog = new InputTitleDialog();
        }
        titleDialog.clearInput();
        titleDialog.setOnDismissListener(dialog -> {
            String title = titleDialog.getInputText();
            if (!TextUtils.isEmpty(title)) {
                nameView.setText(title);
                // The title set on friendInfo is saved at once, so the reload before each new row
                // keeps it.
                if (friendInfo != null) {
                    friendInfo.title = title;
                    ChatDataCache.updateProfile(3, phoneType, friendInfo, personId);
                }
            }
        });
        titleDialog.showDialog(getSupportFragmentManager(), "title_dialog_messenger");
    }

    @Override
    protected View createBottomBarView() {
        return LayoutInflater.from(this).inflate(R.layout.v_messenger_bottom, rlBottom, false);

    }

    @Override
    protected List<ChatInfo> getMessages() {
        // Returns the live field, so changes made through it reach what onPause saves.
        return messages;
    }

    @Override
    protected int getStatusBarColor() {
        return ResourceUtils.getColor(R.color.white);
    }

    @Override
    protected View createTitleView() {
        View messengerTitle = LayoutInflater.from(this).inflate(R.layout.v_messenger_title, rlTitle, false);
        nameView = messengerTitle.findViewById(R.id.tv_name);
        avatarView = messengerTitle.findViewById(R.id.iv_top_avatar);
        tipView = messengerTitle.findViewById(R.id.tv_tip);
        // The default phone type gives the avatar 25dp left and 9dp right margins. Other types
        // enlarge the name to 18sp fake-bold and the tip to 15sp, and change only the left margin,
        // to 20dp.
        if (isDefaultPhoneType()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) avatarView.getLayoutParams();
            layoutParams.leftMargin = DimenUtils.dpToPx(25.0F);
            layoutParams.rightMargin = DimenUtils.dpToPx(9.0F);
            avatarView.setLayoutParams(layoutParams);
        } else {
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            nameView.getPaint().setFakeBoldText(true);
            tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) avatarView.getLayoutParams();
            layoutParams.leftMargin = DimenUtils.dpToPx(20.0F);
            avatarView.setLayoutParams(layoutParams);
        }
        // show the stored friend avatar right away
        ChatProfile friend = FileObjectStore.loadObject("person_info_she3");
        if (friend != null && !TextUtils.isEmpty(friend.avatarPath)) {
            Glide.with(this).load(friend.avatarPath).circleCrop().into(avatarView);
        }
        messengerTitle.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTitleDialog();
            }
        });

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same id, type 3 and phoneType used for the cache, so onResume's
                // reload picks up the avatar chosen there.
                ActivityNavigator.openChooseAvatar(MessengerActivity.this, personId, 3, phoneType);
            }
        });
        return messengerTitle;
    }

    @Override
    protected void showKeyboardBar() {
        super.showKeyboardBar();
        // GONE frees the banner's space while the keyboard bar is up, and hideKeyboardBar makes it
        // VISIBLE again. Both steps are skipped when the base class returns no banner.
        if (getAdBanner() != null) {
            getAdBanner().setVisibility(View.GONE);
        }
    }

    @Override
    protected void hideKeyboardBar() {
        super.hideKeyboardBar();
        if (getAdBanner() != null) {
            getAdBanner().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unity ads are released first, then InMobi is initialised with the application context,
        // which outlives this activity.
        AdManager.releaseUnityAds();
        AdManager.initInMobi(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The list is put back into chatCache before saving, because addSentMessage or
        // addReceivedMessage may have replaced a null list with a new one.
        chatCache.messages = messages;
        int type = 3;
        ChatDataCache.saveChatListItem(type, phoneType, personId, chatCache);
        ChatDataCache.updateProfile(type, phoneType, friendInfo, personId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The friend profile is reloaded so an avatar picked in the chooser appears when this
        // screen returns.
        loadFriendInfo();
        loadMeProfile();
        if (avatarView != null && friendInfo != null && !TextUtils.isEmpty(friendInfo.avatarPath)) {
            Glide.with(this).load(friendInfo.avatarPath).circleCrop().into(avatarView);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // personId must be set before restoreMessages, because every cache key uses it.
        personId = intent.getLongExtra("app_person_id", -1L);
        restoreMessages();
        // nameView must already exist from createTitleView here. The stored title is shown only
        // when ChatDataCache does not treat it as the default nickname.
        if (friendInfo != null && !ChatDataCache.isDefaultNickname(friendInfo.title)) {
            nameView.setText(friendInfo.title);
        }
        AdManager.showUnityBanner(this, getAdBanner());
    }

    @Override
    protected void setupStatusBar() {
        // phoneType 2 keeps the base styling. Other types get white bars and dark status text,
        // with a 0.5 status-bar alpha that ImmersionBar applies where dark text is unsupported.
        if (phoneType == 2) {
            super.setupStatusBar();
        } else {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.white);
            immersionBar.navigationBarColor(R.color.white);
            immersionBar.fitsSystemWindows(true);
            immersionBar.statusBarDarkFont(true, 0.5f);
            immersionBar.init();
        }
    }

    @Override
    protected void addSentMessage(String name, String path, long endTime, LinearLayout linearLayout) {
        // Like addReceivedMessage below, this calls the base class's addReceivedMessage before
        // doing its own work.
        super.addReceivedMessage(name, path, endTime, linearLayout);
        // Only a Boolean true tag, set during replay, suppresses recording. A false tag, no tag or
        // a tag of another type all record a new ChatInfo, with getCurrentTime as startTime and
        // the given endTime.
        boolean needAddInfo = true;
        if (linearLayout.getTag() instanceof Boolean) {
            needAddInfo = !((Boolean) linearLayout.getTag());
        }
        if (needAddInfo) {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.selected = true;
            chatInfo.path = path;
            chatInfo.name = name;
            if (messages == null) {
                messages = new ArrayList<>();
            }
            long startTime = getCurrentTime();
            chatInfo.startTime = startTime;
            messages.add(chatInfo);
            chatInfo.endTime = endTime;
            linearLayout.setTag(R.id.second_tag, startTime);
        }
        ImageView left_avatar = null;
        // A non-empty name draws a text bubble; otherwise path is loaded as an image. Either way
        // the row uses the left-hand layouts.
        if (!TextUtils.isEmpty(name)) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.v_msg_left, linearLayout, false);
            linearLayout.addView(inflate);
            // The row's tag is its endTime, a Long, while date rows from createDateView carry the
            // Integer 1.
            inflate.setTag(endTime);
            TextView view = inflate.findViewById(R.id.tv_left);
            left_avatar = inflate.findViewById(R.id.iv_left_avatar);
            view.setText(name);
            bindLongPressDelete(linearLayout, inflate, view, getMessageTime(linearLayout));
        } else {
            View inflate = LayoutInflater.from(this).inflate(R.layout.v_msg_img_left, linearLayout, false);
            linearLayout.addView(inflate);
            inflate.setTag(endTime);
            left_avatar = inflate.findViewById(R.id.iv_left_avatar);
            ImageView view = inflate.findViewById(R.id.iv_left_content);
            Glide.with(this).load(path).into(view);
            bindLongPressDelete(linearLayout, inflate, view, getMessageTime(linearLayout));
        }
        left_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openChooseAvatar(MessengerActivity.this, personId, 3, phoneType);
            }
        });
        // friendInfo is reloaded for each row, so an avatar chosen since the last row is used.
        // With no profile or an empty avatarPath, the bundled friend icon is shown without circle
        // cropping.
        loadFriendInfo();
        if (friendInfo == null || TextUtils.isEmpty(friendInfo.avatarPath)) {
            Glide.with(this).load(R.mipmap.ic_messenger_avatar_friend).into(left_avatar);
        } else {
            Glide.with(this).load(friendInfo.avatarPath).circleCrop().into(left_avatar);
        }
    }

    @Override
    protected void addReceivedMessage(String name, String path, long endTime, LinearLayout linearLayout) {
        // Mirrors addSentMessage with selected false, the right-hand layouts and a fixed bundled
        // avatar instead of the friend's.
        super.addReceivedMessage(name, path, endTime, linearLayout);
        boolean needAddInfo = true;
        if (linearLayout.getTag() instanceof Boolean) {
            needAddInfo = !((Boolean) linearLayout.getTag());
        }
        if (needAddInfo) {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.selected = false;
            chatInfo.path = path;
            chatInfo.name = name;
            if (messages == null) {
                messages = new ArrayList<>();
            }
            messages.add(chatInfo);
            chatInfo.endTime = endTime;
            long startTime = getCurrentTime();
            chatInfo.startTime = startTime;
            linearLayout.setTag(R.id.second_tag, startTime);
        }
        ImageView right_avatar = null;
        if (!TextUtils.isEmpty(name)) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.v_msg_text_right, linearLayout, false);
            linearLayout.addView(inflate);
            inflate.setTag(endTime);
            TextView view = inflate.findViewById(R.id.tv_right_text);
            view.setText(name);
            right_avatar = inflate.findViewById(R.id.iv_right_avatar);
            bindLongPressDelete(linearLayout, inflate, view, getMessageTime(linearLayout));
        } else {
            View inflate = LayoutInflater.from(this).inflate(R.layout.v_msg_img_right, linearLayout, false);
            linearLayout.addView(inflate);
            inflate.setTag(endTime);
            ImageView view = inflate.findViewById(R.id.iv_right_img);
            Glide.with(this).load(path).into(view);
            right_avatar = inflate.findViewById(R.id.iv_right_avatar);
            bindLongPressDelete(linearLayout, inflate, view, getMessageTime(linearLayout));
        }
        Glide.with(this).load(R.mipmap.ic_messenger_send).into(right_avatar);
    }

    @Override
    protected View createDateView(long timestamp) {
        View messengerTime = LayoutInflater.from(getApplicationContext()).inflate(R.layout.v_messenger_time, getContentLayout(), false);
        TextView timeView = messengerTime.findViewById(R.id.tv_time);
        // Only the day-of-month comes from the formatter, zero-padded, so day 5 prints as "05".
        SimpleDateFormat format = new SimpleDateFormat("dd");
        Date date = new Date(timestamp);
        // Date.getMonth is zero-based, so the third month passes 2. If MonthNames returns null the
        // text starts with a space, as in " 05".
        String monthName = MonthNames.getMonthName(date.getMonth());
        timeView.setText((monthName == null ? "" : monthName) + " " + format.format(date));
        // The Integer 1 tag sets date rows apart from message rows, which carry a Long endTime.
        messengerTime.setTag(1);
        return messengerTime;
    }

    @Override
    protected int getThemeColorRes() {
        return R.color.white;
    }
}
