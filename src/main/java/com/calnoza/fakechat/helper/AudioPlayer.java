/*
 * Owns one MediaPlayer, created with the object, until release is called.
 */
package com.calnoza.fakechat.helper;

import android.media.MediaPlayer;

/**
 * Holds one MediaPlayer for a screen; release frees it.
 */
public class AudioPlayer {

    private MediaPlayer mediaPlayer;

    public AudioPlayer() {
        mediaPlayer = new MediaPlayer();
    }

    public void release() {
        // The null check makes a second release harmless.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
