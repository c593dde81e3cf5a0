package tasks;

import com.pelvomex.truevaluesdk.SoundTest;

import java.util.TimerTask;

/**
 * Ends the sound test: stops the tone and puts the audio route back to normal.
 */
public class SoundStopTask extends TimerTask {

    @Override
    public void run() {
        SoundTest player = SoundTest.instance;
        if (player == null) {
            return;
        }
        player.stopSong();
        player.playing = false;
        player.setRoute(0);
    }
}
