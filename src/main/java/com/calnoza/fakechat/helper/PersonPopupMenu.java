/*
 * Shows a full-screen menu with camera, album and cancel choices and reports the choice to a
 * MenuCallback, together with the object passed to show. The PopupWindow and its view are built on
 * the first show and reused afterwards, so only data changes between calls. Each choice calls the
 * callback first and then dismisses the window. A tap that no menu item handles dismisses the
 * window without any callback.
 */
package com.calnoza.fakechat.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import core.lib.base.util.ScreenUtils;

import com.calnoza.fakechat.R;

public class PersonPopupMenu implements View.OnClickListener {

    private Activity activity;
    private PopupWindow popupWindow;
    private MenuCallback callback;
    private View popupView;
    private View menuContainer;
    /**
     * Replaced on every show and passed back unchanged in each callback, so a choice always
     * reports the object from the latest show.
     */
    private Object data;

    public PersonPopupMenu(Activity activity, MenuCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void show(View attachView, Object data) {
        this.data = data;
        // Built once: listeners, sizes and content view are fixed on the first call, and later
        // calls only show the same window again.
        if (popupWindow == null) {
            popupView = View.inflate(activity, R.layout.person_popup_menu, null);
            RelativeLayout cameraMenuView = popupView.findViewById(R.id.rl_person_camera);
            RelativeLayout albumMenuView = popupView.findViewById(R.id.rl_pserson_album);
            Button cancelMenuView = popupView.findViewById(R.id.bt_person_cancle);

            cameraMenuView.setOnClickListener(this);
            albumMenuView.setOnClickListener(this);
            cancelMenuView.setOnClickListener(this);
            menuContainer = popupView.findViewById(R.id.ll_popup);

            // Clicks that no menu item consumes reach this root view and dismiss the window
            // without notifying the callback.
            popupView.setOnClickListener(v -> {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            });

            popupWindow = new PopupWindow(activity);
            popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
            // The window is as tall as the screen and clipping is off, so it can reach past the
            // usual window bounds and cover the screen from the top.
            popupWindow.setHeight(ScreenUtils.getScreenHeight());
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setContentView(popupView);
            popupWindow.setClippingEnabled(false);
        }
        popupWindow.showAtLocation(attachView,
                Gravity.TOP, 0, 0);

        // The root view and the menu container each restart their own animation on every show.
        popupView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in_yiyue));
        menuContainer.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_bottom_in_yiyue));
    }

    @Override
    public void onClick(View v) {
        // Each handled choice notifies the callback before dismissing, so the callback runs while
        // the window is still showing; with a null callback the window is only dismissed.
        switch (v.getId()) {
            case R.id.rl_person_camera:
                if (callback != null) {
                    callback.onCameraSelected(data);
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.rl_pserson_album:
                if (callback != null) {
                    callback.onAlbumSelected(data);
                }

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.bt_person_cancle:
                if (callback != null) {
                    callback.onCancel();
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * onCancel comes only from the cancel button, not from dismissal by any other means.
     */
    public interface MenuCallback {
        void onCameraSelected(Object extra);

        void onAlbumSelected(Object extra);

        void onCancel();
    }
}
