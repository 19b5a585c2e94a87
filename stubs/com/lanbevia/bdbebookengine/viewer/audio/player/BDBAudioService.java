/*
 * Stand-in for com.lanbevia.bdbebookengine.viewer.audio.player.BDBAudioService, the audio engine's
 * playback service (outside code that cannot be had here). The app stops it and names its class in
 * an Intent (AudioNotificationController); its player (Player) plays a track's file through
 * Android's MediaPlayer and reports the duration, the play position and the play state back.
 */
package com.lanbevia.bdbebookengine.viewer.audio.player;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

public class BDBAudioService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** What the player reports. */
    public interface Listener {
        /** The track is ready: its length in ms. */
        void onPrepared(long durationMs);

        /** The play position in ms (every half second while playing, and after a seek). */
        void onPosition(long positionMs);

        /** Playing or not (paused, stopped, or the track ended). */
        void onPlaying(boolean playing);
    }

    /** One track at a time through MediaPlayer. */
    public static class Player {
        private static final long REPORT_MS = 500;

        private final Listener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private MediaPlayer mediaPlayer;
        private boolean prepared;
        private boolean playWhenReady;
        private long startMs;
        private float speed = 1.0f;

        private final Runnable report = new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null && prepared) {
                    listener.onPosition(mediaPlayer.getCurrentPosition());
                    if (mediaPlayer.isPlaying()) {
                        handler.postDelayed(this, REPORT_MS);
                    }
                }
            }
        };

        public Player(Listener listener) {
            this.listener = listener;
        }

        /**
         * Opens the track's file and goes to positionMs once it is prepared; a failure leaves no track.
         * A track opened while the last one played (or was to play) plays as soon as it is ready.
         */
        public void open(String path, long positionMs) {
            boolean playing = isPlaying() || (!prepared && playWhenReady);
            release();
            playWhenReady = playing;
            startMs = positionMs;
            prepared = false;
            MediaPlayer player = new MediaPlayer();
            mediaPlayer = player;
            player.setOnPreparedListener(mp -> {
                if (mp != mediaPlayer) return;
                prepared = true;
                if (startMs > 0) mp.seekTo((int) startMs);
                applySpeed();
                listener.onPrepared(mp.getDuration());
                listener.onPosition(startMs);
                if (playWhenReady) play();
            });
            player.setOnCompletionListener(mp -> {
                handler.removeCallbacks(report);
                listener.onPosition(mp.getDuration());
                listener.onPlaying(false);
            });
            try {
                player.setDataSource(path);
                player.prepareAsync();
            } catch (Exception e) {
                release();
            }
        }

        public void play() {
            if (mediaPlayer == null) return;
            if (!prepared) {
                playWhenReady = true;
                return;
            }
            mediaPlayer.start();
            listener.onPlaying(true);
            handler.removeCallbacks(report);
            handler.postDelayed(report, REPORT_MS);
        }

        public void pause() {
            playWhenReady = false;
            if (mediaPlayer == null || !prepared) return;
            if (mediaPlayer.isPlaying()) mediaPlayer.pause();
            handler.removeCallbacks(report);
            listener.onPosition(mediaPlayer.getCurrentPosition());
            listener.onPlaying(false);
        }

        public void seekTo(long positionMs) {
            if (mediaPlayer == null) return;
            if (!prepared) {
                startMs = positionMs;
                return;
            }
            mediaPlayer.seekTo((int) positionMs);
            listener.onPosition(positionMs);
        }

        public void setSpeed(float speed) {
            this.speed = speed;
            applySpeed();
        }

        public float getSpeed() {
            return speed;
        }

        private void applySpeed() {
            if (mediaPlayer == null || !prepared) return;
            try {
                PlaybackParams params = new PlaybackParams().setSpeed(speed);
                mediaPlayer.setPlaybackParams(params);
            } catch (RuntimeException | LinkageError e) {
                // A player that cannot change speed plays on at normal speed.
            }
        }

        public boolean isPlaying() {
            return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
        }

        /** The play position in ms (0 without a track). */
        public long getPosition() {
            return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
        }

        public void release() {
            handler.removeCallbacks(report);
            playWhenReady = false;
            if (mediaPlayer != null) {
                MediaPlayer old = mediaPlayer;
                mediaPlayer = null;
                prepared = false;
                old.release();
            }
        }
    }
}
