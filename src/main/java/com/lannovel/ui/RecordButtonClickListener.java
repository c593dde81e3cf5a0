package com.lannovel.ui;

import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.lannovel.R;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * The record button of the video screen: starts recording from the camera into a new file of the
 * app's cache and runs the timer, or stops the recording and shows its thumbnail.
 */
public class RecordButtonClickListener implements View.OnClickListener
{
	public final VideoCaptureActivity activity;
	public final Handler timer = new Handler(Looper.getMainLooper());

	public RecordButtonClickListener(VideoCaptureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		if (activity.isRecording)
		{
			timer.removeCallbacksAndMessages(null);
			activity.stopAndShowThumbnail();
		}
		else if (startRecording())
		{
			activity.isRecording = true;
			activity.recordButton.setImageResource(R.drawable.button_video_stop);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			timer.postDelayed(tick, 1000);
		}
	}

	public boolean startRecording()
	{
		if (activity.camera == null)
		{
			return false;
		}
		activity.videoFile = new File(activity.getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
		MediaRecorder recorder = new MediaRecorder();
		activity.mediaRecorder = recorder;
		try
		{
			activity.camera.unlock();
			recorder.setCamera(activity.camera);
			recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
			recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
			recorder.setOutputFile(activity.videoFile.getAbsolutePath());
			recorder.setPreviewDisplay(activity.surfaceHolder.getSurface());
			recorder.setOrientationHint(90);
			recorder.prepare();
			recorder.start();
			return true;
		}
		catch (IOException | RuntimeException e)
		{
			activity.releaseRecorder();
			Toast.makeText(activity, R.string.video_recording_failed, Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	public final Runnable tick = new Runnable()
	{
		@Override
		public void run()
		{
			if (!activity.isRecording)
			{
				return;
			}
			activity.elapsedSeconds++;
			if (activity.elapsedSeconds == 60)
			{
				activity.elapsedSeconds = 0;
				activity.elapsedMinutes++;
			}
			activity.timerText.setText(String.format(Locale.ROOT, "%02d:%02d", activity.elapsedMinutes, activity.elapsedSeconds));
			timer.postDelayed(this, 1000);
		}
	};
}
