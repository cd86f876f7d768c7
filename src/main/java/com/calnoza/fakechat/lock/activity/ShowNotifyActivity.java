/*
 * Shows a full-screen Android-style lock screen built from saved data. initView loads the saved
 * background image, adds one view per stored notification record from slots 1 to 4, and writes the
 * current time and date. Tapping the root view, wired in initData, closes the screen, and
 * destroying it calls AdManager.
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

import app.base.BaseActivity;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.helper.AdManager;
import com.calnoza.fakechat.lock.model.LockRecord;
import com.calnoza.fakechat.util.FileObjectStore;
import com.calnoza.fakechat.util.MonthNames;
import com.calnoza.fakechat.util.PrefsUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShowNotifyActivity extends BaseActivity {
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

  public static void start(Activity activity) {
    if (activity == null) {
      return;
    }
    activity.startActivity(new Intent(activity, ShowNotifyActivity.class));
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_show_notify;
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
    // Tapping anywhere on rl_whole closes the screen.
    if (v.getId() == R.id.rl_whole) {
      this.finish();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    AdManager.initInMobi(getApplication());
  }

  @Override protected void initView() {
    super.initView();
    // The background is an image address saved under "bg_image"; when none is saved the layout's
    // own background stays.
    String bgUrl = PrefsUtils.getPrankString("bg_image");
    if (!TextUtils.isEmpty(bgUrl)) {
      Glide.with(this)
          .load(bgUrl)
          .into(ivBg);
    }

    addNotifications();

    // Time shows in 24-hour form, e.g. 09:05, and the date as month name plus a two-digit day.
    Date currentTime = new Date(System.currentTimeMillis());
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
    tvHour.setText(simpleDateFormat.format(currentTime));
    SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    // Date.getMonth is zero-based, so January passes 0 to MonthNames.
    String month = MonthNames.getMonthName(currentTime.getMonth());
    if (month == null) {
      // A null name leaves only a leading space and the day, e.g. " 07".
      month = "";
    }
    tvMonth.setText(month + " " + dayFormat.format(currentTime));
  }

  @Override protected void setupStatusBar() {
    // Lets content draw under the status bar and keeps light status-bar text, with 0.5 as the
    // alpha ImmersionBar uses where dark text is not supported.
    ImmersionBar statusBar = ImmersionBar.with(this);
    statusBar.fitsSystemWindows(false);
    statusBar.statusBarDarkFont(false, 0.5f);
    statusBar.init();
  }

  @Override protected void initData() {
    super.initData();
    rlWhole.setOnClickListener(this);
  }

  // Adds a view for each saved notification record
  private void addNotifications() {
    // Loads keys "notify_prefix1" to "notify_prefix4"; empty slots are skipped, so shown views
    // keep slot order with the gaps closed.
    for (int x = startIndex; x <= endIndex; ++x) {
      LockRecord lockRecord =
          FileObjectStore.loadObject("notify_prefix" + x);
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
    // llNotify is passed only for layout params and the view is not attached; the caller adds it.
    View root =
        LayoutInflater.from(getApplication()).inflate(R.layout.v_notify, llNotify, false);
    TextView tvTitle = (TextView) root.findViewById(R.id.tv_title);
    TextView tvContent = (TextView) root.findViewById(R.id.tv_content);
    ImageView ivIcon = (ImageView) root.findViewById(R.id.iv_icon);
    View divider = root.findViewById(R.id.v_divider);
    TextView tvNotifyTime = (TextView) root.findViewById(R.id.tv_notify_time);
    divider.setVisibility(isLast ? View.GONE : View.VISIBLE);

    // An empty label or value leaves the layout's default text in place.
    if (!TextUtils.isEmpty(lockRecord.label)) {
      tvTitle.setText(lockRecord.label);
    }
    if (!TextUtils.isEmpty(lockRecord.value)) {
      tvContent.setText(lockRecord.value);
    }
    if (lockRecord.key != null) {
      // The time line is the key's label, a middle dot, then the ten-minutes-ago string, e.g.
      // label "Mail" gives "Mail·" followed by that string.
      tvNotifyTime.setText(lockRecord.key.label + "\u00b7" + getResources().getString(
          R.string.ten_mins_ago));
      // The icon is the mipmap named by key.value; an empty or unknown name gives 0 and the
      // layout's default icon stays.
      int mipmapId = getMipmapId(lockRecord.key.value);
      if (mipmapId > 0) {
        ivIcon.setImageDrawable(getResources().getDrawable(mipmapId));
      }
    }
    return root;
  }
}
