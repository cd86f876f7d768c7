/*
 * Runs the VideoPic flow under Robolectric with native graphics: it opens the chooser from
 * MainActivity, sets the she picture from the album and the self picture from the camera, then
 * opens the preview and the composed picture. choose() answers each screen the app starts, in
 * order: the source first, then the crop. The pictures are solid red and solid blue, so
 * shownColor() can check any view by one pixel once Glide has loaded it.
 */
package com.calnoza.fakechat.videopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.calnoza.fakechat.AppLauncher;
import com.calnoza.fakechat.MainActivity;
import com.calnoza.fakechat.R;
import com.calnoza.fakechat.util.PrefsUtils;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The VideoPic tab, choosing both pictures (album and camera, then crop), the preview and the composed picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoPicTest {

    /**
     * Idling after the click runs what the click posted, so a started activity or popup is there
     * for the next step.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the popup of a picture, picks the menu entry, and answers the crop screen with a picture of one colour. */
    private static void choose(Activity screen, int picture, int entry, int color) throws Exception {
        tap(screen, picture);
        // The popup lives outside the activity's views, so it is taken from the shadow
        // application.
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The source intent's result must come first: only then does the app start the crop intent
        // read below.
        Intent source = shadowOf(screen).getNextStartedActivity();
        // The camera writes to its EXTRA_OUTPUT and returns no Intent; the album returns the picked item.
        shadowOf(screen).receiveResult(source, Activity.RESULT_OK, entry == R.id.rl_person_camera ? null
                : new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(screen).getNextStartedActivity();
        // Started activities never run here, so the test writes the crop's output file itself;
        // getPath needs a file Uri.
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Bitmap bitmap = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for Glide to put a bitmap in the view and returns the colour at its centre. */
    private static int shownColor(ImageView view) throws Exception {
        // This waits about four seconds at most: 200 rounds of 20 ms, each idling the main looper,
        // where Glide delivers.
        for (int i = 0; i < 200 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With no bitmap by then, this throws rather than failing an assertion.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // This reads (10, 15) for the unscaled 20 by 30 picture; halving the bitmap's own size
        // keeps the point inside whatever size Glide decoded.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void choosesBothPicturesThenPreviewsAndComposesThem() throws Exception {
        MainActivity main = AppLauncher.startMain();
        tap(main, R.id.tab_video_pic);
        tap(main, R.id.ll_choose);
        Activity chooser = AppLauncher.next(main);
        assertEquals(ChooseVideoPicActivity.class, chooser.getClass());

        AppLauncher.addGallery();
        choose(chooser, R.id.iv_she, R.id.rl_pserson_album, Color.RED);
        choose(chooser, R.id.iv_self, R.id.rl_person_camera, Color.BLUE);
        String shePath = PrefsUtils.getPrankString("she_path");
        String selfPath = PrefsUtils.getPrankString("self_path");
        assertTrue(shePath, new File(shePath).isFile());
        // A different path shows the second crop did not overwrite the first.
        assertTrue(selfPath, new File(selfPath).isFile() && !selfPath.equals(shePath));
        assertEquals(Color.RED, shownColor(chooser.findViewById(R.id.iv_she)));
        assertEquals(Color.BLUE, shownColor(chooser.findViewById(R.id.iv_self)));

        // The preview and make buttons are found in MainActivity's views, not the chooser's.
        tap(main, R.id.tv_pre_look);
        Activity preview = AppLauncher.next(main);
        assertEquals(LookPreActivity.class, preview.getClass());
        assertEquals(Color.RED, shownColor(preview.findViewById(R.id.iv_look_pre)));

        tap(main, R.id.tv_make_pic);
        Activity product = AppLauncher.next(main);
        assertEquals(ProductPicActivity.class, product.getClass());
        // The composed picture uses the she picture as its background too.
        assertEquals(Color.RED, shownColor(product.findViewById(R.id.iv_bg)));
        assertEquals(Color.RED, shownColor(product.findViewById(R.id.iv_she)));
        assertEquals(Color.BLUE, shownColor(product.findViewById(R.id.iv_self)));
    }
}
