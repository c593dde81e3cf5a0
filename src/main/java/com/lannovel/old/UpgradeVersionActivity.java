/*
 * Prompts the user to upgrade and opens the store listing, and also holds a path that downloads an
 * APK, checks its signature against the installed app and launches the installer. onCreate sets a
 * shared flag marking the upgrade dialog as shown, then posts doneVersionChecking to the UI
 * thread. The prompt appears only when external storage is mounted; answering No, lacking storage,
 * or leaving for the store all end in finish. The overridden finish returns _iResultCode to the
 * caller and clears the version-available flag unless the installer was launched.
 */
package com.lannovel.old;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.Handlers;
import com.lannovel.old.utils.Utils;

import java.io.File;
import java.util.Arrays;

public class UpgradeVersionActivity extends BaseActivity {

	/**
	 * Download callbacks created in startUpdation; cancelDownload calls stop on them.
	 */
	Handlers.FileDownloadHandler handler;

	Dialog uploadDialog;
	public static final int REQ_UPGRADE = 333;
	/**
	 * Stays RESULT_CANCELED unless a download completes and passes the signature check; finish
	 * reports it to the caller.
	 */
	private int _iResultCode = Activity.RESULT_CANCELED;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.loading);
		// Recorded in an app-wide flag before the check begins.
		LannovelApplication._bUpgradeDlgShown.set(true);
		checkVersions();
	}

	boolean newVersionAvailable;

	public void checkVersions() {
		// Posted rather than called directly, so the check runs in a later pass of the UI thread's
		// queue.
		uiThread.post(new Runnable() {
			@Override
			public void run() {

				doneVersionChecking();
			}
		});
	}

	public void cancelDownload(View view) {
		if (uploadDialog != null) {
			uploadDialog.dismiss();
		}
		// stop task for ever
		handler.stop();

	}

	public void doneVersionChecking() {
		// Both answers lead to finish: Yes through openPlayStoreForUpgrade posted to the UI
		// thread, No directly.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String popupTxt = KeyValue.getUpgradeVersionPopupTxt(mContext);
			DialogRepo.showAlert(this,
					"Lannovel",
					popupTxt,
					"Yes",
					"No",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							uiThread.post(new Runnable() {
								@Override
								public void run() {
									openPlayStoreForUpgrade();

								}
							});
						}
					},
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
		} else {
			Toast.makeText(this, "Please mount SD card to download updated version", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	private void openPlayStoreForUpgrade() {
		try {
			// The market: URI targets the store app; if starting it throws, the web listing opens
			// instead, and finally closes this screen either way.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lannovel")));
		} catch (Exception e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.lannovel")));
		} finally {
			finish();
		}
	}

	@SuppressWarnings("deprecation")
	public void startUpdation() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(R.layout.download_progress, null);
		Display display = getWindowManager().getDefaultDisplay();
		uploadDialog = new Dialog(this);
		// Not cancelable, so only cancelDownload or a download callback dismisses it.
		uploadDialog.setCancelable(false);
		uploadDialog.setContentView(popView);
		ProgressBar progressBar = (ProgressBar) popView.findViewById(R.id.upload_meter);
		// The dialog spans the full display width and wraps its content height.
		uploadDialog.getWindow().setLayout(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		uploadDialog.setTitle("Downloading...");
		uploadDialog.show();
		handler = new Handlers.FileDownloadHandler() {
			public void onError(Exception ex) {
				if (uploadDialog != null) {
					uploadDialog.dismiss();
				}
				// dont trigger error if handler is stopped
				if (!stopped) {
					triggerErrorText(ex);
					ex.printStackTrace();
				}
				finish();
			}

			public void onComplete() {
				if (uploadDialog != null) {
					uploadDialog.dismiss();
				}
				if (!stopped) {
					uiThread.post(new Runnable() {
						@Override
						public void run() {
							// The file must exist, carry this package name and match the installed
							// signatures, or the activity finishes with RESULT_CANCELED.
							if (!isSignedLikeThisApp(downloadfile)) {
								finish();
								return;
							}
							_iResultCode = Activity.RESULT_OK;
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(downloadfile), "application/vnd.android.package-archive");
							startActivity(intent);
							finish();
						}
					});
				}
			}

			@Override
			public void notifyChange(int sent) {
				// Progress is in the downloader's units, since setSize sets the bar's maximum from
				// the same source.
				progressBar.setProgress(sent);
			}

			@Override
			protected void setSize(int total) {
				progressBar.setMax(total);
			}
		};

		File cacheDir = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			cacheDir = new File(Environment.getExternalStorageDirectory(), "lannovel/images");
		}

		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		// Saved as a file named update under lannovel/images on external storage.
		handler.downloadfile = new File(cacheDir, "update");
		AsyncRequest.doDownload("http://services.classifieds.example/api?method=getApp", "GET", null, handler);
	}

	private boolean isSignedLikeThisApp(File apk) {
		if (apk == null || !apk.exists()) {
			return false;
		}
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		// Rejects archives that cannot be parsed, have no signatures or belong to another package.
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the signatures pairwise in order, so both arrays must have
			// the same length and order.
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void finish() {
		Intent ret = new Intent();
		setResult(_iResultCode, ret);
		// Any exit other than a launched installer clears the version-available flag through
		// Utils.
		if (_iResultCode == RESULT_CANCELED) {
			Utils.setVersionAvailable(mContext, false);
		}
		super.finish();
	}

}
