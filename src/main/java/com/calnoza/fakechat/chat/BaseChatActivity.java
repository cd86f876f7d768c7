/*
 * Base screen for a chat mock-up. Subclasses supply the title view, the keyboard bar, the date
 * view, the background color and, optionally, the message list. This class runs a bottom tool row,
 * a keyboard bar that hides itself after five seconds, an input dialog, and picking or taking a
 * picture. The phone_type extra picks the style: 1 is the default, any other value makes the
 * screen full screen, and only 2 inflates the iOS-style status and bottom bars. Tapping the left
 * or right tool opens the dialog and records the side, and on send the text and any picked picture
 * go to addSentMessage or addReceivedMessage.
 */
package com.calnoza.fakechat.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.calnoza.fakechat.MainApplication;
import com.calnoza.fakechat.R;
import com.calnoza.fakechat.base.BaseActivity;
import com.calnoza.fakechat.helper.ImagePicker;
import com.calnoza.fakechat.helper.MessageHelper;
import com.calnoza.fakechat.helper.MessageMenu;
import com.calnoza.fakechat.util.ResourceUtils;
import com.calnoza.fakechat.util.TimeFormatter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public abstract class BaseChatActivity extends BaseActivity {



    protected int phoneType;// 机型  1：安卓机 2：苹果原生

    private ImagePicker mediaHelper;
    private RxPermissions permissions;

    @BindView(R.id.rl_title)
    protected RelativeLayout rlTitle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_bottom)
    protected RelativeLayout rlBottom;
    @BindView(R.id.ll_whole)
    LinearLayout llWhole;
    @BindView(R.id.dialog)
    InputDialog dialog;
    private MessageHelper toaster;

    /**
     * Set by the picker callback and used by the next send only. onSend then resets it to null.
     */
    private String pendingImagePath;
    private boolean pendingSendMode; // 选图时暂存的 isClickLeft

    private Handler handler;

    //底部栏（自定义键盘）
    private View keyboardBarView;
    private View bottomToolsView;
    /**
     * Assigned when createBottomTool inflates the tool row, and null before setupViews runs.
     */
    FrameLayout adBanner;
    private View statusBarView;
    private View bottomBarView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_chat;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        // Reading the extra here makes phoneType valid whenever this is called, whether or not
        // initData has run yet. The default 1 gives a non-full-screen window.
        phoneType = getIntent().getIntExtra("phone_type", 1);
        return phoneType != 1;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        inflateIosBars();
    }

    @Override
    protected void setupStatusBar() {
        ImmersionBar.with( this )
        .statusBarColor(R.color.white)
        .navigationBarColor(R.color.transparent)
        .fitsSystemWindows(false)
        .statusBarDarkFont(true, 0.5f)
        .init();
    }

    private void inflateIosBars() {
        // Any other type leaves statusBarView and bottomBarView null. showKeyboardBar and
        // hideKeyboardBar check bottomBarView for that case.
        if (phoneType == 2) {
            // 填充原生苹果顶部栏
            ViewStub statusBarStub = (ViewStub) findViewById(R.id.vs_ios_statusbar);
            statusBarView = statusBarStub.inflate();
            statusBarView.setBackgroundColor(getStatusBarColor());
            // 填充原生苹果底部栏
            ViewStub bottomBar = (ViewStub) findViewById(R.id.vs_ios_bottom_bar);
            // If the bottom stub is missing, the status bar stays inflated but no bottom bar is
            // created.
            if (bottomBar == null) {
                return;
            }
            bottomBarView = bottomBar.inflate();
            // It starts hidden and is shown only together with the keyboard bar.
            bottomBarView.setVisibility(View.INVISIBLE);
            bottomBarView.setBackgroundColor(getBottomBarColor());
        }
    }


    @Override
    protected void initData() {
        super.initData();
        mediaHelper = new ImagePicker(this, new ImagePicker.PickerCallback() {
            @Override
            public void onImagePicked(String path, Object customTag) {
                // Only a Boolean tag is accepted. The picked path waits in pendingImagePath until
                // the user taps send, and onSend passes it as the image path of that one message.
                if (customTag instanceof Boolean) {
                    pendingSendMode = (boolean) customTag;
                    pendingImagePath = path;
                    dialog.showPicHint();// 提示用户点击发送
                }
            }

            @Override
            public void onCancel() {
            }
        });
        // Created without a looper argument, so it posts to the looper of the thread running
        // initData. The delayed hide task runs there.
        handler = new Handler();
        permissions = new RxPermissions(this);

        phoneType = getIntent().getIntExtra("phone_type", 1);
    }



    protected abstract View createTitleView();

    @Override
    protected void setupViews() {
        super.setupViews();
        dialog.setOnClickListener(this);
        toaster = new MessageHelper();

        // Both views are added to rlBottom. The keyboard bar starts INVISIBLE while the tool row
        // shows, and later toggles use GONE for whichever view is hidden.
        keyboardBarView = createBottomBarView();
        bottomToolsView = createBottomTool();
        rlBottom.addView(keyboardBarView);
        rlBottom.addView(bottomToolsView);
        keyboardBarView.setVisibility(View.INVISIBLE);

        // 使用代码动态添加
        rlTitle.addView(createTitleView());

        // Tapping the bar hides it (and the iOS bottom bar) at once and cancels the pending
        // 5-second auto-hide, so that task cannot fire later.
        keyboardBarView.setOnClickListener(v -> {
            if (keyboardBarView == null) {
                return;
            }
            // 隐藏键盘
            handler.removeCallbacks(hideKeyboardBarTask);
            hideKeyboardBar();
        });

        // 设置键盘的相册、拍照监听事件
        dialog.setOnSendListener(new InputDialog.OnSendListener() {
            @Override
            public void onSend(String text, boolean isFromSender) {
                // isFromSender picks the side. pendingImagePath is passed either way and then
                // cleared, so a picked picture goes with one message only.
                if (isFromSender) {
                    addSentMessage(text, pendingImagePath, System.currentTimeMillis(), llContent);
                } else {
                    addReceivedMessage(text, pendingImagePath, System.currentTimeMillis(), llContent);
                }
                pendingImagePath = null;
            }

            @Override
            public void onChoosePhoto() {
                // The side chosen in the dialog becomes the picker's extra, which is why the
                // picker callback only accepts a Boolean tag.
                mediaHelper.pickImage(dialog.isClickLeft());
            }

            @Override
            public void onTakePhoto() {
                // The camera permission is requested on every tap. On denial a toast is shown and
                // no photo is taken.
                permissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            mediaHelper.takePhoto(dialog.isClickLeft());
                        } else {
                            toaster.showToast("权限被拒接");
                        }
                    }
                });
            }
        });


        // getThemeColorRes returns a resource id, so it is resolved to a color value here.
        llWhole.setBackgroundColor(getResources().getColor(getThemeColorRes()));

        // For type 2 the current time is written once here and is not refreshed later.
        if(phoneType == 2) {
            TextView tvTime = (TextView) findViewById(R.id.tv_time);
            tvTime.setText(TimeFormatter.formatTime(System.currentTimeMillis()));
        }
    }

    /**
     * showKeyboardBar posts this same instance and the bar's tap listener removes it.
     * removeCallbacks only matches the identical Runnable, so it must stay one shared field.
     */
    private Runnable hideKeyboardBarTask = new Runnable() {
        @Override
        public void run() {
            hideKeyboardBar();
        }
    };

    // 显示特定的底部栏（自定义键盘）
    protected void showKeyboardBar() {
        // ‘隐藏键盘’&‘键盘’切换
        bottomToolsView.setVisibility(View.GONE);
        keyboardBarView.setVisibility(View.VISIBLE);
        // 5000 ms after each show, this task brings the tool row back, unless a tap on the bar
        // removes it first.
        handler.postDelayed(hideKeyboardBarTask, 5000);
        if (bottomBarView != null) {
            bottomBarView.setVisibility(View.VISIBLE);
        }
    }

    // 是否是特定机型
    protected boolean isDefaultPhoneType() {
        // True only for phone_type 1, the default. Type 2 and any other value give false.
        return phoneType == 1;
    }



    /**
     * 创建自定义键盘栏
     * @return
     */
    protected abstract View createBottomBarView();

    /**
     * 聊天页面背景颜色
     * @return 颜色资源 id
     */
    protected abstract int getThemeColorRes();

    /**
     * The reverse of showKeyboardBar. It is called by the bar's tap listener and by the delayed
     * task.
     */
    protected void hideKeyboardBar() {
        // 键盘切换
        bottomToolsView.setVisibility(View.VISIBLE);
        keyboardBarView.setVisibility(View.GONE);
        if (bottomBarView != null) {
            bottomBarView.setVisibility(View.INVISIBLE);
        }
    }

    protected ViewGroup getContentLayout() {
        return llContent;
    }

    protected View createBottomTool() {
        // attachToRoot is false, so the inflated view gets rlBottom's layout params but is not
        // added yet. setupViews adds it.
        View bottomToolsView = LayoutInflater.from(this).inflate(R.layout.v_bottom_tool, rlBottom, false /* attachToRoot*/);
        bottomToolsView.findViewById(R.id.rl_left).setOnClickListener(this);
        bottomToolsView.findViewById(R.id.rl_right).setOnClickListener(this);
        bottomToolsView.findViewById(R.id.rl_down).setOnClickListener(this);
        adBanner = (FrameLayout) bottomToolsView.findViewById(R.id.fl_ad_banner);
        return bottomToolsView;
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first, then the ids here are matched. rl_left and rl_right
        // record the side that the picker and the camera later read through isClickLeft.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_down:
                showKeyboardBar();
                break;
            case R.id.rl_left:
                showInputDialog();
                dialog.setClickLeft(true);
                break;
            case R.id.rl_right:
                showInputDialog();
                dialog.setClickLeft(false);
                break;
            case R.id.dialog:
                // A tap on the dialog itself reopens it with cleared input and keeps the last side
                // setting.
                showInputDialog();
                break;
        }
    }

    /**
     * 展示键盘（输入框）
     */
    private void showInputDialog() {
        dialog.clearInput();
        dialog.setVisibility(View.VISIBLE);

        dialog.showEnterHint();
    }

    protected long getCurrentTime() {
        return System.currentTimeMillis();
    }

    protected long getLastMessageTime() {
        // Returns -1 when the container is null or the last child's tag is not a Long, 0 when the
        // container is empty, and otherwise the last child's Long tag. For example, the first
        // message gets 0, so isDifferentDay returns true and a date view is inserted above it.
        if (llContent == null) {
            return -1;
        }
        int childCount = llContent.getChildCount();
        if (childCount == 0) {
            // 第一个发送的消息，默认认为是新的一天
            return 0;
        } else if (childCount > 0) {

            Object tag = llContent.getChildAt(childCount - 1).getTag();
            if (tag instanceof Long) {
                return (long) tag;
            }
        }
        return -1;
    }

    protected abstract View createDateView(long timeStamp);

    /**
     * This base version only resets the dialog hint and adds a date view when the day changes.
     * Adding the message view itself is left to overrides.
     */
    protected void addSentMessage(String text, String path, long timeInMillis, LinearLayout container) {
        dialog.showEnterHint();// 用户点击发送后，提示用户点击输入框

        // getLastMessageTime always reads llContent, not container. onSend passes llContent as
        // container, so the two agree there.
        if (isDifferentDay(getLastMessageTime(), timeInMillis)) {
            container.addView(createDateView(timeInMillis));
        }
    }

    protected void addReceivedMessage(String text, String path, long timeInMillis, LinearLayout container) {
        dialog.showEnterHint();// 用户点击发送后，提示用户点击输入框
        if (isDifferentDay(getLastMessageTime(), timeInMillis)) {
            container.addView(createDateView(timeInMillis));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of RESULT_OK for request code 100 or 101 sets the application-wide
        // refreshRequired flag. Every result, including these, still goes to the picker.
        if (resultCode == RESULT_OK && (requestCode == 100 || requestCode == 101)) {
            MainApplication.getInstance().refreshRequired = true;
        }
        mediaHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the last child is checked, so a date label left between two messages is kept.
     */
    private void removeLastTimeTag(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        int childCount = parent.getChildCount();
        if (childCount > 0) {
            View lastChild = parent.getChildAt(childCount - 1);
            // 最后一个子视图是时间标签（tag 为 1）时将其移除
            if (lastChild.getTag() instanceof Integer && ((Integer) lastChild.getTag()) == 1) {
                parent.removeView(lastChild);
            }
        }
    }

    // 读取 second_tag 中保存的时间，没有时返回 -1
    protected long getMessageTime(View view) {
        if (view == null) {
            return -1L;
        }
        return view.getTag(R.id.second_tag) instanceof Long ? (Long) view.getTag(R.id.second_tag) : -1L;
    }

    /**
     * 为每个聊天信息设置删除监听功能
     *
     * @param parent          容器
     * @param message         当前view
     * @param clickableView   用户可以选定的点击区域
     * @param messageStartTime 传给删除菜单的标记，删除时按此匹配数据
     */
    protected void bindLongPressDelete(final ViewGroup parent, final View message, View clickableView, final long messageStartTime) {
        // Returns without binding when any view is null or getMessages returns null. With the base
        // getMessages, which returns null, no message gets a delete menu.
        if (parent == null || message == null || clickableView == null) {
            return;
        }
        final List<ChatInfo> datas = getMessages();
        if (datas == null) {
            return;
        }
        // The menu keeps messageStartTime and hands it back to onDelete as createTag.
        final MessageMenu menu = new MessageMenu(messageStartTime);
        menu.setAnchorView(parent);
        menu.setDeleteListener(new MessageMenu.OnDeleteListener() {
            @Override
            public void onDelete(View child, long createTag) {
                // The view goes first, then every ChatInfo whose startTime equals createTag. If
                // two entries share a start time, both leave the list while only this view is
                // removed.
                parent.removeView(message);
                if (datas != null) {
                    Iterator<ChatInfo> iterator = datas.iterator();
                    while (iterator.hasNext()) {
                        ChatInfo info = iterator.next();
                        if (info.startTime == createTag) {
                            iterator.remove();
                        }
                    }
                }
                // 删除信息后，删掉可能多余的时间标签
                removeLastTimeTag(parent);
            }
        });
        // The menu object itself is the long-click listener.
        clickableView.setOnLongClickListener(menu);
    }

    /**
     * Hook for subclasses. A null result means long-press delete is never bound.
     */
    protected List<ChatInfo> getMessages() {
        return null;
    }

    @SuppressLint("SimpleDateFormat")
    protected boolean isDifferentDay(long reference, long target) {
        // A reference of -1, meaning unknown, never adds a date view, and 0, meaning an empty
        // list, always does. Example: a reference at 23:50 on the 3rd and a target at 00:10 on the
        // 4th format to different yyyyMMdd strings, so the result is true.
        if (reference < 0) {
            return false;
        } else if (reference == 0) {
            // 第一条信息，显示时间戳
            return true;
        }
        // Compares the whole date in the default time zone, so 3 Jan and 3 Feb are different days.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String referenceDate = simpleDateFormat.format(new Date(reference));
        String targetDate = simpleDateFormat.format(new Date(target));
        return !TextUtils.equals(referenceDate, targetDate);
    }

    /**
     * Null until setupViews has run createBottomTool.
     */
    public FrameLayout getAdBanner() {
        return adBanner;
    }

    /**
     * This color and the bottom bar color below are hooks used only when the type 2 bars are
     * inflated, and both default to white.
     */
    protected int getStatusBarColor() {
        return ResourceUtils.getColor(R.color.white);
    }

    protected int getBottomBarColor() {
        return ResourceUtils.getColor(R.color.white);
    }
}
