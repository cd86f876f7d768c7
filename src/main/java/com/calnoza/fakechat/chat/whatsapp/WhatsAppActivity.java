/*
 * Builds an editable chat screen from stored messages and lets the user add, style and delete text
 * and picture bubbles. Stored messages for one person and phone style are read through
 * ChatDataCache and redrawn as bubbles, with a date row before the first bubble of each new day.
 * New messages come from the InputDialog callbacks into onSend. Pictures go through the camera or
 * gallery, then UCrop, then pickedImagePath, and are used by the next send. phoneType is set only
 * in isFullScreen, and every Android-or-iOS branch reads it, so that method has to run before the
 * others. The message list and profile are saved back under the same key in onPause.
 */
package com.calnoza.fakechat.chat.whatsapp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.calnoza.fakechat.MainApplication;
import com.calnoza.fakechat.R;
import com.calnoza.fakechat.base.BaseActivity;
import com.calnoza.fakechat.chat.ChatInfo;
import com.calnoza.fakechat.chat.InputDialog;
import com.calnoza.fakechat.chat.InputTitleDialog;
import com.calnoza.fakechat.chat.IntentUtils;
import com.calnoza.fakechat.chat.list.ChatListState;
import com.calnoza.fakechat.chat.wechat.ChatProfile;
import com.calnoza.fakechat.helper.AdManager;
import com.calnoza.fakechat.helper.BackgroundExecutor;
import com.calnoza.fakechat.helper.ImagePicker;
import com.calnoza.fakechat.helper.MessageHelper;
import com.calnoza.fakechat.helper.MessageMenu;
import com.calnoza.fakechat.util.ChatDataCache;
import com.calnoza.fakechat.util.DimenUtils;
import com.calnoza.fakechat.util.FileObjectStore;
import com.calnoza.fakechat.util.LocaleUtils;
import com.calnoza.fakechat.util.MonthNames;
import com.calnoza.fakechat.util.ResourceUtils;
import com.calnoza.fakechat.util.Speaker;
import com.calnoza.fakechat.util.TimeFormatter;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class WhatsAppActivity extends BaseActivity implements InputDialog.OnSendListener {
    /**
     * Output file for UCrop. It is set again in cropImage before each crop, and it stands in for
     * the result when UCrop returns no output Uri.
     */
    public String cropOutputPath;
    @BindView(R.id.dialog)
    InputDialog dialog;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.rl_down)
    RelativeLayout rlDown;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.rl_right_bottom)
    RelativeLayout rlRightBottom;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.iv_attach)
    ImageView ivAttach;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_bottom_whole)
    LinearLayout llBottomWhole;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.fl_ad_banner)
    FrameLayout flAdBanner;
    @BindView(R.id.fl_whole)
    FrameLayout flWhole;
    /**
     * Timestamp given to the next sent message. It is set to now when the input dialog opens and
     * replaced by any time picked in the dialog.
     */
    private long lastMessageTime;
    /**
     * Cropped picture waiting for the next onSend, which clears it after one message whether or
     * not the picture was used.
     */
    private String pickedImagePath;
    private Handler handler;
    private MessageHelper toast;

    /**
     * Second part of the storage key. It is -1 when the Intent carries no app_person_id.
     */
    private long personId;
    private ChatProfile chatProfile;
    /**
     * 1 selects the Android layouts and system bar style. Any other value, including the default 0
     * before isFullScreen runs, selects the iOS ones.
     */
    private int phoneType;
    private MessageHelper errorToast;
    private String cameraPicPath;
    /**
     * Bounds in pixels for picture bubbles, converted from dp in initData and applied in
     * addPicBubble.
     */
    private int bubbleMaxWidth;
    private int bubbleMaxHeight;
    private int bubbleMinHeight;
    private InputTitleDialog titleDialog;
    private int bubbleMinWidth;

    private RxPermissions permissions;
    /**
     * Stored state for this chat. loadMessages never leaves it null, and onPause writes the
     * current messages list back into it.
     */
    private ChatListState messageHolder;
    /**
     * The same list object as messageHolder.messages once loaded, so adds and removes here change
     * the stored state directly. Each ChatInfo keeps the timestamp in endTime and the deletion id
     * in startTime.
     */
    List<ChatInfo> messages;
    /**
     * Day keys from getCalendarDay that already have a date row. Deleting a bubble does not remove
     * its key.
     */
    private List<Integer> shownDays;
    /**
     * Undoes showBottomTemporarily. The null checks let it run after the views are gone, and a
     * null banner stops it before any change.
     */
    private Runnable hideBottomBarTask = () -> {
        if (flAdBanner == null)
            return;
        if (llBottom != null)
            llBottom.setVisibility(View.INVISIBLE);
        if (llBottomWhole != null)
            llBottomWhole.setVisibility(View.VISIBLE);
        flAdBanner.setVisibility(View.VISIBLE);
    };
    private ImagePicker mediaPicker;
    /**
     * When true, every activity result goes to mediaPicker and skips the message picture flow. The
     * avatar click sets it, and only showInputDialog clears it.
     */
    private boolean avatarPickMode;
    /**
     * Tag passed to mediaPicker.pickImage and matched in onImagePicked to tell an avatar pick
     * apart.
     */
    private final static Integer avatarTag = 1;

    /**
     * Uses the key (1, phoneType, personId) for the message list and the same key with Speaker.SHE
     * for the profile. A missing list gets an empty holder, so onPause always has something to
     * save.
     */
    private void loadMessages() {
        messageHolder = ChatDataCache.getChatListItem(1, phoneType, personId);
        if (messageHolder == null) {
            messageHolder = new ChatListState();
        }
        chatProfile = ChatDataCache.getProfile(1, phoneType, Speaker.SHE, personId);
        // A null list draws nothing. onSend creates the list lazily and attaches it to the holder.
        messages = messageHolder.messages;
        if (messages == null) {
            return;
        }
        for (ChatInfo item : messages) {
            // An entry with empty text is treated as a picture. addPicBubble then skips it again
            // if its path is empty too.
            if (TextUtils.isEmpty(item.name)) {
                addPicBubble(item.selected, item.endTime, item.path, item.startTime);
            } else {
                addTextBubble(item.selected, item.name, item.endTime, item.startTime);
            }
        }
    }

    /**
     * Swaps the full bottom bar for the compact one and hides the banner for 5 seconds. Each call
     * posts another hide task without removing earlier ones, and the first to run restores the
     * bar.
     */
    private void showBottomTemporarily() {
        llBottomWhole.setVisibility(View.INVISIBLE);
        llBottom.setVisibility(View.VISIBLE);
        handler.postDelayed(hideBottomBarTask, 5000);
        flAdBanner.setVisibility(View.GONE);
    }

    @Override
    protected boolean isFullScreen() {
        // This is the only place phoneType is assigned. A missing extra gives 1, the Android
        // style, which is also the only non-full-screen case.
        phoneType = getIntent().getIntExtra("phone_type", 1);
        return phoneType != 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_whatsapp;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    /**
     * Style 1 inflates a title stub and a bottom stub. Every other style also inflates a status
     * bar stub and a bottom bar stub. Each ViewStub can be inflated only once, so this must not
     * run twice.
     */
    private void inflateStubs() {
        ViewStub titleStub;
        ViewStub bottomStub;
        ViewStub statusBarStub = null;
        ViewStub bottomBarStub = null;
        if (phoneType == 1) {
            titleStub = (ViewStub) findViewById(R.id.vs_android_title);
            bottomStub = (ViewStub) findViewById(R.id.vs_android_bottom);
        } else {
            titleStub = (ViewStub) findViewById(R.id.vs_ios_title);
            bottomStub = (ViewStub) findViewById(R.id.vs_ios_bottom);
            statusBarStub = (ViewStub) findViewById(R.id.vs_ios_statusbar);
            bottomBarStub = (ViewStub) findViewById(R.id.vs_ios_bottom_bar);
        }
        titleStub.inflate();
        bottomStub.inflate();
        if (statusBarStub != null) {
            statusBarStub.inflate();
        }
        if (bottomBarStub != null) {
            bottomBarStub.inflate();
        }
    }

    private boolean isAndroid() {
        return phoneType == 1;
    }

    @Override
    protected void setupStatusBar() {
        // Android style keeps content inside the system windows with a white status bar. iOS style
        // draws under a transparent navigation bar and uses a dark status bar font.
        if (phoneType == 1) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.black)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(false, 0.5f)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.transparent)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(true, 0.5f)
                    .init();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        shownDays = new ArrayList<>();
        errorToast = new MessageHelper();
        permissions = new RxPermissions(this);
        toast = new MessageHelper();
        // Picture bubbles are scaled into a width range of 200 to 300 dp or a height range of 200
        // to 600 dp, depending on which side of the bitmap is longer.
        bubbleMaxWidth = DimenUtils.dpToPx(300f);

        bubbleMaxHeight = DimenUtils.dpToPx(600f);
        bubbleMinHeight = DimenUtils.dpToPx(200f);
        bubbleMinWidth = DimenUtils.dpToPx(200f);
        handler = new Handler();
        personId = getIntent().getLongExtra("app_person_id", -1L);
        mediaPicker = new ImagePicker(this, new ImagePicker.PickerCallback() {
            @Override
            public void onImagePicked(String path, Object tag) {
                if (TextUtils.isEmpty(path)) {
                    errorToast.showToast("error");
                    return;
                }
                // Results without an Integer tag are ignored. Only avatarTag updates the profile,
                // and only when a profile was loaded.
                if (!(tag instanceof Integer)) return;
                int tagNum = (Integer) tag;
                if (tagNum == avatarTag) {
                    if (chatProfile != null) {
                        chatProfile.avatarPath = path;
                        loadAvatar();
                    }
                }
            }

            @Override
            public void onCancel() {
                errorToast.showToast("error");
            }
        });
        // Asks the picker for a square crop, which suits the circular avatar drawn by loadAvatar.
        mediaPicker.setCropSize(1, 1);
        // A time picked in the dialog replaces the one set by showInputDialog, and the next onSend
        // stamps its message with it.
        dialog.setChooseTimeListener(new InputDialog.OnChooseTimeListener() {
            @Override
            public void onTimeChosen(long time) {
                lastMessageTime = time;
            }
        });
        // Must run before loadAvatar and the title check, because both read the chatProfile that
        // loadMessages assigns.
        loadMessages();
        loadAvatar();
        // The stored title replaces the layout's name only when it is not the cache's default
        // nickname.
        if (chatProfile != null && !ChatDataCache.isDefaultNickname(chatProfile.title))
            tvName.setText(chatProfile.title);
        AdManager.showUnityBanner(this, flAdBanner);
    }

    /**
     * Draws the avatar cropped to a circle with a 0.5 dp black border. It falls back to the
     * bundled default picture when there is no profile or no avatar path.
     */
    private void loadAvatar() {
        if (chatProfile == null || TextUtils.isEmpty(chatProfile.avatarPath)) {
            Glide.with(this)
                    .load(R.mipmap.whatsapp_default_headportrait)
                    .transform(new CropCircleWithBorderTransformation(DimenUtils.dpToPx(0.5f), getResources().getColor(R.color.black)))
                    .into(ivAvatar);
        } else {
            Glide.with(this)
                    .load(chatProfile.avatarPath)
                    .transform(new CropCircleWithBorderTransformation(DimenUtils.dpToPx(0.5f), getResources().getColor(R.color.black)))
                    .into(ivAvatar);
        }
    }

    /**
     * Resets the dialog for a new message and clears avatarPickMode, so the next camera or gallery
     * result counts as a message picture.
     */
    private void showInputDialog() {
        dialog.clearInput();
        dialog.setVisibility(View.VISIBLE);
        avatarPickMode = false;
        lastMessageTime = System.currentTimeMillis();
        dialog.setInitTime(lastMessageTime);
    }

    /**
     * The dismiss listener is attached on each call. A blank entry leaves the name and the profile
     * title unchanged.
     */
    private void showTitleDialog() {
        if (titleDialog == null) {
            titleDialog = new InputTitleDialog();
        }
        titleDialog.showDialog(getSupportFragmentManager(), "title_dialog_whatsapp");
        titleDialog.setOnDismissListener(dialogInterface -> {
            String title = titleDialog.getInputText();
            if (!TextUtils.isEmpty(title)) {
                tvName.setText(title);
                if (chatProfile != null) {
                    chatProfile.title = title;
                }
            }
        });
        titleDialog.clearInput();
    }

    /**
     * Makes an empty file in the app's private files directory for the camera to write into. Its
     * name is the current milliseconds followed by camera_pic.jpg. The result returns with request
     * code 200 and is then cropped.
     */
    public void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraPicPath = this.getFilesDir() + File.separator + System.currentTimeMillis() + "camera_pic.jpg";
        File tmpFile = new File(cameraPicPath);
        tmpFile.deleteOnExit();
        try {
            tmpFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uriForFile = FileProvider.getUriForFile(MainApplication.getInstance(), "com.calnoza.fakechat.provider", tmpFile);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        } else {
            Uri uri = Uri.fromFile(tmpFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(takePictureIntent, 200);
    }

    /**
     * Starts the system gallery with request code 201, or shows a failure toast when no app can
     * handle ACTION_PICK.
     */
    @Override
    public void onChoosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // This path is replaced in cropImage before UCrop writes anything.
        cropOutputPath = this.getFilesDir() + File.separator + File.separator + System.currentTimeMillis() + "avatar.jpg";
        if (IntentUtils.canResolveIntent(intent, this)) {
            startActivityForResult(intent, 201);
        } else {
            toast.showToast("操作失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are dropped, except the camera's (200), which writes to its file.
        if (data == null && requestCode != 200) {
            return;
        }
        // Avatar picks are handled entirely by mediaPicker, including its own crop result, so none
        // of the code below runs for them.
        if (avatarPickMode) {
            mediaPicker.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // The error is only logged before the toast.
        if (resultCode == UCrop.RESULT_ERROR) {
            Throwable e = UCrop.getError(data);
            if (e != null) {
                Log.d("dbg", "s:" + e.getMessage());
            }
            toast.showToast("保存头像失败，重新试试吧");
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Message image flow: 200 (camera) and 201 (gallery) both go to cropImage, and
        // UCrop.REQUEST_CROP stores the cropped file for the next send.
        switch (requestCode) {
            case 200:
                if (TextUtils.isEmpty(cameraPicPath)) {
                    return;
                }
                cropImage(Uri.fromFile(new File(cameraPicPath)));
                break;
            case 201:
                // data is not null here, because only request 200 gets past the earlier null check
                // without an Intent.
                cropImage(data.getData());
                break;
            case UCrop.REQUEST_CROP:
                Uri uri = UCrop.getOutput(data);
                pickedImagePath = uri == null ? cropOutputPath : uri.getPath();
                if (dialog != null) {
                    dialog.setHint(getResources().getString(R.string.have_choose_pic));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The left and right areas both open the same input dialog. Only the side flag passed to
     * setClickLeft differs, with rl_left giving true, which onSend uses to pick the incoming
     * layouts.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_left:
                showInputDialog();
                dialog.setClickLeft(true);
                break;
            case R.id.rl_down:
                showBottomTemporarily();
                break;
            case R.id.tv_name:
            case R.id.tv_app_title:
                showTitleDialog();
                break;
            case R.id.rl_right_bottom:
                showInputDialog();
                dialog.setClickLeft(false);
                break;
            // Ends the temporary bottom bar early. The pending hide task is removed and its effect
            // applied at once.
            case R.id.ll_bottom:
                handler.removeCallbacks(hideBottomBarTask);
                llBottom.setVisibility(View.INVISIBLE);
                llBottomWhole.setVisibility(View.VISIBLE);
                flAdBanner.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_avatar:
                // avatarPickMode is set after pickImage returns, which is before any result can
                // arrive, so onActivityResult still routes that result to the picker.
                mediaPicker.pickImage(avatarTag);
                avatarPickMode = true;
                break;
            default:
                break;
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        rlDown.setOnClickListener(this);
        rlLeft.setOnClickListener(this);
        dialog.setOnSendListener(this);
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        tvName.setOnClickListener(this);
        rlRightBottom.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        llBottom.setOnClickListener(this);
        // The compact bottom bar starts hidden. showBottomTemporarily reveals it.
        llBottom.setVisibility(View.INVISIBLE);
        // Only style 2 fills tv_time, with the current time.
        if (phoneType == 2) {
            TextView tvTime = findViewById(R.id.tv_time);
            tvTime.setText(TimeFormatter.formatTime(System.currentTimeMillis()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.initInMobi(getApplicationContext());
    }

    /**
     * Writes the in-memory list into the holder, then saves it and the profile under the key that
     * loadMessages read.
     */
    @Override
    protected void onPause() {
        super.onPause();
        messageHolder.messages = messages;
        ChatDataCache.saveChatListItem(1, phoneType, personId, messageHolder);
        ChatDataCache.updateProfile(1, phoneType, chatProfile, personId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When an object is stored under person_info_she2 with an avatar path, it is drawn into
        // ivAvatar with the same circle-and-border transform, whatever loadAvatar drew before.
        ChatProfile she = FileObjectStore.loadObject("person_info_she2");
        if (she != null && !TextUtils.isEmpty(she.avatarPath)) {
            Glide.with(this)
                    .load(she.avatarPath)
                    .transform(new CropCircleWithBorderTransformation(DimenUtils.dpToPx(0.5f), getResources().getColor(R.color.black)))
                    .into(ivAvatar);
        }
    }

    @Override
    protected void onViewReady() {
        inflateStubs();
    }

    private int getCalendarDay(long timeStamp) {
        Date date = new Date(timeStamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_YEAR never goes above 366, so year*1000 plus it cannot collide across years. Day
        // 45 of year Y gives Y*1000+45.
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 12-hour text with no leading zero on the hour and no space before the suffix. For example,
     * 9:05 gives "9:05AM" and 14:07 gives "2:07PM". Hour 12 takes PM, and hour 0 prints as "12".
     */
    private String formatTime(long timeStamp) {
        String time = "";
        Date date = new Date(timeStamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        if (hour < 12) {
            time += hour == 0 ? 12 : hour;
            time += ":";
            time += minute < 10 ? "0" + minute : String.valueOf(minute);
            time += "AM";
        } else {
            time += hour == 12 ? 12 : hour - 12;
            time += ":";
            time += minute < 10 ? "0" + minute : String.valueOf(minute);
            time += "PM";
        }
        return time;
    }

    /**
     * Records the day (year and day of the year) as a side effect. An empty container always
     * answers true. A time of 0 or less counts as now.
     */
    private boolean shouldShowDate(long time) {
        if (time <= 0) {
            time = System.currentTimeMillis();
        }
        int day = getCalendarDay(time);
        // With no container, no date row is wanted and the day is not recorded.
        if (llContainer == null) return false;
        if (llContainer.getChildCount() <= 0) {
            shownDays.add(day);
            return true;
        } else {
            // Linear scan of the recorded days. The day is added only when a row is going to be
            // shown, so each day gets one row.
            if (!containsDay(shownDays, day)) {
                shownDays.add(day);
                return true;
            }
        }
        return false;
    }

    /**
     * Starts UCrop on the source Uri with a free-style crop, full-quality JPEG and the app's tool
     * bar colors. The result comes back as UCrop.REQUEST_CROP in onActivityResult.
     */
    public void cropImage(Uri uri) {
        if (uri == null) {
            return;
        }
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.color_4F87F6));
        options.setStatusBarColor(ContextCompat.getColor(activity, R.color.color_4F87F6));
        options.setToolbarWidgetColor(Color.WHITE);
        options.setFreeStyleCropEnabled(true);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        // Each crop gets a new private file named by the current milliseconds. Any file already at
        // that path is deleted and the empty file is created again for UCrop to fill.
        cropOutputPath = activity.getFilesDir() + File.separator + File.separator + System.currentTimeMillis() + "avatar.jpg";
        File mTmpFile = new File(cropOutputPath);
        if (mTmpFile.exists()) {
            mTmpFile.delete();
        }
        try {
            mTmpFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        UCrop basisConfig = UCrop.of(uri, Uri.fromFile(mTmpFile));
        // Starting ratio 1:2, with the output held within 300 by 300 pixels.
        basisConfig.withAspectRatio(1f, 2f);
        basisConfig.withMaxResultSize(300, 300);
        basisConfig.withOptions(options);
        basisConfig.start(this);
    }

    @Override
    public void onSend(String msg, boolean left) {
        // The first message of an empty chat creates the list and links it into the holder so
        // onPause saves it.
        if (messages == null) {
            messages = new ArrayList<>();
            if (messageHolder != null) {
                messageHolder.messages = messages;
            }
        }
        ChatInfo item = new ChatInfo();
        item.selected = left;
        item.name = msg;
        item.path = pickedImagePath;
        item.endTime = lastMessageTime;
        // The id is one above the highest stored id, so no other message holds it. Deletion
        // matches on this value.
        item.startTime = 1;
        // Ids 1, 4 and 2 give 5. An empty list gives 1.
        for (ChatInfo other : messages) item.startTime = Math.max(item.startTime, other.startTime + 1);
        messages.add(item);
        // Text wins over a picture. The picked picture goes with this one message only.
        if (!TextUtils.isEmpty(msg)) {
            addTextBubble(left, msg, lastMessageTime, item.startTime);
        } else {
            addPicBubble(left, lastMessageTime, pickedImagePath, item.startTime);
        }
        // Cleared after every send, so a picture picked once never attaches to a later message.
        pickedImagePath = null;
    }

    /**
     * startTime is the message timestamp and messageId is the deletion key. left true picks the
     * left (incoming) layouts. Arabic locale is checked before the platform style.
     */
    private void addTextBubble(final boolean left, String msg, long startTime, final long messageId) {
        if (TextUtils.isEmpty(msg)) {
            toast.showToast("发送的文字为空");
            return;
        }
        if (shouldShowDate(startTime)) {
            addDateHeader(startTime);
        }
        View item;
        // Arabic layouts take priority over the style choice. An Arabic locale on either style
        // uses the _ar layouts.
        if (LocaleUtils.isArabic()) {
            item = LayoutInflater.from(WhatsAppActivity.this)
                    .inflate(left ? R.layout.v_left_text_ar : R.layout.v_right_text_ar, llContainer, false);
        } else if (isAndroid()) {
            item = LayoutInflater.from(WhatsAppActivity.this)
                    .inflate(left ? R.layout.v_left_text : R.layout.v_right_text, llContainer, false);
        } else {
            item = LayoutInflater.from(WhatsAppActivity.this)
                    .inflate(left ? R.layout.v_left_text_ios : R.layout.v_right_text_ios, llContainer, false);
        }
        View mLlBack = item.findViewById(R.id.ll_item);
        TextView tvContent = item.findViewById(R.id.tv);
        TextView tvTime = item.findViewById(R.id.tv_tip_time);
        // Each style sets its own bubble image for the side on ll_item, or on the text itself when
        // the layout has no ll_item. Android text is 16 sp and iOS text is 15 sp.
        if (isAndroid()) {
            int defaultBack = R.mipmap.balloon_incoming_normal;
            if (mLlBack != null) {
                mLlBack.setBackgroundResource(left ? defaultBack : R.mipmap.balloon_outgoing_normal);
            } else {
                tvContent.setBackgroundResource(left ? defaultBack : R.mipmap.balloon_outgoing_normal);
            }
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvContent.setTextColor(ResourceUtils.getColor(R.color.black));
        } else {
            int defaultBack = R.mipmap.ic_whatsapp_bubble_white_ios;
            if (mLlBack != null) {
                mLlBack.setBackgroundResource(left ? defaultBack : R.mipmap.ic_whatsapp_bubble_green_ios);
            } else {
                tvContent.setBackgroundResource(left ? defaultBack : R.mipmap.ic_whatsapp_bubble_green_ios);
            }
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvContent.setTextColor(ResourceUtils.getColor(R.color.black));
        }
        llContainer.addView(item);
        // The menu keeps messageId. Its delete listener drops the view and then every list entry
        // whose startTime matches. It reads the messages field when the delete happens, not when
        // the bubble is built.
        MessageMenu messageMenu = new MessageMenu(messageId);
        messageMenu.setAnchorView(flWhole);
        messageMenu.setDeleteListener(new MessageMenu.OnDeleteListener() {
            @Override
            public void onDelete(View view, long idToDelete) {
                // The bubble is removed from its current parent. The date row above it stays.
                ViewGroup parent = (ViewGroup) item.getParent();
                parent.removeView(item);
                removeMessageByTime(messages, idToDelete);
            }
        });
        tvContent.setOnLongClickListener(messageMenu);
        String stringTime = formatTime(startTime);
        String middleConnector;
        String target;
        // Without ll_item, the time, plus two more characters on the right side, is appended to
        // the message text. This gives the text run the same width the separate time label takes.
        if (mLlBack == null) {
            if (left) {
                middleConnector = stringTime;
            } else {
                middleConnector = stringTime + "im";
            }
            target = msg + middleConnector;
        } else {
            target = msg;
        }
        SpannableStringBuilder timePlusStatusBuilder = new SpannableStringBuilder(target);
        // The tint runs from the end of the message to the end of the text, covering only the
        // appended part. When ll_item exists, the range is empty.
        if (left) {
            timePlusStatusBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), msg.length(), timePlusStatusBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            timePlusStatusBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#E2FFC6")), msg.length(), timePlusStatusBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        tvContent.setText(timePlusStatusBuilder);
        // The two placeholder characters im are added only for right-side bubbles. The image span
        // below covers exactly those two characters.
        SpannableStringBuilder timeBuilder = new SpannableStringBuilder(left ? stringTime : stringTime + "im");
        if (!left) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.whatsapp_read);
            ImageSpan imgSpan = new ImageSpan(this, bitmap);
            // Bitmap from R.mipmap.whatsapp_read drawn in place of the last two characters.
            timeBuilder.setSpan(imgSpan, timeBuilder.length() - 2, timeBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (tvTime != null)
            tvTime.setText(timeBuilder);
        // With no ll_item, the time label only gets fixed padding of 5 or 15 dp on the right and 5
        // dp at the bottom. Otherwise the text's right padding is matched to the label's measured
        // width.
        if (mLlBack == null) {
            if (tvTime != null)
                tvTime.setPadding(0, 0, DimenUtils.dpToPx(left ? 5f : 15f), DimenUtils.dpToPx(5f));
        } else {
            alignBubblePadding(tvTime, tvContent, DimenUtils.dpToPx(4f));
        }

        if (dialog != null) {
            dialog.setHint(getResources().getString(R.string.enter_name_or_pic));
        }
    }

    /**
     * The width is unknown until layout, so a global layout listener waits for it. The listener
     * stays registered through passes where the width is still 0, and is removed on the first pass
     * with a positive width.
     */
    private void alignBubblePadding(TextView tvTime, TextView tvContent, int padding) {
        ViewTreeObserver vto = tvTime.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int timeWidth = tvTime.getWidth();//获取宽度
                // With a 40 px label and 4 dp of padding, the text's right padding becomes 40 px
                // plus the pixels for 4 dp, so the text stops short of the label.
                if (timeWidth > 0) {
                    tvTime.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    tvContent.setPadding(tvContent.getPaddingLeft(), tvContent.getPaddingTop(), timeWidth + padding, tvContent.getPaddingBottom());
                }
            }
        });
    }

    /**
     * Despite its name, this matches on startTime, which holds the deletion id, not on a time.
     * Every matching entry is removed through the iterator, so the loop is not broken by the
     * removal.
     */
    private void removeMessageByTime(List<ChatInfo> cache, long createTime) {
        if (cache == null) {
            return;
        }
        for (Iterator<ChatInfo> iterator = cache.iterator(); iterator.hasNext(); ) {
            ChatInfo item = iterator.next();
            if (item.startTime == createTime) {
                iterator.remove();
            }
        }
    }

    /**
     * 添加图片消息
     */
    public void addPicBubble(final boolean left, final long time, final String path, final long messageId) {
        // An empty path adds nothing at all, not even a date row.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The view is added at once, after its date row. The image arrives later and then sets the
        // final size.
        final View mLlItem = LayoutInflater.from(this)
                .inflate(left ? R.layout.v_pic_left : R.layout.v_pic_right, llContainer, false);
        // The date check runs while the new view is still detached. It adds its row before the
        // bubble, so the row comes first in the container.
        if (shouldShowDate(time))
            addDateHeader(time);
        llContainer.addView(mLlItem);
        final ImageView ivPic = mLlItem.findViewById(R.id.iv_pic);
        if (isAndroid()) {
            ivPic.setBackgroundResource(left ? R.mipmap.balloon_incoming_normal : R.mipmap.balloon_outgoing_normal);
        } else {
            ivPic.setBackgroundResource(left ? R.mipmap.ic_whatsapp_bubble_white_ios : R.mipmap.ic_whatsapp_bubble_green_ios);
        }
        // Starts a Glide load with 10 px rounded corners. submit returns at once, and the bitmap
        // is collected on a background thread.
        FutureTarget<Bitmap> futureTarget = Glide.with(this)
                .asBitmap()
                .load(path)
                .transform(new RoundedCornersTransformation(10, 0))
                .submit();
        // futureTarget.get blocks, so it runs on BackgroundExecutor. The view work goes back to
        // the UI thread. On failure the stack trace is printed and the bubble stays with its
        // background only and no delete menu.
        BackgroundExecutor.getInstance().execute(() -> {
            try {
                final Bitmap bitmap = futureTarget.get();
                runOnUiThread(() -> {
                    final ImageView pic = mLlItem.findViewById(R.id.iv_pic);
                    // The delete menu is attached only once the bitmap has loaded, so the long
                    // click does nothing before then.
                    MessageMenu messageMenu = new MessageMenu(messageId);
                    messageMenu.setAnchorView(flWhole);
                    messageMenu.setDeleteListener(new MessageDeleteHandler(this, mLlItem));
                    pic.setOnLongClickListener(messageMenu);
                    int wantedWidth = bitmap.getWidth();
                    int wantedHeight = bitmap.getHeight();
                    float realWidth;
                    float realHeight;
                    // The longer side is scaled into its range and the other side keeps the aspect
                    // ratio. A square bitmap uses the height rules. Assuming 1 px per dp, 1200 by
                    // 600 becomes 300 by 150. 100 by 50 becomes 200 by 100. 400 by 800 becomes 300
                    // by 600.
                    if (wantedWidth > wantedHeight) {
                        if (wantedWidth > bubbleMaxWidth) {
                            realWidth = bubbleMaxWidth;
                            realHeight = ((float) wantedHeight / wantedWidth) * realWidth;
                        } else if (wantedWidth < bubbleMinWidth) {
                            realWidth = bubbleMinWidth;
                            realHeight = ((float) wantedHeight / wantedWidth) * realWidth;
                        } else {
                            realHeight = wantedHeight;
                            realWidth = wantedWidth;
                        }
                    } else {
                        if (wantedHeight > bubbleMaxHeight) {
                            realHeight = bubbleMaxHeight;
                            realWidth = ((float) wantedWidth / wantedHeight) * realHeight;
                        } else if (wantedHeight < bubbleMinHeight) {
                            realHeight = bubbleMinHeight;
                            realWidth = ((float) wantedWidth / wantedHeight) * realHeight;
                        } else {
                            realHeight = wantedHeight;
                            realWidth = wantedWidth;
                        }
                    }
                    ViewGroup.LayoutParams lpPic = pic.getLayoutParams();
                    lpPic.width = (int) realWidth;
                    // Height is reduced by the horizontal padding scaled by height over width,
                    // then grown by 16 dp. For 300 by 150 with 20 px of padding and 1 px per dp,
                    // this gives 150 - 10 + 16 = 156.
                    realHeight = realHeight - (realHeight / realWidth * (pic.getPaddingLeft() + pic.getPaddingRight())) + DimenUtils.dpToPx(16f);
                    lpPic.height = (int) realHeight;
                    pic.setLayoutParams(lpPic);
                    pic.setImageBitmap(bitmap);
                    if (dialog != null) {
                        dialog.setHint(getResources().getString(R.string.enter_name_or_pic));
                    }
                });

            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Asks for the CAMERA permission through RxPermissions each time. The camera opens only when
     * it is granted. Otherwise a toast is shown.
     */
    @Override
    public void onTakePhoto() {
        permissions.request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        openCamera();
                    } else {
                        toast.showToast("权限被拒接");
                    }
                });
    }

    /**
     * 加入日期标题
     */
    private void addDateHeader(long time) {
        // Inflated without attaching, so it can be added with its own layout params and a 5 dp top
        // margin.
        TextView dateView = (TextView) LayoutInflater.from(this)
                .inflate(R.layout.v_item_time, llContainer, false);
        // Date.getMonth is zero-based and MonthNames supplies the month word. The pattern adds a
        // leading space, a two-digit day, a comma and the year, so the result is the month name
        // followed by a text like " 05,Y".
        SimpleDateFormat sdf = new SimpleDateFormat(" dd,yyyy");
        if (time == 0) {
            time = System.currentTimeMillis();
        }
        Date date = new Date(time);
        String formattedDate = MonthNames.getMonthName(date.getMonth()) + sdf.format(date);
        dateView.setText(formattedDate);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DimenUtils.dpToPx(5f);
        llContainer.addView(dateView, lp);
    }

    /**
     * A null list counts as containing nothing.
     */
    private boolean containsDay(List<Integer> shownDays, int target) {
        if (shownDays == null) return false;
        for (int i : shownDays) {
            if (i == target) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    /**
     * Delete listener of a picture bubble: removes the bubble view, then every cached entry whose
     * id matches, as the text bubbles do.
     */
    static class MessageDeleteHandler implements MessageMenu.OnDeleteListener {
        /**
         * The delete listener holds the activity, so the list it edits is always the host's
         * current messages field.
         */
        private final WhatsAppActivity host;
        private final View item;

        /**
         * item is the whole inflated bubble, not the inner ImageView.
         */
        MessageDeleteHandler(WhatsAppActivity host, View item) {
            this.host = host;
            this.item = item;
        }

        /**
         * Runs the same removal as the text bubbles, through the host's removeMessageByTime, keyed
         * by the id this bubble's MessageMenu was created with.
         */
        @Override
        public void onDelete(View view, long idToDelete) {
            ViewGroup parent = (ViewGroup) item.getParent();
            parent.removeView(item);
            host.removeMessageByTime(host.messages, idToDelete);
        }
    }
}
