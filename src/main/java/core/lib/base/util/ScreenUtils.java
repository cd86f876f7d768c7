/*
 * Both methods read the application's display metrics on every call, so no size is cached and
 * MainApplication must already have started.
 */
package core.lib.base.util;

import com.calnoza.fakechat.MainApplication;

/**
 * Screen size in pixels, from the application's display metrics.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return MainApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return MainApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }
}
