/*
 * Keeps one lazily built, process-wide SoundPool with at most four streams. getInstance and
 * release both lock on the class, so calling release and then getInstance yields a fresh pool.
 */
package com.lannelix.moeet.Utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

/**
 * One sound pool for the dress-up screen's short sound effects.
 */
public class SoundPoolUtil {

    private static SoundPoolUtil instance;

    private SoundPool soundPool;

    private SoundPoolUtil(Context context) {
        // From API 21 the builder is used with game-usage sonification attributes; older versions
        // use the constructor with the music stream.
        if (Build.VERSION.SDK_INT >= 21) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(attributes).build();
        } else {
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        }
    }

    public static synchronized SoundPoolUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPoolUtil(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Frees the pool; the next getInstance builds a new one.
     */
    public void release() {
        synchronized (SoundPoolUtil.class) {
            if (soundPool != null) {
                soundPool.release();
                soundPool = null;
            }
            // The static instance is cleared only when it is still this object, so releasing an
            // older instance does not drop a newer one.
            if (instance == this) {
                instance = null;
            }
        }
    }
}
