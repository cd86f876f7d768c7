/*
 * Lets the user pick two pictures from the album or the camera and saves their paths under
 * she_path and self_path for the preview and product screens. Tapping a picture opens the popup
 * menu with a tag, 2 for ivSelf and 1 for ivShe. The menu hands the tag to the picker, and the
 * picker's result arrives through onActivityResult. onImagePicked then uses the tag to choose
 * which view to fill and which key to write.
 */
package com.calnoza.fakechat.videopic;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.base.BaseActivity;
import com.calnoza.fakechat.helper.ImagePicker;
import com.calnoza.fakechat.helper.PersonPopupMenu;
import com.calnoza.fakechat.util.PrefsUtils;

public class ChooseVideoPicActivity extends BaseActivity {

    @BindView(R.id.iv_she)
    ImageView ivShe;
    @BindView(R.id.iv_self)
    ImageView ivSelf;
    private ImagePicker imagePicker;
    private PersonPopupMenu photoSourceMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_video_pic;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the picker never learns the album or camera result, and
        // onImagePicked is never called.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_self:
                photoSourceMenu.show(ivSelf, 2);
                break;
            case R.id.iv_she:
                photoSourceMenu.show(ivSelf, 1);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // Previously saved paths are shown on entry; an empty or missing path leaves that view as
        // laid out.
        String shePath = PrefsUtils.getPrankString("she_path");
        String selfPath = PrefsUtils.getPrankString("self_path");

        if (!TextUtils.isEmpty(shePath)) {
            Glide.with(this).load(shePath).into(ivShe);
        }
        if (!TextUtils.isEmpty(selfPath)) {
            Glide.with(this).load(selfPath).into(ivSelf);
        }

        imagePicker = new ImagePicker(this, new ImagePicker.PickerCallback() {
            @Override
            public void onImagePicked(String picPath, Object tag) {
                // A null tag cannot be matched to either view, so nothing is shown or saved.
                if (tag != null) {
                    // tag 2 marks the own picture, anything else the other person's
                    int picFor = (int) tag;
                    // (int) unboxes the tag, so it must be an Integer such as the 1 or 2 passed
                    // from onClick.
                    Glide.with(ChooseVideoPicActivity.this).load(picPath).into(picFor == 2 ? ivSelf : ivShe);
                    PrefsUtils.putPrankString(picFor == 2 ? "self_path" : "she_path", picPath);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // Both menu choices pass the tag through unchanged to the picker.
        photoSourceMenu = new PersonPopupMenu(this, new PersonPopupMenu.MenuCallback() {
            @Override
            public void onAlbumSelected(Object tag) {
                imagePicker.pickImage(tag);
            }

            @Override
            public void onCameraSelected(Object tag) {
                imagePicker.takePhoto(tag);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setToolbarTitle(getResources().getString(R.string.choose));

        ivSelf.setOnClickListener(this);
        ivShe.setOnClickListener(this);
    }
}
