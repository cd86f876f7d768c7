/*
 * Shows and records a LINE-styled chat for one person, using app code 4 for every cache call.
 * initData reads the person id and calls restoreMessages, which loads the saved ChatListState and
 * replays its messages through addSentMessage and addReceivedMessage. Those two methods draw each
 * row and append a ChatInfo to the shared messages list unless the content layout's Boolean tag is
 * TRUE. onPause writes that list and the partner profile back to ChatDataCache. The partner
 * profile is reloaded on resume and before each sent row, so a newly chosen avatar or title shows
 * up.
 */
package com.calnoza.fakechat.chat.line;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.calnoza.fakechat.util.MonthNames;
import com.calnoza.fakechat.util.ResourceUtils;
import com.calnoza.fakechat.util.Speaker;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LineActivity extends BaseChatActivity {

    /**
     * Name label in the title bar; tapping it opens the rename dialog, and initData fills it from
     * the partner title.
     */
    private TextView titleView;
    /**
     * Created on first use and reused for later taps.
     */
    private InputTitleDialog titleDialog;
    /**
     * Partner ("SHE") profile, replaced by each loadPartner call, so it is null whenever the cache
     * has none.
     */
    private ChatProfile partner;
    /**
     * Same list object as chatState.messages after restore, or a new list made by the first
     * recorded message when none was stored.
     */
    private List<ChatInfo> messages;

    /**
     * Person id from the intent, or -1 when the extra is missing.
     */
    private long personId;
    private ChatListState chatState;

    @Override
    protected View createBottomBarView() {
        return LayoutInflater.from(this).inflate(R.layout.v_line_bottom, rlBottom, false);
    }

    @Override
    protected List<ChatInfo> getMessages() {
        return messages;
    }

    @Override
    protected int getStatusBarColor() {
        return ResourceUtils.getColor(R.color.color_283145);
    }

    @Override
    protected View createTitleView() {
        // phoneType 1 selects the Android title layout; any other value selects the iOS one.
        View titleView = LayoutInflater.from(this).inflate(phoneType == 1 ? R.layout.v_line_title : R.layout.v_ios_line_title, rlTitle, false);
        this.titleView = titleView.findViewById(R.id.tv_name);
        titleView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTitleDialog();
            }
        });
        return titleView;
    }

    @Override
    protected void showKeyboardBar() {
        super.showKeyboardBar();
        // Hides the ad banner while the keyboard bar is up and shows it again when it closes; the
        // null check covers screens with no banner.
        if (getAdBanner()!=null){
            getAdBanner().setVisibility(View.GONE);
        }
    }

    @Override
    protected void hideKeyboardBar() {
        super.hideKeyboardBar();
        if (getAdBanner()!=null){
            getAdBanner().setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases Unity ads and initialises InMobi on the way out.
        AdManager.releaseUnityAds();
        AdManager.initInMobi(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Copies the list back first, since messages may be a new list made after restore found
        // none, and chatState would otherwise keep the old reference.
        chatState.messages = messages;
        ChatDataCache.saveChatListItem(4, phoneType, personId, chatState);
        ChatDataCache.updateProfile(4, phoneType, partner, personId);
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadPartner();
        loadMeProfile();
    }

    @Override
    protected void initData() {
        super.initData();

        // personId must be set before restoreMessages, because every cache lookup is keyed by it.
        personId = getIntent().getLongExtra("app_person_id", -1);
        restoreMessages();

        // A stored title is shown only when it is not the cache's default nickname, so the
        // layout's own name stays otherwise.
        if (partner != null && !ChatDataCache.isDefaultNickname(partner.title)) {
            titleView.setText(partner.title);
        }

        // Shows the Unity banner in the base class's banner view.
        AdManager.showUnityBanner(this, getAdBanner());
    }

    private void restoreMessages() {
        // Falls back to an empty state when nothing is saved, leaving messages null, so the method
        // returns before any replay.
        chatState = ChatDataCache.getChatListItem(4, phoneType, personId);
        if (chatState == null) {
            chatState = new ChatListState();
        }
        messages = chatState.messages;

        loadPartner();
        loadMeProfile();

        if (messages == null) {
            return;
        }

        // A TRUE tag marks replay of stored messages, so they are not recorded again
        LinearLayout layout = null;
        if (getContentLayout() instanceof LinearLayout) {
            layout = (LinearLayout)getContentLayout();
            layout.setTag(true);
        }

        // Replay needs a LinearLayout; with any other content view nothing is drawn.
        if (layout == null) {
            return;
        }

        for (ChatInfo message : messages) {
            // Puts the stored start time in the second tag before each row, so the row gets its
            // original time instead of the current one.
            layout.setTag(R.id.second_tag, message.startTime);
            // The selected flag picks the side: true goes to addSentMessage, false to
            // addReceivedMessage.
            if (message.selected) {
                addSentMessage(message.name, message.path, message.endTime, layout);
            } else {
                addReceivedMessage(message.name, message.path, message.endTime, layout);
            }
        }

        // Turns recording back on so rows added later are stored.
        layout.setTag(false);
    }

    @Override
    protected void addReceivedMessage(String text, String path, long currentTime, final LinearLayout content) {
        // A message is recorded when the tag is FALSE or not a Boolean at all; only a TRUE tag,
        // set during replay, skips it.
        super.addReceivedMessage(text, path, currentTime, content);
        if (content.getTag() instanceof Boolean) {
            if (!(boolean)content.getTag()) {
                ChatInfo message = new ChatInfo();
                message.selected = false;
                message.path = path;
                message.name = text;
                if (this.messages == null) {
                    this.messages = new ArrayList<>();
                }

                this.messages.add(message);

                // Stores the current time as startTime and the passed time as endTime, and
                // publishes startTime in the second tag for the time lookup below.
                message.startTime = getCurrentTime();
                message.endTime = currentTime;
                content.setTag(R.id.second_tag, message.startTime);
            }
        } else {
            ChatInfo message = new ChatInfo();
            message.selected = false;
            message.path = path;
            message.name = text;
            if (this.messages == null) {
                this.messages = new ArrayList<>();
            }

            this.messages.add(message);

            message.startTime = getCurrentTime();
            message.endTime = currentTime;
            content.setTag(R.id.second_tag, message.startTime);
        }

        // Empty text means an image row, loaded from path with Glide.
        if (!TextUtils.isEmpty(text)) {
            View sentMsg = LayoutInflater.from(this).inflate(R.layout.v_line_text_right, content, false);
            content.addView(sentMsg);
            // Each row is tagged with its own time value.
            sentMsg.setTag(currentTime);
            TextView rightText = sentMsg.findViewById(R.id.tv_right_text);
            rightText.setText(text);

            // The long-press delete handler gets the time read from the content layout after the
            // second tag was updated above.
            bindLongPressDelete(content, sentMsg, rightText, getMessageTime(content));
        } else {
            View sentMsg = LayoutInflater.from(this).inflate(R.layout.v_line_img_right, content, false);
            content.addView(sentMsg);
            sentMsg.setTag(currentTime);
            ImageView rightImg = sentMsg.findViewById(R.id.iv_right_img);
            Glide.with(this).load(path).into(rightImg);

            bindLongPressDelete(content, sentMsg, rightImg, getMessageTime(content));
        }
    }

    @Override
    protected void addSentMessage(String text, String path, long currentTime, final LinearLayout content) {
        // Records with selected = true, which is what makes restoreMessages send it back through
        // this method.
        super.addReceivedMessage(text, path, currentTime, content);
        if (content.getTag() instanceof Boolean) {
            if (!(boolean)content.getTag()) {
                ChatInfo message = new ChatInfo();
                message.selected = true;
                message.path = path;
                message.name = text;
                if (this.messages == null) {
                    this.messages = new ArrayList<>();
                }

                message.startTime = getCurrentTime();
                this.messages.add(message);

                message.endTime = currentTime;
                content.setTag(R.id.second_tag, message.startTime);
            }
        } else {
            ChatInfo message = new ChatInfo();
            message.selected = true;
            message.path = path;
            message.name = text;
            if (this.messages == null) {
                this.messages = new ArrayList<>();
            }

            message.startTime = getCurrentTime();
            this.messages.add(message);

            message.endTime = currentTime;
            content.setTag(R.id.second_tag, message.startTime);
        }

        View sentMsg;
        ImageView icon;
        // Draws the row in the avatar layouts, text or image as in addReceivedMessage.
        if (!TextUtils.isEmpty(text)) {
            sentMsg = LayoutInflater.from(this).inflate(R.layout.v_line_text_left, content, false);
            content.addView(sentMsg);

            TextView leftText = sentMsg.findViewById(R.id.tv_left);
            icon = sentMsg.findViewById(R.id.iv_left_avatar);

            leftText.setText(text);

            bindLongPressDelete(content, sentMsg, leftText, getMessageTime(content));
        } else {
            sentMsg = LayoutInflater.from(this).inflate(R.layout.v_line_image_left, content, false);
            content.addView(sentMsg);

            icon = sentMsg.findViewById(R.id.iv_left_avatar);
            ImageView leftImg = sentMsg.findViewById(R.id.iv_left_content);
            Glide.with(this).load(path).into(leftImg);

            bindLongPressDelete(content, sentMsg, leftImg, getMessageTime(content));
        }

        // Tapping the avatar opens the avatar picker for this person, with app code 4 and the
        // phone type.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openChooseAvatar(LineActivity.this, personId, 4, phoneType);
            }
        });

        // Reloads the partner so an avatar picked on another screen shows in new rows; with no
        // profile or no avatar path the default LINE picture is used.
        loadPartner();
        if (partner == null || TextUtils.isEmpty(partner.avatarPath)) {
            Glide.with(this).load(R.mipmap.ic_line_profilephoto).into(icon);
        } else {
            Glide.with(this).load(partner.avatarPath).circleCrop().into(icon);
        }
    }

    @Override
    protected View createDateView(long sentTime) {
        View time = LayoutInflater.from(getApplicationContext()).inflate(R.layout.v_line_time, getContentLayout(), false);
        TextView tv_time = time.findViewById(R.id.tv_time);
        // The day comes from the "dd" pattern and the month from MonthNames with Date.getMonth,
        // which is zero-based; a date on the 5th of March gives text like "March 05", if that is
        // what MonthNames returns for index 2.
        SimpleDateFormat sdf=new SimpleDateFormat("dd");
        Date date=new Date(sentTime);
        String month = MonthNames.getMonthName(date.getMonth());
        if (month == null) {
            month = "";
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_time.getLayoutParams();
        // February and September get a 100dp label, all other months 85dp.
        if (TextUtils.equals(month, "February") || TextUtils.equals(month, "September")) {
            params.width = DimenUtils.dpToPx(100);
        } else {
            params.width = DimenUtils.dpToPx(85);
        }
        tv_time.setLayoutParams(params);

        tv_time.setText(month + " " + sdf.format(date));
        // The view is tagged with 1.
        time.setTag(1);
        return time;
    }

    @Override
    protected int getThemeColorRes() {
        return R.color.color_8094BE;
    }

    @Override
    protected void setupStatusBar() {
        // phoneType 2 keeps the base status bar; the others get a white status bar, the dark
        // navigation colour and light status icons.
        if (phoneType == 2) {
            super.setupStatusBar();
        } else {
            ImmersionBar barConfig = ImmersionBar.with(this);
            barConfig.statusBarColor(R.color.white);
            barConfig.navigationBarColor(R.color.color_283145);
            barConfig.fitsSystemWindows(true);
            barConfig.statusBarDarkFont(false, 0.5f);
            barConfig.init();
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // For phoneType 2 the status time turns white and the wifi, battery and signal icons are
        // swapped for the LINE versions.
        if (phoneType == 2) {
            TextView time = findViewById(R.id.tv_time);
            time.setTextColor(ResourceUtils.getColor(R.color.white));

            ImageView wifi = findViewById(R.id.iv_wifi);
            ImageView battery = findViewById(R.id.iv_battery);
            ImageView signal = findViewById(R.id.iv_signal);
            wifi.setImageResource(R.mipmap.ic_ios_status_wifi_line);
            battery.setImageResource(R.mipmap.ic_ios_status_battery_line);
            signal.setImageResource(R.mipmap.ic_ios_status_signal_line);
        }
    }

    private void loadMeProfile() {
        ChatDataCache.getProfile(4, phoneType, Speaker.ME, personId);
    }

    private void loadPartner() {
        partner = ChatDataCache.getProfile(4, phoneType, Speaker.SHE, personId);
    }

    private void showTitleDialog() {
        if (titleDialog == null) {
            titleDialog = new InputTitleDialog();
        }

        // Input is cleared so a reopened dialog starts empty.
        titleDialog.clearInput();
        titleDialog.setOnDismissListener(dialog -> {
            String title = titleDialog.getInputText();
            // An empty input leaves the title unchanged; the label updates even with no partner
            // profile, but the title is kept only when one exists.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                if (partner != null) {
                    partner.title = title;
                    // Saved at once, so the reload before each new row keeps it.
                    ChatDataCache.updateProfile(4, phoneType, partner, personId);
                }
            }
        });

        titleDialog.showDialog(getSupportFragmentManager(), "title_dialog_line");
    }
}
