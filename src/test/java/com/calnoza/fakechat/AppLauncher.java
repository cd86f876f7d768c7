/*
 * Provides the test helpers that drive the app the way a user would. startLauncher begins at the
 * manifest's launcher activity, startMain plays through the splash, and next follows whatever an
 * activity started. addGallery, answer, pick and crop then stand in for the outside apps the
 * screens call for results. Each helper idles the main looper so that posted work runs before it
 * returns.
 */
package com.calnoza.fakechat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.yalantis.ucrop.UCrop;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/**
 * Starts the app the way a user does: the manifest's launcher activity, then what it starts; and
 * answers the picture picks it asks of other apps.
 */
public final class AppLauncher {

    private AppLauncher() {
    }

    /** Launches the manifest's launcher activity. */
    public static Activity startLauncher() throws Exception {
        // FileProvider keeps the files folder it first saw in a static cache; the folder changes per test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection opens it before the clear.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is read from the launch intent, so a change of launcher in the manifest needs
        // no change here.
        Class<? extends Activity> type =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup carries the activity through create, start and resume, like a real launch.
        return Robolectric.buildActivity(type, launch).setup().get();
    }

    /** Follows the splash screen (ad countdown, then a tap) to MainActivity. */
    public static MainActivity startMain() throws Exception {
        Activity splash = startLauncher();
        // Advances fake time by six seconds so that the splash countdown runs out before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        splash.findViewById(R.id.tv_countdown).performClick();
        return (MainActivity) next(splash);
    }

    /** Builds and shows the activity that {@code from} started last. */
    public static Activity next(Activity from) throws Exception {
        // Takes the intent off the queue, so each started activity can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        Activity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Gives the phone a gallery app of the user's own photos (external storage) that answers the app's image pick intent. */
    public static void addGallery() {
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        // Without this entry, the image pick intent resolves to no app on the test device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), gallery);
    }

    /** Answers RESULT_OK to what {@code activity} started last for a result. */
    public static void answer(Activity activity, Intent data) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Matches the result to the request intent taken off the queue just above.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Uri picture(int color) throws Exception {
        // Named after the color, so a second picture of the same color overwrites the same file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), color + ".png");
        Bitmap bitmap = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the crop screen with a solid picture of {@code color}; returns its path. */
    public static String crop(Activity activity, int color) throws Exception {
        Uri output = picture(color);
        answer(activity, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        return output.getPath();
    }

    /** Answers the gallery pick, then the crop; returns the picture's path. */
    public static String pick(Activity activity, int color) throws Exception {
        answer(activity, new Intent().setData(picture(color)));
        // The gallery answer must come first, because the crop screen is started only after the
        // pick returns.
        return crop(activity, color);
    }
}
