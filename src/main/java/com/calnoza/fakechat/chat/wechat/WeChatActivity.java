/*
 * Runs the WeChat-styled chat screen on top of BaseChatActivity, drawing message bubbles, avatars,
 * the title bar and date rows in that style. initData reads the person id and replays the stored
 * history through addSentMessage and addReceivedMessage, which both draw a bubble and, outside
 * replay, append a ChatInfo to messages. onPause writes messages and the she profile back to
 * ChatDataCache under app type 2, and onResume reloads both profiles so avatars chosen in
 * ChooseAvatarActivity are used for later bubbles. Tapping the name opens a title dialog and the
 * more icon opens the avatar chooser.
 */
package com.calnoza.fakechat.chat.wechat;

import android.graphics.drawable.Drawable;
import android.os.Handler;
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
import com.calnoza.fakechat.helper.AdManager;
import com.calnoza.fakechat.util.ActivityNavigator;
import com.calnoza.fakechat.util.ChatDataCache;
import com.calnoza.fakechat.util.DimenUtils;
import com.calnoza.fakechat.util.ResourceUtils;
import com.calnoza.fakechat.util.Speaker;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class WeChatActivity extends BaseChatActivity {

    /**
     * Persisted history for this person; its messages list is replaced by messages on each pause.
     */
    private ChatListState chatHistory;
    /**
     * Recorded messages in display order; stays null until history supplies a list or the first
     * message is added.
     */
    private List<ChatInfo> messages;

    private ChatProfile sheProfile;
    private ChatProfile selfProfile;
    private TextView nameView;
    private InputTitleDialog titleDialog;
    /**
     * Read from the intent extra, or -1 when absent, and used as the key for history and profiles.
     */
    private long personId;

    @Override
    protected View createBottomBarView() {
        return LayoutInflater.from(this).inflate(R.layout.v_wechat_bottom, rlBottom, false);
    }

    @Override
    protected List<ChatInfo> getMessages() {
        return messages;
    }

    @Override
    protected int getBottomBarColor() {
        return ResourceUtils.getColor(R.color.color_F8F8F8);
    }

    @Override
    protected int getStatusBarColor() {
        return ResourceUtils.getColor(R.color.color_wechat_bg);
    }

    @Override
    protected View createTitleView() {
        // Back, more and name views share this activity's onClick; nameView is kept so the title
        // can be changed later.
        View rlTopLayout = LayoutInflater.from(this).inflate(R.layout.v_wechat_title, rlTitle, false);

        rlTopLayout.findViewById(R.id.iv_back).setOnClickListener(this);
        rlTopLayout.findViewById(R.id.iv_more).setOnClickListener(this);
        nameView = rlTopLayout.findViewById(R.id.tv_wechat_name);
        nameView.setOnClickListener(this);

        return rlTopLayout;
    }

    @Override
    protected void showKeyboardBar() {
        super.showKeyboardBar();

        // The ad banner is hidden while the keyboard bar shows and restored when it hides; both
        // paths check for a missing banner.
        if (this.getAdBanner() != null) {
            this.getAdBanner().setVisibility(View.GONE);
        }
    }

    @Override
    protected void hideKeyboardBar() {
        super.hideKeyboardBar();

        if (this.getAdBanner() != null) {
            this.getAdBanner().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void addSentMessage(String msgText, String msgImage, long startTime, LinearLayout llMessage) {
        super.addReceivedMessage(msgText, msgImage, startTime, llMessage);
        // A Boolean true tag on the container marks history replay, during which the message is
        // drawn but not recorded again.
        boolean isLoadHistory = llMessage.getTag() instanceof Boolean && (boolean) llMessage.getTag();
        if (!isLoadHistory) {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.selected = true;
            chatInfo.path = msgImage;
            chatInfo.name = msgText;
            if (messages == null) {
                messages = new ArrayList<>();
            }
            // endTime keeps the passed message time and startTime takes getCurrentTime(); replay
            // later passes endTime back in as the message time.
            chatInfo.endTime = startTime;
            chatInfo.startTime = getCurrentTime();
            messages.add(chatInfo);
            // The record time goes into the container's second tag before the bubble is built and
            // getMessageTime is called.
            llMessage.setTag(R.id.second_tag, chatInfo.startTime);
        }

        ImageView ivAvatar;
        // Empty text means an image message: the picture is drawn with 20dp rounded corners
        // instead of a text bubble.
        if (TextUtils.isEmpty(msgText)) {
            View picView = LayoutInflater.from(this).inflate(R.layout.item_wechat_left_img, llMessage, false);
            picView.setTag(startTime);
            ivAvatar = picView.findViewById(R.id.iv_avatar);
            ImageView ivPic = picView.findViewById(R.id.iv_pic);

            Glide.with(this).load(msgImage)
                    .transform(new RoundedCornersTransformation(DimenUtils.dpToPx(20.0F), 0))
                    .into(ivPic);

            llMessage.addView(picView);
            bindLongPressDelete(llMessage, picView, ivPic, getMessageTime(llMessage));
        } else {

            View linearLayout = LayoutInflater.from(this).inflate(R.layout.item_wechat_left_text, llMessage, false);
            llMessage.addView(linearLayout);
            linearLayout.setTag(startTime);
            ivAvatar = linearLayout.findViewById(R.id.iv_left_avatar);

            TextView textView = linearLayout.findViewById(R.id.tv_left);
            textView.setText(msgText);

            bindLongPressDelete(llMessage, linearLayout, textView, getMessageTime(llMessage));
            Handler handler = new Handler();
            // The line count is read in a posted task, after the text has been laid out, to choose
            // the one-line or multi-line bubble background.
            handler.post(() -> {
                int lineCount = textView.getLineCount();
                Drawable baseBackground = getResources().getDrawable(lineCount <= 1 ?
                        R.mipmap.bg_wechat_left_one_line :
                        R.mipmap.bg_wechat_left_much_line);
                textView.setBackground(baseBackground);
            });
        }

        // This side uses the she avatar, falling back to the default image when the profile or its
        // path is missing.
        boolean useDefaultAvatar = sheProfile == null || TextUtils.isEmpty(sheProfile.avatarPath);
        Glide.with(this)
                .load(useDefaultAvatar ? R.mipmap.ic_default_avatar : sheProfile.avatarPath)
                .transform(new RoundedCornersTransformation(DimenUtils.dpToPx(5.0F), 0))
                .into(ivAvatar);
    }

    @Override
    protected void addReceivedMessage(String msgText, String msgImage, long startTime, LinearLayout llMessage) {
        super.addReceivedMessage(msgText, msgImage, startTime, llMessage);
        boolean isLoadHistory = llMessage.getTag() instanceof Boolean && (boolean) llMessage.getTag();
        if (!isLoadHistory) {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.selected = false;
            chatInfo.path = msgImage;
            chatInfo.name = msgText;
            if (messages == null) {
                messages = new ArrayList<>();
            }
            chatInfo.endTime = startTime;
            // The record is added before its startTime is set; it is the same object, so the
            // stored value still ends up set.
            messages.add(chatInfo);
            chatInfo.startTime = getCurrentTime();

            // Only new messages write second_tag here. Replay sets it in loadHistory
            // before each item.
            llMessage.setTag(R.id.second_tag, chatInfo.startTime);
        }

        ImageView ivAvatar;
        if (TextUtils.isEmpty(msgText)) {
            View picView = LayoutInflater.from(this).inflate(R.layout.item_wechat_right_img, llMessage, false);
            picView.setTag(startTime);
            ivAvatar = picView.findViewById(R.id.iv_avatar);
            ImageView ivPic = picView.findViewById(R.id.iv_pic);

            Glide.with(this).load(msgImage)
                    .transform(new RoundedCornersTransformation(DimenUtils.dpToPx(20.0F), 0))
                    .into(ivPic);

            llMessage.addView(picView);

            bindLongPressDelete(llMessage, picView, ivPic, getMessageTime(llMessage));
        } else {

            View linearLayout = LayoutInflater.from(this).inflate(R.layout.item_wechat_right_text, llMessage, false);
            llMessage.addView(linearLayout);
            linearLayout.setTag(startTime);
            ivAvatar = linearLayout.findViewById(R.id.iv_right_avatar);

            TextView textView = linearLayout.findViewById(R.id.tv_right);
            textView.setText(msgText);

            bindLongPressDelete(llMessage, linearLayout, textView, getMessageTime(llMessage));

            Handler handler = new Handler();
            handler.post(() -> {
                int lineCount = textView.getLineCount();
                Drawable baseBackground = getResources().getDrawable(lineCount <= 1 ?
                        R.mipmap.bg_right_bg_one_line :
                        R.mipmap.bg_right_bg_much_line);
                textView.setBackground(baseBackground);
            });
        }

        // This side uses the self avatar with the same default fallback.
        boolean useDefaultAvatar = selfProfile == null || TextUtils.isEmpty(selfProfile.avatarPath);
        Glide.with(this)
                .load(useDefaultAvatar ? R.mipmap.ic_default_avatar : selfProfile.avatarPath)
                .transform(new RoundedCornersTransformation(DimenUtils.dpToPx(5.0F), 0))
                .into(ivAvatar);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_more:
                // Opens the avatar chooser for this person with app type 2 and the current phone
                // type.
                ActivityNavigator.openChooseAvatar(this, personId, 2, phoneType);
                break;

            case R.id.tv_wechat_name:
                showTitleDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On leaving, the Unity ads are released and InMobi is set up again with the application
        // context.
        AdManager.releaseUnityAds();
        AdManager.initInMobi(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the history and the she profile, including any title edited in the dialog, so both
        // survive leaving the screen.
        chatHistory.messages = messages;
        ChatDataCache.saveChatListItem(2, phoneType, personId, chatHistory);
        ChatDataCache.updateProfile(2, phoneType, sheProfile, personId);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Profiles are reloaded on each resume so avatars changed in the chooser apply to bubbles
        // drawn afterwards; bubbles already on screen keep their old avatars.
        loadSheProfile();
        loadSelfProfile();
    }
    @Override
    protected void initData() {
        super.initData();

        personId = getIntent().getLongExtra("app_person_id", -1L);

        // History must load first so that sheProfile is set before the title check below.
        loadHistory();

        // The name view only shows a stored title that ChatDataCache does not report as the
        // default nickname.
        if (sheProfile != null && !ChatDataCache.isDefaultNickname(sheProfile.title)) {
            nameView.setText(sheProfile.title);
        }

        AdManager.showUnityBanner(this, getAdBanner());

    }

    private void showTitleDialog() {
        // One dialog instance is reused; its input is cleared and its dismiss listener replaced on
        // each opening.
        if (titleDialog == null) {
            titleDialog = new InputTitleDialog();
        }

        titleDialog.clearInput();
        titleDialog.setOnDismissListener(dialog -> {
            String inputText = titleDialog.getInputText();
            // Empty input keeps the current title; otherwise the view updates, and the profile too
            // when one exists, to be saved on pause.
            if (!TextUtils.isEmpty(inputText)) {
                nameView.setText(inputText);

                if (sheProfile != null) {
                    sheProfile.title = inputText;
                }
            }
        });
        titleDialog.showDialog(getSupportFragmentManager(), "title_dialog_wechat");
    }

    private void loadHistory() {
        chatHistory = ChatDataCache.getChatListItem(2, phoneType, personId);

        // With no stored history a fresh state is used, so onPause has an object to save into.
        if (chatHistory == null) {
            chatHistory = new ChatListState();
        }

        // Profiles are loaded before replay because the add methods read them for each avatar.
        loadSheProfile();
        loadSelfProfile();

        messages = chatHistory.messages;
        if (messages == null) {
            return;
        }
        LinearLayout llContent = null;

        // Replay only runs when the content layout is a LinearLayout; the true tag makes the add
        // methods skip re-recording.
        if (getContentLayout() instanceof LinearLayout) {
            llContent = (LinearLayout) getContentLayout();
            llContent.setTag(true);
        }

        if (llContent == null) {
            return;
        }

        for (ChatInfo chatInfo : messages) {
            // Each stored startTime is put in the second tag before its bubble is rebuilt, and
            // endTime is passed as the message time, matching how the record was made.
            llContent.setTag(R.id.second_tag, chatInfo.startTime);
            // selected marks messages recorded through addSentMessage; the others go to
            // addReceivedMessage.
            if (chatInfo.selected) {
                addSentMessage(chatInfo.name, chatInfo.path, chatInfo.endTime, llContent);
            } else {
                addReceivedMessage(chatInfo.name, chatInfo.path, chatInfo.endTime, llContent);
            }
        }

        // Clearing the flag lets messages added later be recorded again.
        llContent.setTag(false);
    }

    private void loadSelfProfile() {
        selfProfile = ChatDataCache.getProfile(2, phoneType, Speaker.ME, personId);
    }

    private void loadSheProfile() {
        sheProfile = ChatDataCache.getProfile(2, phoneType, Speaker.SHE, personId);
    }

    @Override
    protected void setupStatusBar() {
        // Phone type 2 keeps the base status bar; any other value uses a white bar with dark icons
        // and the WeChat background for the navigation bar.
        if (phoneType == 2) {
            super.setupStatusBar();
        } else {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.white);
            immersionBar.navigationBarColor(R.color.color_wechat_bg);
            immersionBar.fitsSystemWindows(true);
            immersionBar.statusBarDarkFont(true, 0.5f);
            immersionBar.init();
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
    }

    @Override
    protected View createDateView(long startTime) {
        View timeView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.v_wechat_time, getContentLayout(), false);
        TextView tvTime = timeView.findViewById(R.id.tv_time);
        // The date row shows startTime formatted as year, month, day, hour and minute.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyy年MM月dd日 HH:mm");
        tvTime.setText(dateFormat.format(new Date(startTime)));
        timeView.setTag(1);
        return timeView;
    }

    @Override
    protected int getThemeColorRes() {
        return R.color.color_wechat_bg;
    }
}
