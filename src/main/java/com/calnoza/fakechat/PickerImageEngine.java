/*
 * Gives the picture picker its image loading through Glide, as one shared engine. Full views load
 * the picture as it is, while folder and grid cells use centerCrop so that each thumbnail fills
 * its cell.
 */
package com.calnoza.fakechat;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Image engine of the picture picker: every picture it shows is loaded through Glide.
 */
public class PickerImageEngine implements ImageEngine {

    private static PickerImageEngine instance;

    public static PickerImageEngine getInstance() {
        // Created on the first call; every later call returns the same engine.
        if (instance == null) {
            instance = new PickerImageEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // centerCrop fills the view and cuts off whatever overflows, so a 60x90 picture in a
        // square cell loses its top and bottom.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
