/*
 * Records a video with the back camera, shows a thumbnail of the result and returns the file path
 * to the caller. onCreate checks a permission set that differs from API 33 onward. It either
 * builds the UI at once or requests permissions under code 1002, and onRequestPermissionsResult
 * builds the UI once they are granted. The SurfaceHolder callbacks open, configure and release the
 * camera, and the record button's clicks go to a RecordButtonClickListener that receives this
 * activity. stopAndShowThumbnail, also called from onPause, and surface loss both swap the preview
 * for the thumbnail panel, whose handlers play, return or discard the file.
 */
package com.lannovel.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.lannovel.R;
import com.lannovel.escrow.utils.RuntimePermissions;
import com.lannovel.old.ui.TextViewCustom;

import java.io.File;
import java.io.IOException;

public class VideoCaptureActivity extends Activity implements
		SurfaceHolder.Callback {
	public Camera camera;
	public boolean isPreviewing;
	public MediaRecorder mediaRecorder;
	public SurfaceView surfaceView;
	public SurfaceHolder surfaceHolder = null;
	public ImageButton recordButton;
	public FrameLayout container;
	public ImageView thumbnailView;
	public TextViewCustom timerText;
	/**
	 * stopAndShowThumbnail and surfaceDestroyed both check this flag and clear it before stopping,
	 * so between them a recording is stopped at most once.
	 */
	public boolean isRecording = false;
	public boolean hasUploaded = false;
	public int elapsedSeconds = 0, elapsedMinutes = 0;
	/**
	 * This is the output file that the thumbnail, playback and upload paths read. stopRecording
	 * deletes it when stopping fails.
	 */
	public File videoFile;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_options_video);
		// From API 33 the check needs CAMERA, RECORD_AUDIO and the three READ_MEDIA permissions.
		// Below API 33 it needs CAMERA, RECORD_AUDIO and both external storage permissions. If any
		// one is missing, the matching RuntimePermissions array is requested.
		boolean hasPermission;
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
				&& (ContextCompat.checkSelfPermission(this,
						Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)
				&& (ContextCompat.checkSelfPermission(this,
						Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED)
				&& (ContextCompat.checkSelfPermission(this,
						Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED)
				&& (ContextCompat.checkSelfPermission(this,
						Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED))
				: ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
						&& (ContextCompat.checkSelfPermission(this,
								Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)
						&& (ContextCompat.checkSelfPermission(this,
								Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ContextCompat
								.checkSelfPermission(this,
										Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))) {
			hasPermission = true;
		} else {
			hasPermission = false;
		}
		if (hasPermission) {
			initViews();
			resetUi();
		} else {
			String[] strArr;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				strArr = RuntimePermissions.VIDEO_PERMISSIONS_API_33;
			} else {
				strArr = RuntimePermissions.VIDEO_PERMISSIONS;
			}
			// The request code 1002 must match the check at the top of onRequestPermissionsResult,
			// or the result is ignored.
			ActivityCompat.requestPermissions(this, strArr,
					1002);
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Leaving the screen during a recording stops the recorder and shows the thumbnail, so
		// recording does not continue while paused.
		if (isRecording) {
			stopAndShowThumbnail();
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != 1002) {
			return;
		}
		// If any permission is denied, a short message is shown and the activity closes without
		// setting a result.
		if (RuntimePermissions.allGranted(grantResults)) {
			initViews();
			resetUi();
		} else {
			Toast.makeText(this, 2131758889, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public final void onResume() {

		super.onResume();
	}

	/**
	 * Resets and then releases the recorder and drops the reference. Repeated calls therefore do
	 * nothing, and stopRecording's finally block can call it unconditionally.
	 */
	public final void releaseRecorder() {
		if (mediaRecorder != null) {
			// clear recorder configuration
			mediaRecorder.reset();
			// release the recorder object
			mediaRecorder.release();
			mediaRecorder = null;
		}
	}

	public final void initViews() {
		container = (FrameLayout) findViewById(R.id.surface_container);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);

		recordButton = (ImageButton) findViewById(R.id.record_button);
		recordButton
				.setOnClickListener(new RecordButtonClickListener(VideoCaptureActivity.this));

		timerText = (TextViewCustom) findViewById(R.id.time_text);

		thumbnailView = (ImageView) findViewById(R.id.thumb);

		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// This setting is deprecated and ignored from API 11 on, where the surface type is set
		// automatically.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public final void stopRecording() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		try {
			// MediaRecorder.stop throws a RuntimeException when no valid data was captured, for
			// example when stopped right after start. The unusable file is then deleted, and
			// stopAndShowThumbnail detects this and resets the UI.
			mediaRecorder.stop();
		} catch (RuntimeException e) {
			if (videoFile != null && videoFile.exists()) {
				boolean deleted = videoFile.delete();
				if (deleted) {
					videoFile.getAbsolutePath();
				}
			}
		} finally {
			releaseRecorder();
		}

	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// A running preview is halted before the orientation and the fixed 320x240 preview size
		// are applied, and it is restarted on the new surface below.
		if (isPreviewing) {
			camera.stopPreview();
		}
		camera.setDisplayOrientation(90);

		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(320,240);

		camera.setParameters(parameters);

		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			// A null callback still starts one focus pass. isPreviewing is set only after the
			// preview has started, so on IOException it keeps its earlier value.
			camera.autoFocus(null);
			isPreviewing = true;
		} catch (IOException e) {
			String mess = e.getMessage();
			Toast.makeText(getApplicationContext(), "Camera preview not available!",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		// CAMERA_FACING_BACK is passed as a camera index, so this opens camera id 0. A null result
		// shows a message and finishes the activity.
		camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
		if (camera != null) {
			Camera.Parameters params = camera.getParameters();
			camera.setParameters(params);
			camera.setDisplayOrientation(90);
			params.getFocusMode();
		} else {
			Toast.makeText(getApplicationContext(), "Camera not available!",
					Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		// When the surface goes away during a recording, the recording is stopped here and the
		// thumbnail panel is shown in place of the preview.
		if (isRecording) {
			isRecording = false;
			stopRecording();
			surfaceView.setVisibility(View.GONE);
			recordButton.setVisibility(View.GONE);
			timerText.setVisibility(View.GONE);
			container.setVisibility(View.VISIBLE);
			Bitmap tbitmap = ThumbnailUtils.createVideoThumbnail(
					videoFile.getAbsolutePath(), 2);
			if (tbitmap != null) {
				thumbnailView.setImageBitmap(tbitmap);
			}
		}

		// Surface will be destroyed when we return, so stop the preview.
		if (camera != null) {
			// lock() takes the camera back in case it was unlocked for MediaRecorder, before the
			// preview stops and the camera is released. Clearing the field makes the next
			// surfaceCreated open the camera again.
			camera.lock();
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * FileProvider builds a content URI under the custom authority. getUriForFile throws
	 * IllegalArgumentException if the file lies outside the provider's configured paths.
	 */
	public void playPreview(View v) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri videoUri = FileProvider.getUriForFile(VideoCaptureActivity.this, getString(R.string.authority_provider_custom),
						videoFile);
		intent.setDataAndType(videoUri, "video/mp4");
		startActivity(intent);
	}

	/**
	 * Returns RESULT_OK with the file path, a source tag and an mp4 MIME type for the caller to
	 * read.
	 */
	public void uploadVideo(View v) {
		Intent result = new Intent();
		result.putExtra("source", "camera_video");
		result.putExtra("file", videoFile.getPath());
		result.putExtra("mimeType", "video/mp4");
		setResult(RESULT_OK, result);
		finish();
	}

	/**
	 * Returns from the thumbnail panel to the live preview. The recorded file stays on disk and
	 * videoFile still points to it; cancelUplaod does the same.
	 */
	public void cancelRecording(View v) {
		resetUi();
		container.setVisibility(View.GONE);
	}

	/**
	 * Shows the preview controls and resets the timer to zero. Hiding the thumbnail panel is left
	 * to callers.
	 */
	public final void resetUi() {

		surfaceView.setVisibility(View.VISIBLE);
		recordButton.setVisibility(View.VISIBLE);
		timerText.setVisibility(View.VISIBLE);
		elapsedMinutes = 0;
		elapsedSeconds = 0;
		timerText.setText("00:00");

	}

	public void cancelUplaod(View v) {
		resetUi();
		container.setVisibility(View.GONE);
	}

	@SuppressWarnings("deprecation")
	public final void stopAndShowThumbnail() {
		if (isRecording) {
			isRecording = false;
			recordButton.setImageResource(R.drawable.button_video_record);
			stopRecording();
			if (videoFile == null || !videoFile.exists()) {
				resetUi();
				return;
			}
			container.setVisibility(View.VISIBLE);
			Bitmap tbitmap = ThumbnailUtils.createVideoThumbnail(
					videoFile.getAbsolutePath(), 2);
			if (tbitmap != null) {
				thumbnailView.setImageBitmap(tbitmap);
			}
			surfaceView.setVisibility(View.GONE);
			recordButton.setVisibility(View.GONE);
			timerText.setVisibility(View.GONE);
		}
	}

}
