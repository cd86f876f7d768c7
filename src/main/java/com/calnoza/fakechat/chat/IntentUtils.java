/*
 * Checks whether any installed activity can handle an intent by asking the package manager for
 * matching activities; an empty result gives false.
 */
package com.calnoza.fakechat.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

@SuppressLint("MissingPermission")
public class IntentUtils {

    public static boolean canResolveIntent(Intent intent, Context context) {
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        return list.size() > 0;
    }
}
