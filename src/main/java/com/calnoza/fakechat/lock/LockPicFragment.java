/*
 * Lets the user set up a fake lock screen for one platform: choose or take a background image,
 * edit up to four notification slots and preview the result. The platform type, 1 for Android and
 * any other value for iOS, comes from the constructor, is kept in the arguments and read back in
 * onCreate. It picks the preference key for the image and the phone_type passed to
 * EditNotifyActivity. Slot 1 is always open, while slots 2 to 4 and repeat previews depend on
 * SubscriptionUtil.needsPurchase. Image rows ask for permissions through RxPermissions before
 * opening the picture selector.
 */
package com.calnoza.fakechat.lock;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import com.calnoza.fakechat.MainApplication;
import com.calnoza.fakechat.PickerImageEngine;
import com.calnoza.fakechat.R;
import com.calnoza.fakechat.base.BaseFragment;
import com.calnoza.fakechat.helper.AdManager;
import com.calnoza.fakechat.helper.MessageHelper;
import com.calnoza.fakechat.helper.SubscriptionUtil;
import com.calnoza.fakechat.lock.activity.PreviewActivity;
import com.calnoza.fakechat.lock.activity.ShowNotifyActivity;
import com.calnoza.fakechat.lock.activity.ShowNotifyIosActivity;
import com.calnoza.fakechat.purchase.PurchaseActivity;
import com.calnoza.fakechat.util.PrefsUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;

import io.reactivex.functions.Consumer;

import java.util.List;

public class LockPicFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.ll_take_photo)
    LinearLayout llTakePhoto;
    @BindView(R.id.ll_noti1)
    LinearLayout llNoti1;
    @BindView(R.id.ll_noti2)
    LinearLayout llNoti2;
    @BindView(R.id.tv_preview)
    TextView tvPreview;
    @BindView(R.id.ll_noti3)
    LinearLayout llNoti3;
    @BindView(R.id.ll_noti4)
    LinearLayout llNoti4;
    @BindView(R.id.iv_vip2)
    ImageView ivVip2;
    @BindView(R.id.iv_vip3)
    ImageView ivVip3;
    @BindView(R.id.iv_vip4)
    ImageView ivVip4;
    @BindView(R.id.tv_make_and_preview)
    TextView tvMakeAndPreview;
    @BindView(R.id.iv_sel_img)
    ImageView ivSel;
    @BindView(R.id.fl_ad_banner)
    FrameLayout flAdBanner;

    /**
     * Created in bindViews; the image-row click handlers use it, so they rely on bindViews having
     * run.
     */
    private RxPermissions rxPermissions;
    private MessageHelper messageHelper;
    /**
     * Stays 1 until onCreate reads the stored argument.
     */
    private int platformType = 1;

    private boolean isAndroid() {
        return platformType == 1;
    }

    /**
     * This value decides which preference key and which notification files the fragment uses. It
     * is kept in the arguments, so a fragment that the system makes again gets it back.
     */
    public LockPicFragment(int platformType) {
        this.platformType = platformType;
        Bundle arguments = new Bundle();
        arguments.putInt("phone_type", platformType);
        setArguments(arguments);
    }

    /**
     * Used when the system recreates the fragment; onCreate then takes platformType from the
     * restored arguments, and throws if a fragment built this way was given none.
     */
    public LockPicFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set.
        platformType = requireArguments().getInt("phone_type");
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
        // The permission helper is tied to this fragment once here rather than at each click.
        rxPermissions = new RxPermissions(this);
        messageHelper = new MessageHelper();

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
        // An empty or null path leaves the current image in place.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(this).load(url).into(ivSel);
    }


    private void refreshVipIcons() {
        // All three icons are bound together, so checking one is enough to skip updates while the
        // views are unbound.
        if (ivVip2 == null) {
            return;
        }
        boolean isVip = SubscriptionUtil.needsPurchase();
        // INVISIBLE keeps the icons' space in the layout, unlike the GONE used in LockFragment.
        ivVip2.setVisibility(isVip ? View.VISIBLE : View.INVISIBLE);
        ivVip3.setVisibility(isVip ? View.VISIBLE : View.INVISIBLE);
        ivVip4.setVisibility(isVip ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshVipIcons();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_noti1:
                // Slot 1 opens without any purchase check.
                EditNotifyActivity.start(getActivity(), 1 , platformType);
                break;
            case R.id.ll_noti2:
                // Slots 2 to 4 share this rule: while a purchase is needed, the purchase screen
                // opens instead of the editor.
                if (SubscriptionUtil.needsPurchase()) {
                    PurchaseActivity.launch(getActivity());
                } else {
                    EditNotifyActivity.start(getActivity(), 2, platformType);
                }
                break;
            case R.id.ll_noti3:
                if (SubscriptionUtil.needsPurchase()) {
                    PurchaseActivity.launch(getActivity());
                } else {
                    EditNotifyActivity.start(getActivity(), 3, platformType);
                }
                break;
            case R.id.ll_noti4:
                if (SubscriptionUtil.needsPurchase()) {
                    PurchaseActivity.launch(getActivity());
                } else {
                    EditNotifyActivity.start(getActivity(), 4, platformType);
                }
                break;
            case R.id.ll_choose:
                // RxPermissions reports true only when both storage permissions are granted.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                // The result can arrive after the fragment has left its activity,
                                // and then nothing is opened.
                                if (isDetached() || getActivity() == null) {
                                    return;
                                }

                                if (granted) {
                                    MainApplication.getInstance().mediaPickerOpened = true;
                                    PictureSelectionModel pictureSelect = PictureSelector.create(LockPicFragment.this).openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage());
                                    pictureSelect.imageEngine(PickerImageEngine.getInstance());
                                    pictureSelect.isCamera(false);
                                    // Camera, cropping and multi-select are off, so the result
                                    // holds at most one image.
                                    pictureSelect.maxSelectNum(1);
                                    pictureSelect.isEnableCrop(false);
                                    pictureSelect.forResult(new com.luck.picture.lib.listener.OnResultCallbackListener<com.luck.picture.lib.entity.LocalMedia>() {
                                        @Override
                                        public void onResult(List<com.luck.picture.lib.entity.LocalMedia> list) {
                                            // Only the first entry is used; an empty list changes
                                            // nothing.
                                            if (list.size() > 0) {
                                                com.luck.picture.lib.entity.LocalMedia media = list.get(0);
                                                Log.d("LockPicFragment", "选择的图片的地址：" + media.getPath());
                                                // The path is stored under bg_image for Android and
                                                // bg_image_ios otherwise, so each platform keeps its
                                                // own background.
                                                PrefsUtils.putPrankString(isAndroid() ? "bg_image" : "bg_image_ios", media.getPath());
                                                showPreviewImage(media.getPath());
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });

                                } else {
                                    // A refusal only shows a toast, and the stored image stays
                                    // unchanged.
                                    messageHelper.showToast("权限被拒绝");
                                }

                            }
                        });

                break;
            case R.id.ll_take_photo:
                // Follows the gallery flow, but asks only for the camera permission and opens the
                // camera.
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (isDetached() || getActivity() == null) {
                            return;
                        }

                        if (granted) {
                            MainApplication.getInstance().mediaPickerOpened = true;
                            PictureSelectionModel pictureSelect = PictureSelector.create(LockPicFragment.this).openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage());
                            pictureSelect.imageEngine(PickerImageEngine.getInstance());
                            pictureSelect.isEnableCrop(false);
                            pictureSelect.forResult(new com.luck.picture.lib.listener.OnResultCallbackListener<com.luck.picture.lib.entity.LocalMedia>() {
                                @Override
                                public void onResult(List<com.luck.picture.lib.entity.LocalMedia> list) {
                                    if (list.size() > 0) {
                                        com.luck.picture.lib.entity.LocalMedia media = list.get(0);
                                        Log.d("LockPicFragment", "选择的图片的地址：" + media.getPath());
                                        PrefsUtils.putPrankString(isAndroid() ? "bg_image" : "bg_image_ios", media.getPath());
                                        showPreviewImage(media.getPath());
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        } else {
                            messageHelper.showToast("权限被拒绝");
                        }

                    }
                });


                break;
            case R.id.tv_preview:
                // Previewing is not gated by any purchase check here.
                PreviewActivity.start(getActivity(), platformType);
                break;
            case R.id.tv_make_and_preview:
                // The first tap is free because shouldShowPreview returns true once; later taps
                // fall through to the purchase check below.
                if (shouldShowPreview()) {
                    if (platformType == 1) {
                        ShowNotifyActivity.start(getActivity());
                    } else {
                        ShowNotifyIosActivity.start(getActivity());
                    }
                } else {
                    if (SubscriptionUtil.needsPurchase()) {
                        // A dialog asks first, and only its confirm opens the purchase screen;
                        // cancel does nothing.
                        SubDialog.show(getParentFragmentManager(), new SubDialog.PurchaseCallback() {
                            @Override
                            public void onConfirm() {
                                PurchaseActivity.launch(getActivity());
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    } else {
                        // With no purchase needed, the preview opens just as on the free first
                        // tap.
                        if (platformType == 1) {
                            ShowNotifyActivity.start(getActivity());
                        } else {
                            ShowNotifyIosActivity.start(getActivity());
                        }
                    }
                }
                break;
        }
    }

    // The first preview is free; the click counter is only bumped from 0 to 1.
    private boolean shouldShowPreview() {
        boolean showPreview = false;
        // Reads create_preview_click_num from the sp_prank store, defaulting to 0. A fresh install
        // reads 0, writes 1 and returns true, and every later call reads 1 and returns false.
        int num = PrefsUtils.getInt("sp_prank", "create_preview_click_num", 0);
        if (num == 0) {
            showPreview = true;
            PrefsUtils.putInt("sp_prank", "create_preview_click_num", num + 1);
        }
        return showPreview;
    }

}
