/*
 * Reads the ad_enabled bool resource through the application instance, so it works only once
 * MainApplication.onCreate has run.
 */
package app.config;

import com.calnoza.fakechat.MainApplication;
import com.calnoza.fakechat.R;

/**
 * Whether ads are switched on at all (bool resource ad_enabled). Not a subscription check.
 */
public class AdConfig {

    public static boolean isAdEnabled() {
        return MainApplication.getInstance().getResources().getBoolean(R.bool.ad_enabled);
    }
}
