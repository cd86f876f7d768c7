/*
 * Hosts a LockPicFragment for the phone style passed in the launch intent and titles the toolbar
 * to match. start stores the style in the "phone_type" extra; setupViews reads it back, adds the
 * fragment into fl_content and picks the Android or iOS title string.
 */
package com.calnoza.fakechat.lock.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.base.BaseActivity;
import com.calnoza.fakechat.lock.LockPicFragment;

public class LockScreenActivity extends BaseActivity {
  @BindView(R.id.fl_content) FrameLayout flContent;

  // 1 = Android style, anything else = iOS style
  private int phoneType = 1;

  public static void start(Context context, int phoneType) {
    if (context == null) {
      return;
    }
    Intent intent = new Intent(context, LockScreenActivity.class);
    intent.putExtra("phone_type", phoneType);
    // A context that is not an Activity has no task to start into, so the intent needs
    // FLAG_ACTIVITY_NEW_TASK.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_lock_screen;
  }

  @Override protected void setupViews() {
    super.setupViews();
    Intent intent = getIntent();
    // A missing extra falls back to 1, the Android style.
    phoneType = intent.getIntExtra("phone_type", 1);
    LockPicFragment fragment = new LockPicFragment(phoneType);
    FragmentTransaction t = getSupportFragmentManager().beginTransaction();
    t.add(R.id.fl_content, fragment);
    t.commit();

    int res = R.string.android_fake_noti;
    if (phoneType != 1) {
      // Any value other than 1, such as 2, selects the iOS title.
      res = R.string.ios_fake_noti;
    }
    // Line breaks are removed so the title is one line, e.g. "A\nB" becomes "AB".
    setToolbarTitle(getString(res).replaceAll("\n", ""));
  }
}
