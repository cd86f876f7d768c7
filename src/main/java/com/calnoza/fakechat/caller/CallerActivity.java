/*
 * Edits a profile made of an avatar picture, a name and a phone number, kept in the sp_prank
 * preferences. onCreate sets up the title bar, binds the views and wires an ImagePicker whose
 * callback saves and shows the chosen picture. It then restores the stored avatar, name and phone,
 * and last sets up and loads an interstitial ad. onActivityResult forwards results to the picker
 * so its callback can run, onPause writes the name and phone back, and the back button finishes
 * the activity and shows the interstitial.
 */
package com.calnoza.fakechat.caller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.helper.ImagePicker;
import com.calnoza.fakechat.helper.TitleBarHelper;
import com.calnoza.fakechat.util.PrefsUtils;
import com.calnoza.fakechat.ads.AdManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class CallerActivity extends AppCompatActivity implements View.OnClickListener {



    private TitleBarHelper layoutHelper;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;

    private AdManager adManager;
    private ImagePicker imagePicker;

    public CallerActivity() {
        new RxPermissions(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutHelper = new TitleBarHelper();
        layoutHelper.setupActivity(R.layout.activity_caller, this);
        layoutHelper.getBackButton().setOnClickListener(this);
        layoutHelper.getTitleText().setText(getString(R.string.caller));
        layoutHelper.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallerActivity.this.finish();
                // adManager is assigned later in onCreate. A click can only arrive after onCreate
                // returns, so it is set by then.
                adManager.showInterstitial();
            }
        });
        // Binding runs against the helper's content view, and the bound fields stay null until it
        // runs, so everything below that touches ivAvatar, etName or etPhone has to come after it.
        ButterKnife.bind(this, layoutHelper.getContentView());
        ivAvatar.setOnClickListener(this);
        // The picked and cropped picture is stored as avatar_path and shown at once.
        imagePicker = new ImagePicker(this, new ImagePicker.PickerCallback() {
            @Override
            public void onImagePicked(String path, Object extra) {
                PrefsUtils.putString("sp_prank", "avatar_path", path);
                ivAvatar.setImageBitmap(BitmapFactory.decodeFile(path));
            }

            @Override
            public void onCancel() {
            }
        });

        // A stored path is decoded straight into the avatar view. If the file is gone, the
        // FileInputStream constructor throws FileNotFoundException, an IOException, so only a
        // stack trace is printed and the view keeps its layout image.
        String avatarPath = PrefsUtils.getString("sp_prank", "avatar_path");
        if(!TextUtils.isEmpty(avatarPath)) {
            File file = new File(avatarPath);
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // decodeStream returns null for data it cannot decode, and passing that null
                // clears the avatar view.
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                ivAvatar.setImageBitmap(bitmap);
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String name = PrefsUtils.getString("sp_prank", "name");
        if(!TextUtils.isEmpty(name))
            etName.setText(name);
        String phone = PrefsUtils.getString("sp_prank", "phone");
        if(!TextUtils.isEmpty(phone))
            etPhone.setText(phone);

        // Init ad
        adManager = new AdManager();
        // setup receives the activity before loadAd is called.
        adManager.setup(CallerActivity.this);
        adManager.loadAd();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the picker's callback never fires, so a picked image would be
        // neither saved nor shown.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Name and phone are written on every pause, which a process kill in the background
        // can't skip. Empty fields store empty strings, which onCreate then skips when loading.
        saveProfile();
    }

    private void saveProfile() {
        PrefsUtils.putString("sp_prank", "name", etName.getText().toString());
        PrefsUtils.putString("sp_prank", "phone", etPhone.getText().toString());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // The null extra is passed through to onImagePicked, which ignores it here.
                imagePicker.pickImage(null);
                break;
        }
    }


}
