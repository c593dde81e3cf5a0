package com.pelvomex.truevaluesdk;

import android.media.MediaPlayer;

/**
 * Releases the sound test's player when the test tone has played to its end.
 */
public class DialogHost implements MediaPlayer.OnCompletionListener {
    private final SoundTest test;

    public DialogHost(SoundTest test) {
        this.test = test;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        test.playing = false;
        test.stopSong();
    }
}
