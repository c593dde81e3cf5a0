package com.lannovel.old.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.util.Locale;

/**
 * Plays one chat voice message at a time. The state is shared by the chat screens: playState (and
 * its alias playerState) is 0 idle, 1 playing, 2 paused; currentPath/currentAudioPath/currentUrl
 * name the clip and currentTag the message view's tag, so lists can show which row plays. A clip
 * that ends, or a stop, returns to idle. The callback, when it is a MediaPlayer.OnCompletionListener,
 * is told when the clip ends.
 */
public final class Audioplayer {
    private static final String TAG = "Audioplayer";

    public static MediaPlayer mediaPlayer;
    public static int playState;
    public static int playerState;
    public static String currentPath;
    public static String currentAudioPath;
    public static String currentUrl;
    public static String currentTag;
    /** length of the last recorded or loaded clip, in ms */
    public static int totalDuration;

    private Audioplayer() {
    }

    public static void setTotalDuration(int durationMs) {
        totalDuration = durationMs;
    }

    /** Starts path (a file or a URL); any clip playing is stopped first. */
    public static void play(String path, Context context, View view, final Object callback) {
        stop(context);
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot play " + path, e);
            player.release();
            return;
        }
        mediaPlayer = player;
        currentPath = path;
        currentAudioPath = path;
        currentUrl = path.startsWith("http://") || path.startsWith("https://") ? path : null;
        currentTag = view != null && view.getTag() instanceof String ? (String) view.getTag() : null;
        totalDuration = player.getDuration();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                reset();
                if (callback instanceof MediaPlayer.OnCompletionListener) {
                    ((MediaPlayer.OnCompletionListener) callback).onCompletion(mp);
                }
            }
        });
        player.start();
        setState(1);
    }

    /** Stops the clip playing (if any) and forgets it. */
    public static void stop(Context context) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // not started
            }
        }
        reset();
    }

    public static void stopPlayback(Context context) {
        stop(context);
    }

    private static void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        currentPath = null;
        currentAudioPath = null;
        currentUrl = null;
        currentTag = null;
        setState(0);
    }

    private static void setState(int state) {
        playState = state;
        playerState = state;
    }

    /** seconds -> "m:ss", e.g. 75 -> "1:15". */
    public static String formatDuration(int seconds, Context context) {
        if (seconds < 0) seconds = 0;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
