package com.lannelix.moeet.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.ResourceMan;

/**
 * Plays the dress-up screen's background music, looping, from when it is started until it is
 * stopped. The music is the raw resource "bgm"; without it the service stays silent.
 */
public class MediaService extends Service {

    private MediaPlayer player;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The player is built once per service instance, so repeated start commands neither reload
        // the track nor restart it from the beginning.
        if (player == null) {
            int music = ResourceMan.getResId("bgm", R.raw.class);
            // getResId gives no positive id when "bgm" is absent.
            if (music > 0) {
                player = MediaPlayer.create(this, music);
                // MediaPlayer.create returns null when the player can't be prepared.
                if (player != null) {
                    player.setLooping(true);
                }
            }
        }
        if (player != null && !player.isPlaying()) {
            player.start();
        }
        // START_NOT_STICKY: if the system kills the service, it is not recreated until someone
        // starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
