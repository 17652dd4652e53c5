/*
 * Creates the MediaActionSound on the first shutter call and reuses that one instance afterwards.
 */
package com.config;

import android.content.Context;
import android.media.MediaActionSound;

/**
 * Plays the platform's camera sounds.
 */
public class Media {

    private Context mContext;
    private MediaActionSound mSound;

    public Media(Context context) {
        mContext = context;
    }

    public void playShutter() {
        // The sound is made only when it is first needed.
        if (mSound == null) {
            mSound = new MediaActionSound();
        }
        mSound.play(MediaActionSound.SHUTTER_CLICK);
    }
}
