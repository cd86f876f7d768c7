/*
 * Takes a photo with the camera or picks one from the gallery, crops it with UCrop and hands the
 * cropped file path to a PickerCallback. takePhoto or pickImage stores an extra object and starts
 * an activity for result, with request code 101 for the camera and 100 for the gallery. The host
 * activity must pass its onActivityResult calls here. Those results send the source image to
 * startCrop, and once UCrop returns REQUEST_CROP the output path is reported along with that extra
 * object. cameraPath and avatarPath carry file paths between these calls, so one picker serves one
 * request at a time.
 */
package com.calnoza.fakechat.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.calnoza.fakechat.MainApplication;
import com.calnoza.fakechat.R;
import com.calnoza.fakechat.chat.IntentUtils;
import com.yalantis.ucrop.UCrop;

import android.util.Log;

import java.io.File;
import java.io.IOException;

public class ImagePicker {

    private static final String TAG = "ImagePicker";

    private AppCompatActivity activity;
    private PickerCallback callback;
    private String cameraPath;
    private String avatarPath;
    /**
     * Caller-supplied object stored by takePhoto or pickImage and passed back unchanged as the
     * extra of onImagePicked.
     */
    private Object data;
    private MessageHelper toastHelper = new MessageHelper();
    /**
     * The crop ratio defaults to 2:3 (width:height) until setCropSize changes it; startCrop reads
     * both values when it launches.
     */
    private int aspectX = 2;
    private int aspectY = 3;

    public ImagePicker(AppCompatActivity activity, PickerCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 设置裁剪的宽高比例
     */
    public void setCropSize(int width, int height) {
        // Takes effect on the next startCrop; a crop screen that is already open keeps its ratio.
        this.aspectX = width;
        this.aspectY = height;
    }

    public void takePhoto(Object data) {
        this.data = data;
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Prefixing the millisecond time gives each capture its own file in internal storage, and
        // the empty file is created so the camera app has a target to write into.
        cameraPath = activity.getFilesDir() + File.separator + System.currentTimeMillis() + "camera_pic.jpg";
        File cameraFile = new File(cameraPath);
        cameraFile.deleteOnExit();
        try {
            cameraFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(MainApplication.getInstance(), "com.calnoza.fakechat.provider", cameraFile);
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            uri = Uri.fromFile(cameraFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // Request code 101 routes the result to the camera branch of onActivityResult.
        activity.startActivityForResult(cameraIntent, 101);
    }

    public void pickImage(Object data) {
        this.data = data;
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // startCrop assigns a fresh path before any crop starts, so this value is overwritten on
        // the gallery route.
        avatarPath = activity.getFilesDir() + File.separator + File.separator + System.currentTimeMillis() + "avatar.jpg";
        // If no installed app handles ACTION_PICK for images, only a toast is shown and the
        // callback is never invoked.
        if (!IntentUtils.canResolveIntent(photoPickerIntent, activity.getApplicationContext())) {
            toastHelper.showToast("操作失败");
            return;
        }
        activity.startActivityForResult(photoPickerIntent, 100);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // UCrop's error code is checked before RESULT_OK because it is neither OK nor cancel. An
        // error ends the flow with onCancel, while a plain cancel below returns with no callback
        // at all.
        if (resultCode == UCrop.RESULT_ERROR) {
            Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                Log.d(TAG, "选择图片错误:" + cropError.getMessage());
            }
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                // If UCrop gives no output URI, the target path set in startCrop is used instead;
                // an empty path turns into onCancel.
                Uri cropFileUri = UCrop.getOutput(data);
                if (callback != null) {
                    String path;
                    if (cropFileUri == null) {
                        path = avatarPath;
                    } else {
                        path = cropFileUri.getPath();
                    }
                    if (TextUtils.isEmpty(path)) {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    } else {
                        callback.onImagePicked(path, this.data);
                    }
                }
                break;
            case 100:
                // A gallery result without an Intent stops silently, and a null URI from getData
                // is also dropped inside startCrop.
                if (data == null) {
                    return;
                }
                Uri imageUri = data.getData();
                startCrop(imageUri);
                break;
            case 101:
                // cameraPath is set by takePhoto; if it is empty here, the request ends with
                // onCancel.
                if (TextUtils.isEmpty(cameraPath)) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                    return;
                }
                // The camera app wrote straight into cameraPath, so the crop reads that file
                // instead of anything in the result Intent.
                startCrop(Uri.fromFile(new File(cameraPath)));
                break;
        }
    }

    /**
     * Opens UCrop on sourceUri and has it write a JPEG at quality 100 to a new file under the
     * app's files directory. The result comes back to onActivityResult as UCrop.REQUEST_CROP. A
     * null URI returns without calling the callback.
     */
    public void startCrop(Uri sourceUri) {
        if (sourceUri == null) {
            return;
        }
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.color_4F87F6));
        options.setStatusBarColor(ContextCompat.getColor(activity, R.color.color_4F87F6));
        options.setToolbarWidgetColor(Color.WHITE);
        options.setFreeStyleCropEnabled(true);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);

        // A fresh timestamped target is made on each call, and any file of that name is deleted
        // first so the output starts empty. onActivityResult falls back to this path when UCrop
        // returns no output URI.
        avatarPath = activity.getFilesDir() + File.separator + File.separator + System.currentTimeMillis() + "avatar.jpg";
        File targetFile = new File(avatarPath);
        if (targetFile.exists()) {
            targetFile.delete();
        }
        try {
            targetFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The crop frame starts at aspectX:aspectY, but free-style cropping lets the user reshape
        // it. The result is scaled to fit within 300x300 pixels, so a 2:3 crop comes out at most
        // 200x300.
        UCrop cropper = UCrop.of(
                sourceUri,
                Uri.fromFile(targetFile));
        //设置宽*高的比例
        cropper.withAspectRatio(aspectX, aspectY);
        //设置输出大小
        cropper.withMaxResultSize(300, 300);
        cropper.withOptions(options);
        cropper.start(activity);
    }

    /**
     * onImagePicked receives the cropped file path and the object given to takePhoto or pickImage.
     * onCancel is sent when cropping fails or when no camera path or output path is available.
     */
    public interface PickerCallback {
        void onImagePicked(String outputPath, Object extra);

        void onCancel();
    }

}
