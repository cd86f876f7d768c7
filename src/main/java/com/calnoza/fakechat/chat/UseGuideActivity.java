/*
 * Plays a bundled guide video on a SurfaceView. initData calls loadVideo, which loads the asset
 * into a MediaPlayer and waits for the first surface before preparing it. Playback starts once
 * preparation finishes, and the player is stopped and released when the activity is destroyed.
 */
package com.calnoza.fakechat.chat;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import butterknife.BindView;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.base.BaseActivity;
import com.calnoza.fakechat.helper.AdManager;

public class UseGuideActivity extends BaseActivity {

    private MediaPlayer mp;
    /**
     * Keeps prepareAsync to a single call per player; MediaPlayer rejects a second prepare with
     * IllegalStateException.
     */
    private boolean prepareStarted;
    @BindView(R.id.sv)
    SurfaceView sv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_guide;
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs sv to be bound before this runs, since loadVideo registers the surface callback on
        // it.
        loadVideo();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setToolbarTitle(getResources().getString(R.string.use_guide));
    }

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UseGuideActivity.class);
        context.startActivity(intent);

    }

    private void loadVideo() {
        mp = new MediaPlayer();
        try {
            // Offset and length are passed because an asset descriptor can point into a larger
            // file. The descriptor is closed once setDataSource has used it. If opening fails, the
            // error is only printed.
            AssetFileDescriptor afd = getResources().getAssets().openFd("use_guide.mp4");
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                    afd.getLength());
            afd.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Playback starts from the prepared callback, because start is not allowed before
        // preparation completes.
        mp.setOnPreparedListener(player -> player.start());
        sv.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {

                // Preparation waits for the first surface so the video has somewhere to draw. A
                // surface made again (back from the background) only takes over the display.
                mp.setDisplay(holder);
                if (!prepareStarted) {
                    prepareStarted = true;
                    mp.prepareAsync();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mp != null) {
            mp.stop();
            mp.release();
        }
        // Runs after the player is released, and uses the application context rather than this
        // activity.
        AdManager.initInMobi(getApplicationContext());
    }
}
