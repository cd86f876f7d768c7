/*
 * Shows a full-screen iOS-style lock screen from saved data. initData loads the background saved
 * under "bg_image_ios", adds rounded views for stored records in slots 1 to 4 and writes the time
 * plus a weekday date line. setupViews makes the root close the screen on tap and sets the fixed
 * header text with its side padding.
 */
package com.calnoza.fakechat.lock.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

import com.calnoza.fakechat.util.DimenUtils;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.base.BaseActivity;
import com.calnoza.fakechat.helper.AdManager;
import com.calnoza.fakechat.lock.model.LockRecord;
import com.calnoza.fakechat.util.FileObjectStore;
import com.calnoza.fakechat.util.MonthNames;
import com.calnoza.fakechat.util.PrefsUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShowNotifyIosActivity extends BaseActivity {
  /**
   * Slots startIndex to endIndex inclusive are read, so four records at most.
   */
  private int startIndex = 1;// 从第1个开始读
  private int endIndex = 4;// 到第四个才停

  @BindView(R.id.tv_hour) TextView tvHour;
  @BindView(R.id.tv_month) TextView tvMonth;
  @BindView(R.id.ll_notify) LinearLayout llNotify;
  @BindView(R.id.iv_bg) ImageView ivBg;
  @BindView(R.id.rl_whole) RelativeLayout rlWhole;
  @BindView(R.id.iv_lock) ImageView ivLock;
  @BindView(R.id.tv_when) TextView tvWhen;

  public static void start(Activity activity) {
    if (activity == null) {
      return;
    }
    activity.startActivity(new Intent(activity, ShowNotifyIosActivity.class));
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_show_notify_ios;
  }

  @Override protected boolean isFullScreen() {
    // Returning true asks BaseActivity for full-screen display for this screen.
    return true;
  }

  // Resolves a mipmap resource id by its name, 0 if not found
  private int getMipmapId(String mipmapName) {
    if (TextUtils.isEmpty(mipmapName)) {
      return 0;
    }
    // getIdentifier looks the name up at run time in this app's package and yields 0 when nothing
    // matches.
    return getResources().getIdentifier(mipmapName, "mipmap", getPackageName());
  }

  @Override protected boolean useTitleBar() {
    return false;
  }

  @Override public void onClick(View v) {
    super.onClick(v);
    // Tapping anywhere on rl_whole, wired in setupViews, closes the screen.
    if (v.getId() == R.id.rl_whole) {
      this.finish();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    AdManager.initInMobi(getApplication());
  }

  @Override protected void initData() {
    super.initData();
    String bgUrl = PrefsUtils.getPrankString("bg_image_ios");
    // With no saved address the layout's own background stays.
    if (!TextUtils.isEmpty(bgUrl)) {
      Glide.with(this)
          .load(bgUrl)
          .into(ivBg);
    }

    addNotifications();

    Date currentTime = new Date(System.currentTimeMillis());
    // Both formats use the default locale; the time is 24-hour, e.g. 21:40.
    SimpleDateFormat simpleDateFormat =
        new SimpleDateFormat("HH:mm", Locale.getDefault());
    tvHour.setText(simpleDateFormat.format(currentTime));
    SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
    // Date.getMonth is zero-based, so January passes 0 to MonthNames; a null name becomes empty
    // text.
    String month = MonthNames.getMonthName(currentTime.getMonth());
    if (month == null) {
      month = "";
    }
    String weekday = getShortWeekday();

    weekday += ", ";
    // The date line is weekday, comma, month and two-digit day, e.g. in English "Mon, " plus the
    // month name and " 07".
    tvMonth.setText(weekday + month + " " + dayFormat.format(currentTime));
  }

  @Override protected void setupStatusBar() {
    ImmersionBar statusBar = ImmersionBar.with(this);
    statusBar.fitsSystemWindows(false);
    statusBar.statusBarDarkFont(false, 0.5f);
    statusBar.init();
  }

  @Override protected void setupViews() {
    super.setupViews();
    rlWhole.setOnClickListener(this);
    tvWhen.setText("Notification Center");
    // Left and right padding become 6dp converted to pixels, while top and bottom keep their
    // layout values.
    tvWhen.setPadding(DimenUtils.dpToPx(6.0F), tvWhen.getPaddingTop(), DimenUtils.dpToPx(6.0F),
        tvWhen.getPaddingBottom());
  }

  // Short weekday name of today in the default locale
  private String getShortWeekday() {
    // The pattern "E" gives the short weekday name, e.g. "Tue" in an English locale.
    return new SimpleDateFormat("E", Locale.getDefault()).format(new Date());
  }

  // Adds a view for each saved iOS notification record
  private void addNotifications() {
    // Loads keys "notify_prefix_ios1" to "notify_prefix_ios4", kept apart from the Android slots;
    // empty slots are skipped.
    for (int x = startIndex; x <= endIndex; ++x) {
      LockRecord lockRecord =
          FileObjectStore.loadObject("notify_prefix_ios" + x);
      if (lockRecord != null) {
        // The divider is hidden only for the slot-4 record; when slot 4 is empty the last shown
        // view keeps its divider.
        boolean isLast = x == endIndex;
        llNotify.addView(createNotifyView(lockRecord, isLast));
      }
    }
  }

  private View createNotifyView(LockRecord lockRecord, boolean isLast) {
    if (lockRecord == null) {
      return null;
    }
    View root =
        LayoutInflater.from(getApplication()).inflate(R.layout.v_notify_ios, llNotify, false);
    // Each card gets the rounded background shape, set in code after inflating.
    root.setBackgroundResource(R.drawable.bg_notify_round_shape);
    TextView tvTitle = (TextView) root.findViewById(R.id.tv_title);
    TextView tvContent = (TextView) root.findViewById(R.id.tv_content);
    ImageView ivIcon = (ImageView) root.findViewById(R.id.iv_icon);
    View divider = root.findViewById(R.id.v_divider);
    TextView tvNotifyTime = (TextView) root.findViewById(R.id.tv_notify_time);
    TextView tvNotifyName = (TextView) root.findViewById(R.id.tv_notify_name);
    divider.setVisibility(isLast ? View.GONE : View.VISIBLE);

    if (!TextUtils.isEmpty(lockRecord.label)) {
      tvTitle.setText(lockRecord.label);
    }
    if (!TextUtils.isEmpty(lockRecord.value)) {
      tvContent.setText(lockRecord.value);
    }
    if (lockRecord.key != null) {
      // Unlike the Android view, the time line holds only the ten-minutes-ago string and the key's
      // label goes in its own name field.
      tvNotifyTime.setText(getResources().getString(R.string.ten_mins_ago));
      tvNotifyName.setText(lockRecord.key.label);
      // The icon is the mipmap named by key.value; an unknown name gives 0 and the default icon
      // stays.
      int mipmapId = getMipmapId(lockRecord.key.value);
      if (mipmapId > 0) {
        ivIcon.setImageDrawable(getResources().getDrawable(mipmapId));
      }
    }
    return root;
  }
}
