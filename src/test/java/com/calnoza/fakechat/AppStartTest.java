/*
 * Runs the full launch path and saves a picture of the screen.
 */
package com.calnoza.fakechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command of the README: the launcher activity from the manifest, through the splash to
 * MainActivity, and a screenshot of the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherReachesMainAndWritesScreenshot() throws Exception {
        MainActivity main = AppLauncher.startMain();
        // A fragment in fl_content shows that the first tab was placed.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_content) != null);

        View root = main.getWindow().getDecorView();
        // NATIVE graphics mode makes this drawing hold real pixels, not an empty bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the test's working directory.
        File file = new File("target/screenshots/main.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 0);
        assertEquals(MainActivity.class, main.getClass());
        // Drains work still posted to the looper before the test ends.
        shadowOf(main.getMainLooper()).idle();
    }
}
