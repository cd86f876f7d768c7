/*
 * Gathers the app's screen launches into static helpers. Each helper builds an Intent, attaches
 * any extras the target screen needs and starts it from the given Context. openPersonActivity
 * takes the target class as an argument, goHome uses an implicit intent and openSubImpl hands off
 * to SubImplActivity.start. The extra keys "app_type", "phone_type" and "app_person_id" are shared
 * between helpers, so one screen can pass the same values on to the next.
 */
package com.calnoza.fakechat.util;

import android.content.Context;
import android.content.Intent;

import com.calnoza.fakechat.MainActivity;
import com.calnoza.fakechat.chat.list.PersonListActivity;
import com.calnoza.fakechat.chat.wechat.ChooseAvatarActivity;
import com.calnoza.fakechat.common.WebActivity;
import com.calnoza.fakechat.more.SubImplActivity;
import com.calnoza.fakechat.videopic.ChooseVideoPicActivity;
import com.calnoza.fakechat.videopic.LookPreActivity;
import com.calnoza.fakechat.videopic.ProductPicActivity;

/**
 * 此类封装了Activity跳转的情况
 *
 */
public class ActivityNavigator {

    /**
     * 打开网页
     *
     */
    public static void openWebPage(Context context, String title, String webUrl) {
        // No FLAG_ACTIVITY_NEW_TASK is added here or in the other plain launches, so the Context
        // should be an Activity; starting from a non-activity Context without that flag can throw.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", webUrl);
        context.startActivity(intent);
    }


    /**
     * 跳到桌面（Home）
     *
     */
    public static void goHome(Context context) {
        // An implicit intent that the home launcher resolves; the current task is left in the
        // background, not finished.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(intent);
    }


    /**
     * 前往视频图片预览页
     *
     */
    public static void openLookPreview(Context context) {
        context.startActivity(new Intent(context, LookPreActivity.class));
    }


    public static void openMainClearTask(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK: the pair finishes every activity in
        // the task before MainActivity starts, so Back from it leaves the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }


    /**
     * 打开产品图片
     *
     */
    public static void openProductPic(Context context) {
        context.startActivity(new Intent(context, ProductPicActivity.class));
    }


    /**
     * 打开子实现
     *
     */
    public static void openSubImpl(Context context) {
        SubImplActivity.start(context);
    }


    /**
     * 打开选择视频图片
     *
     */
    public static void openChooseVideoPic(Context context) {
        context.startActivity(new Intent(context, ChooseVideoPicActivity.class));
    }


    /**
     * 跳到人物列表界面
     *
     */
    public static void openPersonList(Context context, int appType, int phoneType) {
        Intent intent = new Intent(context, PersonListActivity.class);
        intent.putExtra("app_type", appType);
        intent.putExtra("phone_type", phoneType);
        context.startActivity(intent);
    }


    /**
     * clazz lets one helper open whichever per-person screen the caller picks, and each receives
     * the same two extras.
     */
    public static void openPersonActivity(Context context, long personId, int phoneType, Class clazz) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("app_person_id", personId);
        intent.putExtra("phone_type", phoneType);
        context.startActivity(intent);
    }


    public static void openChooseAvatar(Context context, long personId, int appType, int phoneType) {
        Intent intent = new Intent(context, ChooseAvatarActivity.class);
        intent.putExtra("app_person_id", personId);
        intent.putExtra("app_type", appType);
        intent.putExtra("phone_type", phoneType);
        context.startActivity(intent);
    }
}
