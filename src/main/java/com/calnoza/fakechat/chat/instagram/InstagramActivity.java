/*
 * Drives an Instagram-styled fake chat screen on top of BaseChatActivity, building its title bar,
 * bottom bar, status bar and date separators and drawing each message row. initData reads the
 * person id from the intent, and loadMessages restores the stored ChatListState. It replays each
 * ChatInfo through addSentMessage or addReceivedMessage while the content layout's Boolean tag is
 * true, so those rows are not recorded twice. Rows added later are appended to the messages list,
 * and onPause writes that list and the other person's profile back through ChatDataCache. Each
 * ChatDataCache load or save and each avatar-picker call uses the same values: the constant 5,
 * phoneType and personId.
 */
package com.calnoza.fakechat.chat.instagram;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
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

public class InstagramActivity extends BaseChatActivity {

    /**
     * Set in createTitleView: tapping nameText opens the rename dialog and tapping avatarView
     * opens the avatar picker.
     */
    TextView nameText;
    TextView tipText;
    ImageView avatarView;

    /**
     * Starts as the list held by listState and may be null until the first new row creates one;
     * onPause writes it back to listState.
     */
    private List<ChatInfo> messages;
    /**
     * Read from the intent in initData; it is -1 when the extra is missing.
     */
    private long personId;
    private InputTitleDialog titleDialog;
    /**
     * The other person's profile, reloaded from ChatDataCache on resume and before each sent row
     * is drawn; null when none is stored.
     */
    private ChatProfile sheProfile;
    private ChatListState listState;

    @Override
    protected View createBottomBarView() {
        // Inflated without attaching, so the base class can place it; the send hint gets a
        // trailing ellipsis.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.v_instagram_bottom, rlBottom, false);
        TextView mTv = view.findViewById(R.id.tv_send_msg);
        mTv.setText(ResourceUtils.getString(R.string.snd_msg) + "...");
        return view;
    }

    @Override
    protected List<ChatInfo> getMessages() {
        // May be null when nothing is stored and no row has been added yet.
        return messages;
    }

    @Override
    protected int getStatusBarColor() {
        return ResourceUtils.getColor(R.color.white);
    }

    @Override
    protected View createTitleView() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.v_instagram_title, rlTitle, false);
        nameText = view.findViewById(R.id.tv_name);
        tipText = view.findViewById(R.id.tv_tip);
        avatarView = view.findViewById(R.id.iv_top_avatar);
        ImageView backView = view.findViewById(R.id.iv_back);
        // The default phone type gets a compact title: smaller text, a 15dp avatar margin and the
        // tip line hidden. The other type keeps the tip and uses larger text and a 30dp margin.
        if(isDefaultPhoneType()) {
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) avatarView.getLayoutParams();
            linearParams.leftMargin = DimenUtils.dpToPx(15.0F);
            avatarView.setLayoutParams(linearParams);

            tipText.setVisibility(View.GONE);
            nameText.getPaint().setFakeBoldText(true);
        } else {
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            nameText.getPaint().setFakeBoldText(true);

            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) avatarView.getLayoutParams();
            linearParams.leftMargin = DimenUtils.dpToPx(30.0F);
            avatarView.setLayoutParams(linearParams);
        }
        // This local profile, read from FileObjectStore, only seeds the title avatar; the
        // sheProfile field is set separately by loadSheProfile.
        ChatProfile sheProfile = FileObjectStore.loadObject("person_info_she5");
        if (sheProfile != null && !TextUtils.isEmpty(sheProfile.avatarPath)) {
            Glide.with(this).load(sheProfile.avatarPath).circleCrop().into(avatarView);
        }

        // phoneType 1 picks one back icon, and any other value picks the other.
        int backId = this.phoneType == 1 ? R.mipmap.ic_ins_back : R.mipmap.ic_back_instagram_ios;
        backView.setImageDrawable(ResourceUtils.getDrawable(backId));

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTitleDialog();
            }
        });
        // Opens the avatar picker for this person; onResume reloads the profile, so a chosen
        // avatar shows on return.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openChooseAvatar(InstagramActivity.this,
                        personId, 5, phoneType);
            }
        });
        return view;
    }

    @Override
    protected void showKeyboardBar() {
        super.showKeyboardBar();
        // The ad banner is hidden while the keyboard bar is up and shown again when it is hidden;
        // the null check covers a screen without a banner.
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
        // Releases the Unity ads shown from initData, then initialises InMobi with the application
        // context because the activity itself is going away.
        AdManager.releaseUnityAds();
        AdManager.initInMobi(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Needed because addSentMessage or addReceivedMessage may have replaced a null list with a
        // new one, which would leave listState still holding null.
        listState.messages = messages;
        ChatDataCache.saveChatListItem(5,
                phoneType, personId, listState);
        ChatDataCache.updateProfile(5, phoneType, sheProfile,
                personId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadSheProfile();
        loadMeProfile();
        // Refreshes the title avatar after returning from the picker; avatarView is still null if
        // the title view has not been built.
        if (avatarView != null && sheProfile != null && !TextUtils.isEmpty(sheProfile.avatarPath)) {
            Glide.with(this).load(sheProfile.avatarPath).circleCrop().into(avatarView);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The id is -1 when the extra is absent, and that value is then used as the cache key as
        // is.
        personId = getIntent().getLongExtra("app_person_id", -1);
        loadMessages();
        // nameText must already exist here. A stored title equal to the default nickname leaves
        // the layout's own text in place.
        if (sheProfile != null && !ChatDataCache.isDefaultNickname(sheProfile.title)) {
            nameText.setText(sheProfile.title);
        }
        AdManager.showUnityBanner(this, getAdBanner());
    }

    @Override
    protected void setupStatusBar() {
        // phoneType 2 keeps the base status bar; every other type gets white status and navigation
        // bars with dark icons.
        if (phoneType == 2) {
            super.setupStatusBar();
        } else {
            ImmersionBar mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarColor(R.color.white);
            mImmersionBar.navigationBarColor(R.color.white);
            mImmersionBar.fitsSystemWindows(true);
            mImmersionBar.statusBarDarkFont(true,0.5f);
            mImmersionBar.init();
        }
    }

    private void loadMessages() {
        // A missing entry yields an empty state, so onPause has an object to write into.
        listState = ChatDataCache.getChatListItem(5,
                phoneType, personId);
        if (listState == null) {
            listState = new ChatListState();
        }
        messages = listState.messages;
        loadSheProfile();
        loadMeProfile();
        // With no stored list there is nothing to replay; rows added later create the list.
        if (messages == null) {
            return;
        }
        LinearLayout contentView = null;
        // Replay needs a LinearLayout content area. Otherwise nothing is drawn, though the loaded
        // list is still kept for saving.
        if (getContentLayout() instanceof LinearLayout) {
            contentView = (LinearLayout) getContentLayout();
            // Tagged true while replaying stored messages so they are not saved again
            contentView.setTag(true);
        }
        if (contentView == null) {
            return;
        }
        for (ChatInfo messageInfo : messages) {
            // Before each replayed row, the secondary tag gets that row's stored start time, the
            // same tag a new row sets to its fresh start time.
            contentView.setTag(R.id.second_tag, messageInfo.startTime);
            // selected marks a sent row.
            if (messageInfo.selected) {
                addSentMessage(messageInfo.name, messageInfo.path,
                        messageInfo.endTime, contentView);
            } else {
                addReceivedMessage(messageInfo.name, messageInfo.path,
                        messageInfo.endTime, contentView);
            }
        }
        // Cleared so that rows the user adds afterwards are recorded.
        contentView.setTag(false);
    }

    private void loadMeProfile() {
        ChatDataCache.getProfile(5,
                phoneType, Speaker.ME, personId);
    }

    private void loadSheProfile() {
        sheProfile = ChatDataCache.getProfile(5,
                phoneType, Speaker.SHE, personId);
    }

    private void showTitleDialog() {
        // The dialog is created once and reused, and its input is cleared before each showing.
        if (titleDialog == null) {
            titleDialog = new InputTitleDialog();
        }
        titleDialog.clearInput();
        titleDialog.setOnDismissListener(dialog -> {
            String title =
                    titleDialog.getInputText();
            // An empty entry leaves both the title and the profile unchanged.
            if (!TextUtils.isEmpty(title)) {
                nameText.setText(title);
                if (sheProfile != null) {
                    // The new title is saved at once, so the reload before each new row keeps it.
                    sheProfile.title = title;
                    ChatDataCache.updateProfile(5, phoneType, sheProfile, personId);
                }
            }
        });
        titleDialog.showDialog(getSupportFragmentManager(), "title_dialog_instagram");
    }

    @Override
    protected void addSentMessage(String msg, String picPath, long time, LinearLayout parent) {
        super.addReceivedMessage(msg, picPath, time, parent);
        // The content layout's Boolean tag is true only during replay in loadMessages. Any other
        // tag, or none at all, means a new row that must be recorded.
        boolean needSave = true;
        if (parent.getTag() instanceof Boolean) {
            needSave = !((Boolean) parent.getTag());
        }
        ChatInfo messageInfo;
        if (needSave) {
            messageInfo = new ChatInfo();
            messageInfo.selected = true;
            messageInfo.path = picPath;
            messageInfo.name = msg;
            if (messages == null) {
                messages = new ArrayList<>();
            }
            // The start time is taken now, while the passed time is kept as endTime and also
            // stored as the row view's tag.
            messageInfo.startTime = getCurrentTime();
            messages.add(messageInfo);
            messageInfo.endTime = time;
            // This mirrors what loadMessages does during replay, so the tag holds this row's start
            // time on both paths.
            parent.setTag(R.id.second_tag, messageInfo.startTime);
        }

        ImageView leftAvatarView;
        // Text rows use the left-side bubble layout with an avatar; an empty text means an image
        // row loaded from picPath.
        if (!TextUtils.isEmpty(msg)) {
            View messageView = LayoutInflater.from(this)
                    .inflate(R.layout.v_ins_left_text, parent, false);
            parent.addView(messageView);
            messageView.setTag(time);
            TextView messageTV = messageView.findViewById(R.id.tv_left);
            leftAvatarView = messageView.findViewById(R.id.iv_left_avatar);

            messageTV.setText(msg);
            bindLongPressDelete(parent, messageView, messageTV, getMessageTime(parent));

            // Exactly one UTF-16 char gets a centred 35dp circle bubble. For example, "k" has
            // length 1 and is circled, while "ok" has length 2 and gets the normal bubble. An
            // emoji stored as a surrogate pair also counts as 2.
            int msgLength = TextUtils.isEmpty(messageTV.getText())?0:messageTV.getText().length();
            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) messageTV.getLayoutParams();
            if (msgLength == 1) {
                linearParams.width = DimenUtils.dpToPx(35.0F);
                linearParams.height = DimenUtils.dpToPx(35.0F);
                messageTV.setLayoutParams(linearParams);

                messageTV.setBackground(getResources().getDrawable(R.drawable.bg_circle_ins_left_text));
                messageTV.setGravity(Gravity.CENTER);
            } else {
                messageTV.setBackground(getResources().getDrawable(R.drawable.bg_ins_left_text));
                messageTV.setGravity(Gravity.LEFT);
            }
            messageTV.setLayoutParams(linearParams);

        } else {
            View messageView = LayoutInflater.from(this)
                    .inflate(R.layout.v_msg_img_left, parent, false);
            parent.addView(messageView);
            messageView.setTag(time);
            leftAvatarView = messageView.findViewById(R.id.iv_left_avatar);
            ImageView messageImg = messageView.findViewById(R.id.iv_left_content);
            // Images are drawn with 8dp rounded corners.
            Glide.with(this).load(picPath)
                    .transform(new RoundedCorners(DimenUtils.dpToPx(8.0F)))
                    .into(messageImg);
            bindLongPressDelete(parent, messageView, messageImg,
                    getMessageTime(parent));
        }
        // Tapping the row's avatar opens the same avatar picker as the title avatar.
        leftAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openChooseAvatar(InstagramActivity.this,
                        personId, 5, phoneType);
            }
        });
        // The profile is reloaded for each row, so an avatar chosen since the last row is used.
        loadSheProfile();
        // With no profile or no avatar path, the built-in friend avatar is used.
        boolean useDefaultAvatar = sheProfile == null ||
                TextUtils.isEmpty(sheProfile.avatarPath);
        if (useDefaultAvatar) {
            Glide.with(this)
                    .load(R.mipmap.ic_messenger_avatar_friend)
                    .into(leftAvatarView);
        } else {
            Glide.with(this).load(sheProfile.avatarPath).circleCrop().into(leftAvatarView);

        }
    }

    @Override
    protected void addReceivedMessage(String msg, String picPath, long time, LinearLayout parent) {
        super.addReceivedMessage(msg, picPath, time, parent);
        // The same replay check as in addSentMessage applies; selected false marks a received row.
        boolean needSave = true;
        if (parent.getTag() instanceof Boolean) {
            needSave = !((Boolean) parent.getTag());
        }
        ChatInfo messageInfo;
        if (needSave) {
            messageInfo = new ChatInfo();
            messageInfo.selected = false;
            messageInfo.path = picPath;
            messageInfo.name = msg;
            if (messages == null) {
                messages = new ArrayList<>();
            }
            messages.add(messageInfo);
            messageInfo.endTime = time;
            messageInfo.startTime = getCurrentTime();
            parent.setTag(R.id.second_tag, messageInfo.startTime);
        }

        // Received rows use right-side layouts and carry no avatar.
        if (!TextUtils.isEmpty(msg)) {
            View messageView = LayoutInflater.from(this)
                    .inflate(R.layout.v_ins_text_right, parent, false);
            parent.addView(messageView);
            messageView.setTag(time);
            TextView messageTV = messageView.findViewById(R.id.tv_right_text);
            messageTV.setText(msg);

            // The same one-character rule as for sent rows applies, here with the right-side
            // circle and bubble drawables.
            int msgLength = TextUtils.isEmpty(messageTV.getText())?0:messageTV.getText().length();
            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) messageTV.getLayoutParams();
            if (msgLength == 1) {
                linearParams.width = DimenUtils.dpToPx(35.0F);
                linearParams.height = DimenUtils.dpToPx(35.0F);
                messageTV.setLayoutParams(linearParams);

                messageTV.setBackground(getResources().getDrawable(R.drawable.bg_circle_ins_right_text));
                messageTV.setGravity(Gravity.CENTER);
            } else {
                messageTV.setBackground(getResources().getDrawable(R.drawable.bg_ins_right_text));
                messageTV.setGravity(Gravity.LEFT);
            }
            messageTV.setLayoutParams(linearParams);

            bindLongPressDelete(parent, messageView, messageTV, getMessageTime(parent));
        } else {
            View messageView = LayoutInflater.from(this)
                    .inflate(R.layout.v_ins_img_right, parent, false);
            parent.addView(messageView);
            messageView.setTag(time);
            ImageView messageImg = messageView.findViewById(R.id.iv_right_img);
            Glide.with(this).load(picPath)
                    .transform(new RoundedCorners(DimenUtils.dpToPx(8.0F)))
                    .into(messageImg);
            bindLongPressDelete(parent, messageView, messageImg,
                    getMessageTime(parent));
        }

    }

    @Override
    protected View createDateView(long time) {
        // Inflated with the application context rather than the activity.
        View messageView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.v_messenger_time, getContentLayout(), false);
        TextView timeTV = messageView.findViewById(R.id.tv_time);
        // Shows the month name and a two-digit day. Date.getMonth is 0-based, so for 7 March it
        // returns 2, and the label is that month's name followed by " 07".
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        Date date = new Date(time);
        String monthName = MonthNames.getMonthName(date.getMonth());

        // A null month name leaves only a leading space before the day.
        if (monthName == null) {
            monthName = "";
        }
        timeTV.setText(monthName + " " + sdf.format(date));
        // The integer tag 1 sets this row apart from message rows, whose tag is their long time.
        messageView.setTag(1);
        return messageView;
    }

    @Override
    protected int getThemeColorRes() {
        // The same white as getStatusBarColor returns.
        return R.color.white;
    }
}
