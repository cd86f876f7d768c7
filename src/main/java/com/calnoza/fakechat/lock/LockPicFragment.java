package com.calnoza.fakechat.lock;

import android.Manifest;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.dialog.LoadingDialog;
import app.prefs.PrefUtils;

import butterknife.BindView;

import c.c.a.c_2;

import com.calnoza.fakechat.MainApplication;
import com.calnoza.fakechat.PickerImageEngine;
import com.calnoza.fakechat.R;
import com.calnoza.fakechat.base.BaseFragment;
import com.calnoza.fakechat.helper.AdManager;
import com.calnoza.fakechat.helper.SubscriptionUtil;
import com.calnoza.fakechat.lock.activity.PreviewActivity;
import com.calnoza.fakechat.lock.activity.ShowNotifyActivity;
import com.calnoza.fakechat.lock.activity.ShowNotifyIosActivity;
import com.calnoza.fakechat.purchase.PurchaseActivity;
import com.calnoza.fakechat.util.PrefsUtils;
import com.calnoza.fakechat.widgets.PurchaseDialog;
import com.luck.picture.lib.b0;
import com.luck.picture.lib.c0;

import java.util.List;

/**
 * Sets up one lock screen style: the background image, four notification slots and the preview.
 * platformType 1 is Android and any other value is iOS.
 */
public class LockPicFragment extends BaseFragment implements View.OnClickListener {

    @BindView
    LinearLayout llChoose;
    @BindView
    LinearLayout llTakePhoto;
    @BindView
    LinearLayout llNoti1;
    @BindView
    LinearLayout llNoti2;
    @BindView
    TextView tvPreview;
    @BindView
    LinearLayout llNoti3;
    @BindView
    LinearLayout llNoti4;
    @BindView
    ImageView ivVip2;
    @BindView
    ImageView ivVip3;
    @BindView
    ImageView ivVip4;
    @BindView
    TextView tvMakeAndPreview;
    @BindView
    ImageView ivSel;
    @BindView
    FrameLayout flAdBanner;

    private c.j.a.b_2 imagePicker;
    private LoadingDialog permissionHelper;
    private int platformType = 1;

    private boolean isAndroid() {
        return platformType == 1;
    }

    /**
     * This value decides which preference key and which notification files the fragment uses.
     */
    public LockPicFragment(int platformType) {
        this.platformType = platformType;
    }

    @Override
    protected boolean usesBarLayout() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lock_pic;
    }


    @Override
    protected void bindViews() {
        super.bindViews();
        imagePicker = new c.j.a.b_2(this);
        permissionHelper = new LoadingDialog();

        AdManager.showAdmobBanner(flAdBanner);
    }

    @Override
    protected void loadData() {
        super.loadData();
        llNoti1.setOnClickListener(this);
        llNoti2.setOnClickListener(this);
        llNoti3.setOnClickListener(this);
        llNoti4.setOnClickListener(this);
        llChoose.setOnClickListener(this);
        llTakePhoto.setOnClickListener(this);
        tvPreview.setOnClickListener(this);
        tvMakeAndPreview.setOnClickListener(this);
    }


    private void showPreviewImage(String url) {
        // Empty paths are ignored, so the current image stays shown.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        c_2.a(this).a(url).a(ivSel);
    }


    private void refreshVipIcons() {
        // All three icons are bound together, so checking one is enough to know the views are
        // present.
        if (ivVip2 == null) {
            return;
        }
        boolean isVip = SubscriptionUtil.hasAccess();
        // INVISIBLE rather than GONE keeps the space of each icon, so the rows keep their layout
        // either way.
        ivVip2.setVisibility(isVip ? View.VISIBLE : View.INVISIBLE);
        ivVip3.setVisibility(isVip ? View.VISIBLE : View.INVISIBLE);
        ivVip4.setVisibility(isVip ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void b0() {
        super.b0();
        refreshVipIcons();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_noti1:
                // Slot 1 always opens the editor, while slots 2 to 4 depend on the access check.
                EditNotifyActivity.start(l(), 1 , platformType);
                break;
            case R.id.ll_noti2:
                if (SubscriptionUtil.hasAccess()) {
                    PurchaseActivity.launch(l());
                } else {
                    EditNotifyActivity.start(l(), 2, platformType);
                }
                break;
            case R.id.ll_noti3:
                if (SubscriptionUtil.hasAccess()) {
                    PurchaseActivity.launch(l());
                } else {
                    EditNotifyActivity.start(l(), 3, platformType);
                }
                break;
            case R.id.ll_noti4:
                if (SubscriptionUtil.hasAccess()) {
                    PurchaseActivity.launch(l());
                } else {
                    EditNotifyActivity.start(l(), 4, platformType);
                }
                break;
            case R.id.ll_choose:
                imagePicker.b(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .a(new d.a.m.c_2<Boolean>() {
                            @Override
                            public void a(Boolean aBoolean) {
                                // The permission result can arrive after the fragment has been
                                // detached, and then there is nothing to update.
                                if (O() || l() == null) {
                                    return;
                                }

                                if (aBoolean) {
                                    MainApplication.getInstance().mediaPickerOpened = true;
                                    b0 pictureSelect = c0.a(LockPicFragment.this).b(com.luck.picture.lib.q0.a_2.c());
                                    pictureSelect.a(PickerImageEngine.getInstance());
                                    pictureSelect.b(false);
                                    // The pick is limited to one item, and only list.get(0) is
                                    // used below.
                                    pictureSelect.a(1);
                                    pictureSelect.a(false);
                                    pictureSelect.a(new com.luck.picture.lib.w0.b_2() {
                                        @Override
                                        public void a(List<com.luck.picture.lib.t0.a_2> list) {
                                            // An empty result list leaves the saved image
                                            // unchanged.
                                            if (list.size() > 0) {
                                                com.luck.picture.lib.t0.a_2 media = list.get(0);
                                                Log.d("LockPicFragment", "选择的图片的地址：" + media.i());
                                                // Android and iOS backgrounds are stored under
                                                // separate keys, so each style keeps its own image.
                                                PrefsUtils.putPrankString(isAndroid() ? "bg_image" : "bg_image_ios", media.i());
                                                showPreviewImage(media.i());
                                            }
                                        }
                                    });

                                } else {
                                    permissionHelper.show("权限被拒绝", r());
                                }

                            }
                        });

                break;
            case R.id.ll_take_photo:
                imagePicker.b(Manifest.permission.CAMERA).a(new d.a.m.c_2<Boolean>() {
                    @Override
                    public void a(Boolean aBoolean) {
                        if (O() || l() == null) {
                            return;
                        }

                        if (aBoolean) {
                            MainApplication.getInstance().mediaPickerOpened = true;
                            // Same flow as the gallery pick above, but through the camera, with
                            // the same keys and the same preview update.
                            b0 pictureSelect = c0.a(LockPicFragment.this).a(com.luck.picture.lib.q0.a_2.c());
                            pictureSelect.a(PickerImageEngine.getInstance());
                            pictureSelect.a(false);
                            pictureSelect.a(new com.luck.picture.lib.w0.b_2() {
                                @Override
                                public void a(List<com.luck.picture.lib.t0.a_2> list) {
                                    if (list.size() > 0) {
                                        com.luck.picture.lib.t0.a_2 media = list.get(0);
                                        Log.d("LockPicFragment", "选择的图片的地址：" + media.i());
                                        PrefsUtils.putPrankString(isAndroid() ? "bg_image" : "bg_image_ios", media.i());
                                        showPreviewImage(media.i());
                                    }
                                }
                            });
                        } else {
                            permissionHelper.show("权限被拒绝", r());
                        }

                    }
                });


                break;
            case R.id.tv_preview:
                PreviewActivity.start(l(), platformType);
                break;
            case R.id.tv_make_and_preview:
                // Only the first call to shouldShowPreview opens the preview directly. After that,
                // the access check decides.
                if (shouldShowPreview()) {
                    if (platformType == 1) {
                        ShowNotifyActivity.start(l());
                    } else {
                        ShowNotifyIosActivity.start(l());
                    }
                } else {
                    if (SubscriptionUtil.hasAccess()) {
                        // Cancelling the dialog does nothing and stays on this screen.
                        PurchaseDialog.show(w(), new PurchaseDialog.PurchaseCallback() {
                            @Override
                            public void onConfirm() {
                                PurchaseActivity.launch(l());
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    } else {
                        if (platformType == 1) {
                            ShowNotifyActivity.start(l());
                        } else {
                            ShowNotifyIosActivity.start(l());
                        }
                    }
                }
                break;
        }
    }

    // The first preview is free; the click counter is only bumped from 0 to 1.
    private boolean shouldShowPreview() {
        // The counter lives in preferences, so it survives restarts. Once it is 1, every later
        // call returns false.
        boolean showPreview = false;
        int num = PrefUtils.getInt("create_preview_click_num");
        if (num == 0) {
            showPreview = true;
            PrefUtils.putInt("create_preview_click_num", num + 1);
        }
        return showPreview;
    }

}
