/*
 * Shows a still preview picture for the chosen phone style. start passes the style as the
 * "phone_type" extra, and initView reads it back with a default of 1 and has Glide load the
 * Android or iPhone image into iv_preview.
 */
package com.calnoza.fakechat.lock.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import app.base.BaseActivity;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.helper.AdManager;

public class PreviewActivity extends BaseActivity {
  @BindView(R.id.iv_preview) ImageView ivPreview;

  private int phoneType;

  public static void start(Activity activity, int phoneType) {
    if (activity == null) {
      return;
    }
    Intent intent = new Intent(activity, PreviewActivity.class);
    intent.putExtra("phone_type", phoneType);
    activity.startActivity(intent);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_preview;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Calls AdManager with the application context, not the activity, which is being torn down
    // here.
    AdManager.initInMobi(getApplication());
  }

  @Override protected void initView() {
    super.initView();
    setHeaderText(getResources().getString(R.string.picture_preview));
    phoneType = getIntent().getIntExtra("phone_type", 1);
    Glide.with(this)
        .load(isAndroidStyle() ? R.mipmap.ic_effect : R.mipmap.ic_preview_iphonefake)
        .into(ivPreview);
  }

  private boolean isAndroidStyle() {
    // Only 1 counts as Android; any other value selects the iPhone picture.
    return phoneType == 1;
  }
}
