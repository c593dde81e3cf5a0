package tasks;

import com.pelvomex.truevaluesdk.SoundTest;
import com.pelvomex.truevaluesdk.TrueValueSDK;
import com.pelvomex.truevaluesdk.ValueEnumConstants.DeviceTestType;
import com.pelvomex.truevaluesdk.ValueEnumConstants.ResultTypeValue;

import java.util.TimerTask;

/**
 * The sound test's steps one second into the tone, on the shared SoundTest instance that plays
 * it: kind 0 moves the tone from the earpiece to the loudspeaker, kind 1 reports the loudspeaker
 * test, passed while the tone is playing.
 */
public class SoundTimerTask extends TimerTask {
    private final SoundTest test;
    private final int kind;

    public SoundTimerTask(SoundTest test, int kind) {
        this.test = test;
        this.kind = kind;
    }

    @Override
    public void run() {
        SoundTest player = SoundTest.instance;
        if (kind == 0) {
            player.setRoute(2);
        } else {
            int result = player.playing ? ResultTypeValue.EResultPass.getResultValue() : ResultTypeValue.EResultFail.getResultValue();
            TrueValueSDK.postTestResult(SoundTest.callback, DeviceTestType.ETestLoudSpeaker, result);
        }
    }
}
