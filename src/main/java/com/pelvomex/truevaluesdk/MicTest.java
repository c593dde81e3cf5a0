/*
 * Checks the microphone by recording: run sets a 5000 ms duration, passes the license check and
 * calls startRecording. startRecording configures a MediaRecorder on the mic, starts it and
 * schedules a WifiTimeoutTask with 1 once the duration has passed. An unlicensed run reports an
 * unknown server result through the callback instead.
 */
package com.pelvomex.truevaluesdk;

import android.media.MediaRecorder;

import androidx.fragment.app.FragmentActivity;

import com.pelvomex.truevaluesdk.ValueEnumConstants.DeviceTestType;
import com.pelvomex.truevaluesdk.ValueEnumConstants.ServerTypeValue;
import com.lannovel.ui.postadv2.escrow.SyncAndScanFragment;

import java.io.IOException;
import java.util.Timer;

import tasks.WifiTimeoutTask;

public class MicTest {

    public MediaRecorder recorder;
    public boolean recording;
     public SyncAndScanFragment callback;
     public FragmentActivity hostActivity;
    /**
     * Delay in milliseconds before the task scheduled by startRecording runs; run sets it to 5000
     * before each recording.
     */
    public int durationMs;
    public FragmentActivity activity;


    public final void startRecording() {
        // Setter order follows MediaRecorder's state rules: the source first, then the output
        // format, then the output file and encoder, all before prepare.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setOutputFile("/sdcard/test.mp3");
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            // throws IOException
            recorder.prepare();
            System.out.println("working in mRecorder " + "1");
        }   catch (IOException e) {
            // A failed prepare is only logged; start below then throws, and its catch releases the
            // recorder.
            System.out.println("prepare() failed" + e.getMessage());
        }
        try {
            // throws IllegalStateException
            recorder.start();
            // The flag and the timer are set only after start returns, so a failed start schedules
            // nothing and reports no result.
            recording = true;
            new Timer().schedule(new WifiTimeoutTask(this, 1), durationMs);
            System.out.println("working in mRecorder " + "1");
        } catch (Exception e) {
            System.out.println("the exception caught in start recording   " + recorder);
            recorder.release();
        }
    }

    public final void run() {
        int dur = 5000;
         durationMs = dur;
        try {
            if (TrueValueSDK.validateLicense(hostActivity, activity).equalsIgnoreCase("true")) {
                startRecording();
            } else {
                System.out.println("error in validating license   ");
                callback.onServerTestResult(DeviceTestType.ETestMicRecorded,ServerTypeValue.EResultUnKnown);
                return;
            }
        } catch (Exception e) {
            System.out.println("Exception in checking validation   " + e);
        }
    }
}
