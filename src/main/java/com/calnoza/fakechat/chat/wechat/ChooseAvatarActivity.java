/*
 * Lets the user pick a new avatar image for either side of a conversation and stores it in the
 * cached profile. setupViews reads the app type, person id and phone type from the intent, loads
 * both profiles and shows their avatars or a default. Tapping a row starts the picker with a type
 * tag; the picker's callback writes the chosen path into the matching profile, saves it through
 * ChatDataCache and redraws that avatar. Results come back through onActivityResult, which must
 * forward them to the picker.
 */
package com.calnoza.fakechat.chat.wechat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.calnoza.fakechat.R;
import com.calnoza.fakechat.base.BaseActivity;
import com.calnoza.fakechat.helper.ImagePicker;
import com.calnoza.fakechat.helper.MessageHelper;
import com.calnoza.fakechat.util.ChatDataCache;
import com.calnoza.fakechat.util.DimenUtils;
import com.calnoza.fakechat.util.Speaker;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 选择头像
 */
public class ChooseAvatarActivity extends BaseActivity {

    @BindView(R.id.iv_avatar_she)
    ImageView ivAvatarShe;
    @BindView(R.id.tv_choose_she)
    TextView tvChooseShe;
    @BindView(R.id.ll_she)
    LinearLayout llShe;
    @BindView(R.id.iv_avatar_self)
    ImageView ivAvatarSelf;
    @BindView(R.id.tv_choose_self)
    TextView tvChooseSelf;
    @BindView(R.id.ll_self)
    LinearLayout llSelf;
    private ImagePicker picker;
    /**
     * Tags passed to pickImage and handed back to the callback, telling which side the picked
     * image belongs to.
     */
    private static final Integer TYPE_SHE = 1;
    private static final Integer TYPE_SELF = 2;
    private int appType;
    private long personId;
    private int phoneType;
    /**
     * Loaded in setupViews and written back by the picker callback.
     */
    private ChatProfile sheProfile;
    private ChatProfile selfProfile;
    private MessageHelper toaster;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker only receives its result if it is forwarded here.
        picker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_self:
                picker.pickImage(TYPE_SELF);
                break;

            case R.id.ll_she:
                picker.pickImage(TYPE_SHE);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        picker = new ImagePicker(this, new ImagePicker.PickerCallback() {
            @Override
            public void onImagePicked(String path, Object tag) {
                // An empty path is rejected with a toast and nothing is changed.
                if (TextUtils.isEmpty(path)) {
                    toaster.showToast("选择路径为空");
                    return;
                }

                // Only Integer tags are handled; any other tag leaves the profiles and images
                // untouched.
                if (tag instanceof Integer) {
                    Integer type = (Integer) tag;

                    boolean typeSelf = type == TYPE_SELF;

                    if (typeSelf) {
                        if (selfProfile != null) {
                            selfProfile.avatarPath = path;
                            ChatDataCache.updateProfile(appType, phoneType, selfProfile, personId);
                        }
                    } else {
                        if (sheProfile != null) {
                            sheProfile.avatarPath = path;
                            // Picking an image for the other side also sets its custom flag to
                            // false before saving.
                            sheProfile.custom = false;
                            ChatDataCache.updateProfile(appType, phoneType, sheProfile, personId);
                        }
                    }

                    // The preview updates even when the profile was null and nothing was saved.
                    Glide.with(ChooseAvatarActivity.this)
                            .load(path)
                            .transform(new RoundedCornersTransformation(DimenUtils.dpToPx(5.0F), 0))
                            .into(typeSelf ? ivAvatarSelf : ivAvatarShe);
                }
            }

            @Override
            public void onCancel() {
                toaster.showToast("图片选择错误");
            }
        });

        // A 1:1 crop keeps chosen avatars square.
        picker.setCropSize(1, 1);

        // The toaster is only used inside picker callbacks, which run after a pick started from a
        // click, so creating it after the picker still works.
        toaster = new MessageHelper();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        llSelf.setOnClickListener(this);
        llShe.setOnClickListener(this);

        appType = getIntent().getIntExtra("app_type", -1);
        personId = getIntent().getLongExtra("app_person_id", -1L);
        // For app types 1, 3, 4 and 6 the self row is hidden, so only the other side's avatar can
        // be changed.
        if (appType == 1 ||
                appType == 3 ||
                appType == 4 ||
                appType == 6) {
            llSelf.setVisibility(View.GONE);
        }
        // Phone type defaults to 1 when the intent carries none.
        phoneType = getIntent().getIntExtra("phone_type", 1);

        sheProfile = ChatDataCache.getProfile(appType, phoneType, Speaker.SHE, personId);
        // A missing profile or an empty avatar path falls back to the default avatar image.
        if (sheProfile == null || TextUtils.isEmpty(sheProfile.avatarPath)) {
            Glide.with(this).load(R.mipmap.ic_default_avatar)
                    .transform(new RoundedCornersTransformation(DimenUtils.dpToPx(5.0F), 0))
                    .into(ivAvatarShe);
        } else {
            Glide.with(this)
                    .load(sheProfile.avatarPath)
                    .transform(new RoundedCornersTransformation(DimenUtils.dpToPx(5.0F), 0))
                    .into(ivAvatarShe);
        }

        selfProfile = ChatDataCache.getProfile(appType, phoneType, Speaker.ME, personId);
        if (selfProfile == null || TextUtils.isEmpty(selfProfile.avatarPath)) {
            Glide.with(this).load(R.mipmap.ic_default_avatar)
                    .transform(new RoundedCornersTransformation(DimenUtils.dpToPx(5.0F), 0))
                    .into(ivAvatarSelf);
        } else {
            Glide.with(this)
                    .load(selfProfile.avatarPath)
                    .transform(new RoundedCornersTransformation(DimenUtils.dpToPx(5.0F), 0))
                    .into(ivAvatarSelf);
        }

        setToolbarTitle(getResources().getString(R.string.choose_photo));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_avatar;
    }
}
