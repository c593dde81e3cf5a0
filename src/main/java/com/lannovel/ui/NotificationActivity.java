/*
 * Hosts PushNotificationFragment in the fragment container and adds a "mark all read" action to
 * the options menu. The action appears only when the fragment asks for it through
 * showActionButton. When the fragment manager already holds a fragment under TAG, for example
 * after recreation, that instance is reused and replaced back into the container.
 */
package com.lannovel.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.R;
import com.lannovel.old.BaseActivity;
import com.lannovel.utils.LogUtils;

public class NotificationActivity extends BaseActivity {

	public PushNotificationFragment pushNotificationFragment;
	/**
	 * Serves both as the log tag and as the fragment tag used for lookup and replace.
	 */
	public static final String TAG = LogUtils.makeLogTag("NotificationActivity");

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2131492946);

		getSupportActionBar().setElevation(0.0F);

		// Returns null on a fresh start, so a new fragment is created below.
		pushNotificationFragment = (PushNotificationFragment) getSupportFragmentManager()
				.findFragmentByTag(TAG);

		if (pushNotificationFragment == null) {
			pushNotificationFragment = new PushNotificationFragment();
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Using the same tag lets the lookup above find this fragment after recreation.
		transaction.replace(R.id.fragment_container, pushNotificationFragment, TAG);
		transaction.commit();

	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(2131558430, menu);

		MenuItem item = menu.findItem(R.id.mark_all_read);

		// The action shows only when the fragment exists, is not detached and has showActionButton
		// set. A change to that flag takes effect only when the menu is created again.
		boolean showButton = pushNotificationFragment != null && !pushNotificationFragment.isDetached()
				&& pushNotificationFragment.showActionButton;

		item.setVisible(showButton);

		if (showButton) {
			// The action view is styled only when it is a present TextView.
			TextView button = (TextView) item.getActionView();

			if (button != null) {
				button.setAllCaps(false);
				button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimension(2131165792));
				button.setTextColor(getResources().getColor(2131100618));
				button.setText(2131758696);
				// Width is capped at 280 pixels; longer text is cut with an ellipsis on a single
				// line.
				button.setMaxWidth(280);
				button.setEllipsize(TextUtils.TruncateAt.END);
				button.setSingleLine(true);

				button.setTypeface(null, Typeface.BOLD);

				int horizontalPadding = getResources().getDimensionPixelSize(2131165692);
				button.setPadding(horizontalPadding, 0, horizontalPadding, 0);

				button.setOnClickListener(new com.lannovel.education.studyAbroad.homePage.ClickActionHandler(this, 25));
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			// Up closes this screen instead of navigating to a parent.
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
