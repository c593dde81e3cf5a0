/*
 * Starts the upgrade screen from the held activity with startActivityForResult and request code
 * 333, so its result comes back to that activity's onActivityResult.
 */
package com.lannovel.old.utils;

import android.app.Activity;
import android.content.Intent;

import com.lannovel.old.UpgradeVersionActivity;

class UpgradeActivityRunnable implements Runnable {
	private final Activity activity;

	UpgradeActivityRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, UpgradeVersionActivity.class);
		activity.startActivityForResult(intent, 333);
	}
}
