/*
 * A composite input bar, built as a LinearLayout, for typing a message, picking a time and
 * triggering photo actions. Each constructor ends in initView, which inflates the layout into this
 * view, binds the child views and sends every tap to onClick. onClick passes send and photo taps
 * to OnSendListener and opens a date picker from the time label. It also hides the whole view
 * after a send, or after a background tap while no keyboard is showing. The clickLeft flag is set
 * by the caller and handed back unchanged with each send.
 */
package com.calnoza.fakechat.chat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnoza.fakechat.R;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InputDialog extends LinearLayout implements View.OnClickListener {
    private OnSendListener sendListener;
    private OnChooseTimeListener chooseTimeListener;
    private Context context;
    /**
     * The last time set by initView or setInitTime, in epoch milliseconds.
     */
    private long initTime;
    /**
     * Set only through setClickLeft and passed back in onSend; this class never changes it.
     */
    private boolean clickLeft;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;
    @BindView(R.id.iv_choose_photo)
    ImageView ivChoosePhoto;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.ll_dialog)
    LinearLayout llDialog;
    @BindView(R.id.rl_dialog_bg)
    RelativeLayout rlDialogBg;

    public InputDialog(Context context) {
        this(context, null);
    }

    public InputDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void showTimePicker() {

        DatePickDialog datePicker = new DatePickDialog(context);
        datePicker.setYearLimt(5);
        datePicker.setTitle("选择时间");
        datePicker.setType(DateType.TYPE_ALL);

        datePicker.setMessageFormat("yyyy-MM-dd HH:mm");

        datePicker.setOnSureLisener(date -> {
            // A null date returns early, so neither the listener nor the label changes.
            if (date == null) {
                return;
            }

            // The listener hears of the time before the label updates. The label uses the same
            // minute-level pattern as initView.
            if (chooseTimeListener != null) {
                chooseTimeListener.onTimeChosen(date.getTime());
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            tvTime.setText(format.format(date));
        });
        datePicker.show();
    }

    private void initView() {
        // attachToRoot is true, so the layout's children are added under this LinearLayout, where
        // ButterKnife.bind(this) then finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.v_input_dialog, this, true);
        ButterKnife.bind(this);
        // llDialog has no case in onClick, so a tap on it is consumed and falls to the default
        // branch.
        llDialog.setOnClickListener(this);
        rlDialogBg.setOnClickListener(this);
        ivChoosePhoto.setOnClickListener(this);
        // The cast needs the view to be built with a FragmentActivity context; any other context
        // throws ClassCastException during construction.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) getContext());
        ivSend.setOnClickListener(this);
        ivTakePhoto.setOnClickListener(this);
        // Defaults to now, and setInitTime can replace it. SimpleDateFormat uses the device's
        // default time zone and locale.
        initTime = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = sdf.format(new Date(initTime));
        tvTime.setText(date);
        tvTime.setOnClickListener(this);
    }

    private boolean isKeyboardVisible() {
        // Decor height minus the navigation bar gives where the visible frame ends when no
        // keyboard is up. Example: a 2000 px decor with a 120 px bar gives 1880; a visible bottom
        // of 1880 returns false, while a keyboard raising it to 1100 returns true. The context
        // must be an Activity.
        int heightDiff = (((Activity) getContext()).getWindow().getDecorView().getHeight() - getSoftButtonsBarHeight());
        Rect rect = new Rect();
        ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int visibleBottom = rect.bottom;
        return (heightDiff - visibleBottom) != 0;
    }

    @TargetApi(17)
    private int getSoftButtonsBarHeight() {
        // The gap between the display's usable height and its real height is taken as the bar.
        // Example: real 2340 and usable 2220 give 120; if the real height is not larger, the
        // result is 0. getRealMetrics needs API 17.
        DisplayMetrics metrics = new DisplayMetrics();
        // 这个方法获取可能不是真实屏幕的高度
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        // 获取当前屏幕的真实高度
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    public void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 passes no condition flags, so the keyboard is asked to hide for the window that
        // holds the given view.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void clearInput() {
        etInput.setText("");
    }

    public boolean isClickLeft() {
        return clickLeft;
    }

    public void showEnterHint() {
        if (etInput != null) {
            etInput.setHint(getResources().getString(R.string.enter_name_or_pic));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_send:
                if (sendListener != null) {
                    // The text is sent as typed, even when empty. The view then hides itself
                    // whether or not a listener is set.
                    sendListener.onSend(etInput.getText().toString(), clickLeft);
                }
                setVisibility(GONE);
                break;

            case R.id.iv_choose_photo:
                if (sendListener != null) {
                    sendListener.onChoosePhoto();
                }
                break;

            case R.id.iv_take_photo:
                if (sendListener != null) {
                    sendListener.onTakePhoto();
                }
                break;
            case R.id.rl_dialog_bg:
                // With the keyboard open, a background tap only closes the keyboard; with it
                // closed, the tap hides the whole view.
                if (rlDialogBg.getVisibility() == VISIBLE && isKeyboardVisible()) {
                    hideKeyboard(getContext(), rlDialogBg);
                } else {
                    setVisibility(GONE);
                }
                break;
            case R.id.tv_time:
                showTimePicker();
                break;
            default:
                break;
        }
    }

    public void setChooseTimeListener(OnChooseTimeListener chooseTimeListener) {
        this.chooseTimeListener = chooseTimeListener;
    }

    public void setClickLeft(boolean clickLeft) {
        this.clickLeft = clickLeft;
    }

    public void setHint(String text) {
        // Null or empty text, or an unbound field, leaves the current hint in place.
        if (etInput == null || TextUtils.isEmpty(text)) {
            return;
        }

        etInput.setHint(text);
    }

    public void setInitTime(long time) {
        // The time is stored even before the views exist; the label updates only once tvTime is
        // bound.
        this.initTime = time;
        if (tvTime == null) {
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = sdf.format(new Date(time));
        tvTime.setText(date);
        tvTime.setOnClickListener(this);
    }

    public void setOnSendListener(OnSendListener sendListener) {
        this.sendListener = sendListener;
    }

    public void showPicHint() {
        if (etInput != null) {
            etInput.setHint(getResources().getString(R.string.have_choose_pic));
        }
    }

    /**
     * Gets the typed text together with the clickLeft flag on send, plus taps on the two photo
     * buttons.
     */
    public interface OnSendListener {
        void onSend(String text, boolean clickLeft);

        void onChoosePhoto();

        void onTakePhoto();

    }

    /**
     * Gets the picked time in epoch milliseconds.
     */
    public interface OnChooseTimeListener {

        void onTimeChosen(long time);
    }

}
