package com.calnoza.fakechat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/**
 * Starts the app the way a user does: the manifest's launcher activity, then what it starts.
 */
public final class AppLauncher {

    private AppLauncher() {
    }

    /** Launches the manifest's launcher activity. */
    public static Activity startLauncher() throws Exception {
        // FileProvider keeps the files folder it first saw in a static cache; the folder changes per test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launch).setup().get();
    }

    /** Follows the splash screen (ad countdown, then a tap) to MainActivity. */
    public static MainActivity startMain() throws Exception {
        Activity splash = startLauncher();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        splash.findViewById(R.id.tv_countdown).performClick();
        return (MainActivity) next(splash);
    }

    /** Builds and shows the activity that {@code from} started last. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        Activity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
