/*
 * Runs a loudspeaker check by playing a bundled sound clip. The constructor stores the callback
 * and the clip id in static fields and sets up a static shared instance. After the license check,
 * run stops any clip on that shared instance, routes audio to the earpiece and plays the clip,
 * then schedules two SoundTimerTasks at one second and a SoundStopTask at four seconds. setRoute
 * picks the earpiece, loudspeaker or headset, and playSong raises music volume to maximum before
 * starting a MediaPlayer. Failures in routing or playing report a loudspeaker failure.
 */
package com.pelvomex.truevaluesdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.fragment.app.FragmentActivity;

import com.pelvomex.truevaluesdk.ValueEnumConstants.DeviceTestType;
import com.pelvomex.truevaluesdk.ValueEnumConstants.ResultTypeValue;
import com.pelvomex.truevaluesdk.ValueEnumConstants.ServerTypeValue;
import com.lannovel.ui.postadv2.escrow.SyncAndScanFragment;

import java.util.Timer;
import java.util.TimerTask;

import tasks.SoundStopTask;
import tasks.SoundTimerTask;

public class SoundTest {
	/**
	 * Set when playSong starts a clip; while it is true, playSong stops the clip instead of
	 * playing.
	 */
	public boolean playing = false;
	public MediaPlayer player;
	/**
	 * Raw resource id of the clip, shared by all instances and set again by every constructor.
	 */
	public static int songId;
	/**
	 * Shared instance that run drives; it is built by setAndroidContext with the no-argument
	 * constructor, so its hostActivity stays null.
	 */
	public static SoundTest instance;
	/**
	 * Static, so each new SoundTest replaces it, and the latest callback receives results from
	 * every instance, the shared one included.
	 */
	public static SyncAndScanFragment callback;
	public AudioManager audioManager = null;
	public FragmentActivity hostActivity;

	public FragmentActivity activity;

	public SoundTest(FragmentActivity con, SyncAndScanFragment callback, FragmentActivity hostActivity) {
		this.activity = con;
		SoundTest.callback = callback;
		this.hostActivity = hostActivity;
		SoundTest.songId = R.raw.speaker_test;
		System.out.println("value is in   " + SoundTest.songId);
		setAndroidContext(con);
		
		// Always true here, because the field starts null; setAndroidContext fills in only the
		// shared instance's field.
		if (audioManager == null) {
			audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		}
	}
	
	/**
	 * Creates the shared instance on first use and then, on every call, points it at the given
	 * activity; its audio manager is fetched only once.
	 */
	private void setAndroidContext(FragmentActivity instance) {
		if (SoundTest.instance == null) {
			SoundTest.instance = new SoundTest();
		}
		SoundTest.instance.activity = instance;

		if (SoundTest.instance.audioManager == null) {
			SoundTest.instance.audioManager  = (AudioManager) instance.getSystemService(Context.AUDIO_SERVICE);
		}
	}
	
	// route 1: earpiece, 2: loudspeaker, anything else: headset
	public final void setRoute(int route) {
		try {
			PackageManager pm = activity.getPackageManager();
			boolean telephony = pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
			// Without telephony the route is left unchanged and no failure is reported.
			if (!telephony) {
				return;
			}

			System.out.println("the value of instance are2   " + instance + "   " + SoundTest.songId);
			if (route == 1) {
				audioManager.setMode(AudioManager.MODE_IN_CALL);

				audioManager.setSpeakerphoneOn(false);
				audioManager.setRouting(AudioManager.MODE_IN_CALL, AudioManager.ROUTE_EARPIECE, -1);
			}   else if (route == 2)  {
				audioManager.setMode(AudioManager.MODE_NORMAL);
				audioManager.setSpeakerphoneOn(true);
				audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_SPEAKER, -1);
				System.out.println("the value of instance are3   " + instance + "   " + SoundTest.songId);
			}   else {
				audioManager.setMode(AudioManager.MODE_NORMAL);
				audioManager.setSpeakerphoneOn(false);
				audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_HEADSET, -1);
			}
			System.out.println("the value of instance are4   " + instance + "   " + SoundTest.songId);
		} catch (Exception e) {
			callback.onTestResult(DeviceTestType.ETestLoudSpeaker,ResultTypeValue.EResultFail);
			return;
		}
	}

	public final void run() {
		Context con;
		con = activity;
		try {
			if (TrueValueSDK.validateLicense(hostActivity, con).equalsIgnoreCase("true")) {
				try {

					// These calls act on the shared instance, not on this; an exception from them
					// is swallowed, and the timer tasks below are scheduled regardless.
					instance.stopSong();
					instance.setRoute(1);
					instance.playSong();
				} catch (Exception e) {
				}
				Timer timer = new Timer();
				// Both SoundTimerTasks get this object and run one second after scheduling, with 0
				// and 1, on separate Timers, so their relative order isn't fixed.
				TimerTask t = new SoundTimerTask(this, 0);
				timer.schedule(t, 1000);
				timer = new Timer();
				t = new SoundTimerTask(this, 1);
				timer.schedule(t, 1000);
				timer = new Timer();
				// Scheduled at 4000 ms, three seconds after the two timer tasks.
				t = new SoundStopTask();
				timer.schedule(t, 4000);
			} else {
				System.out.println("error in validating license   ");
				callback.onServerTestResult(DeviceTestType.ETestLoudSpeaker, ServerTypeValue.EResultUnKnown);
				return;
			}
		} catch (Exception e) {
			System.out.println("Exception in checking validation   " + e);
		}
	}

	/**
	 * Used by setAndroidContext to build the shared instance, which then gets its activity and
	 * audio manager there.
	 */
	public SoundTest() {
	}


	public final void playSong() {
		// Example: a second playSong call while the clip is playing stops it rather than starting
		// another one.
		if (playing) {
			stopSong();
		}	else {
			try {
				int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
				System.out.println("the song id for playing is  " + songId);
				// MediaPlayer.create returns null when it can't build a player; in that case the
				// next call throws, and the catch reports a failure.
				player = MediaPlayer.create(activity, songId);
				player.setLooping(false);
				player.start();
				player.setOnCompletionListener(new DialogHost(this));
				playing = true;
			} catch (Exception e)	{
				e.printStackTrace();
				System.out.println("exception in playing song  " + e);
				callback.onTestResult(DeviceTestType.ETestLoudSpeaker,ResultTypeValue.EResultFail);
				return;
			}
		}
	}

	public final void stopSong() {
		try {
			System.out.println("StopSpeakerTest: mMediaPlayer: null");
			// When no player exists this throws NullPointerException, which the catch absorbs, so
			// run can call stopSong before anything has played.
			player.stop();
			player.release();
			player = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
