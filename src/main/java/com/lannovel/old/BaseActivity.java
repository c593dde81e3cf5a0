/*
 * Base for the app's screens, handling shared activity setup and a price-range filter. onCreate
 * titles the action bar and creates pendingFilters, onPostCreate wires an optional
 * swipe-to-refresh view, and pause, resume and destroy update visibleState and post work to the UI
 * thread. The range seek bar callback turns the chosen bounds into a label and a query string,
 * saved into the FilterModel, pendingFilters and KeyValue storage. On resume, the alerts screen
 * alone may show a stored message dialog, limited by a remaining count and a minimum gap.
 */
package com.lannovel.old;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.models.FilterModel;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.RangeSeekBar;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.myalerts.MyAlertsActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import listeners.DialogDismissListener;
import com.lannovel.old.InterstitialShowRunnable;

public abstract class BaseActivity extends BaseJsonActivity implements RangeSeekBar.OnRangeSeekBarChangeListener<Long> {
	public static String userTag;
	public ProgressDialog progressDialog2;
	public static boolean isUserFlagged;
	/**
	 * Filters waiting to be applied, keyed by server_send_key, each mapping to a list of views
	 * whose text is the value to send; created in onCreate, so it is null before then.
	 */
	public HashMap pendingFilters;
	public SwipeRefreshLayout swipeRefreshLayout;
	public String currentValue;
	public final Handler handler = new Handler();

	@Override
	public final void onRangeSeekBarValuesChanged(RangeSeekBar rangeSeekBar, Number number, Number number2, double mini, double max) {
		// The seek bar must report Long values; any other number type makes these casts throw.
		Long minPrice = (Long) number;
		Long maxPrice = (Long) number2;
		String str = String.valueOf(minPrice);
		String label = "10 CR";
		String minLabel;
		// The label is chosen by digit count. Example: 250000 has 6 digits and gives 2 L, or 2.5 L
		// when mini is 50000 and the second digit is not 0; 15000000 gives 1.5 CR; 9 digits give
		// 10 CR; other lengths keep the raw digits.
		switch (str.length()) {
			case 6:
				label = (new StringBuilder()).append(str.substring(0, 1)).append(" L").toString();
				if (mini == 50000D && !str.substring(1, 2).equals("0"))
					label = (new StringBuilder()).append(str.substring(0, 1)).append(".").append(str.substring(1, 2)).append(
							" L").toString();
				minLabel = label;
				break;

			case 7:
				label = (new StringBuilder()).append(str.substring(0, 2)).append(" L").toString();
				if (mini == 50000D && !str.substring(2, 3).equals("0"))
					label = (new StringBuilder()).append(str.substring(0, 2)).append(".").append(str.substring(2, 3)).append(
							" L").toString();
				minLabel = label;
				break;

			case 8:
				if (!str.substring(1, 2).equals("0")) {
					minLabel = (new StringBuilder()).append(str.substring(0, 1)).append(".").append(str.substring(1, 2)).append(
							" CR").toString();
					break;
				}
				minLabel = (new StringBuilder()).append(str.substring(0, 1)).append(" CR").toString();
				break;
			case 9:
				minLabel = label;
				break;
			default:
				if (minPrice.longValue() == 0L)
					str = "0";
				minLabel = str;
				break;
		}
		String maxText = String.valueOf(maxPrice);
		String maxLabel = maxText;
		// Same digit-count rules as the lower bound; a length outside 6 to 9 keeps the raw digits
		// set above.
		switch (maxText.length()) {
			case 6:
				maxLabel = (new StringBuilder()).append(maxText.substring(0, 1)).append(" L").toString();
				if (mini == 50000D && !maxText.substring(1, 2).equals("0"))
					maxLabel = (new StringBuilder()).append(maxText.substring(0, 1)).append(".").append(maxText.substring(1, 2)).append(" L").toString();
				break;
			case 7:
				maxLabel = (new StringBuilder()).append(maxText.substring(0, 2)).append(" L").toString();
				if (mini == 50000D && !maxText.substring(2, 3).equals("0"))
					maxLabel = (new StringBuilder()).append(maxText.substring(0, 2)).append(".").append(maxText.substring(2, 3)).append(" L").toString();
				break;
			case 8:
				if (!maxText.substring(1, 2).equals("0"))
					maxLabel = (new StringBuilder()).append(maxText.substring(0, 1)).append(".").append(maxText.substring(1, 2)).append(" CR").toString();
				else
					maxLabel = (new StringBuilder()).append(maxText.substring(0, 1)).append(" CR").toString();
				break;
			case 9:
				maxLabel = "10 CR";
				break;
		}
       
        // The seek bar's tag must be the label view it updates, and that view's tag must be a
        // FilterModel with at least two child_values.
        TextViewCustom priceDownTv = (TextViewCustom) rangeSeekBar.getTag();
        // This textview contains value that will be used for querying
        //Todo: Usage of hardcoded value
        TextViewCustom orTv = new TextViewCustom(this, null, 0);

        // With the upper thumb at the top of the range, the query's upper part is -1 and the label
        // gains a plus sign; otherwise both bounds are sent, with a lower bound of 0 sent as -1.
        // Example: 250000 and 15000000 below the top give 250000,15000000 and Price range : 2.5 L
        // to 1.5 CR.
        if (maxPrice.longValue() == max && (minPrice.longValue() != 0L || minPrice.longValue() != mini)) {
            orTv.setText(String.valueOf(minPrice) + ",-1");
            priceDownTv.setText("Price range : " + minLabel + " to " + maxLabel + "+");
        }
        else if (maxPrice.longValue() == max && minPrice.longValue() == mini) {
            orTv.setText("-1" + "," + "-1");
            priceDownTv.setText("Price range : " + minLabel + " to " + maxLabel + "+");
        }
        else {
            if (minPrice.longValue() == 0L) {
                minPrice = Long.valueOf("-1");
            }
            orTv.setText(minPrice + "," + String.valueOf(maxPrice));
            priceDownTv.setText("Price range : " + minLabel + " to " + maxLabel);
        }

        //Todo: Usage of hardcoded value
        FilterModel tags_holder = (FilterModel) priceDownTv.getTag();
        // child_values take minPrice after the -1 substitution but the real maxPrice, so they can
        // differ from the query text.
        tags_holder.child_values[0] = String.valueOf(minPrice);
        tags_holder.child_values[1] = String.valueOf(maxPrice);
        priceDownTv.setTag(tags_holder);

        ArrayList arraylist = new ArrayList();
        orTv.setTag(tags_holder);
        arraylist.add(orTv);
        tags_holder.server_send_key_child_attr = (String) orTv.getText();
        // put replaces any earlier list for the same key, so each filter keeps only its latest
        // range, and the same text is also persisted under that key.
        pendingFilters.put(tags_holder.server_send_key, arraylist);
        KeyValue.insertKeyValue(currentActivity, tags_holder.server_send_key, orTv.getText().toString());

    }



	@Override
	public void goBack(View view) {
		onBackPressed();
	}

	@Override
	public final void notifyLanguageChanged() {
		runOnUiThread(new ErrorRetryListener(this, 1));
	}

	@Override
	public final void showProgress(String message) {
		runOnUiThread(new InterstitialShowRunnable(25, this, message));
	}
	
	public final void refreshUiNow() {
		runOnUiThread(new ErrorRetryListener(this, 0));
	}

	/** Hook of screens that do more on the way back (the language screen returns where it came from). */
	protected void onBackNavigation() {
	}

	@Override
	public void onBackPressed() {
		openHomePage();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		try {
			// A missing component only leaves the title unchanged; labelRes above 0 means the
			// activity declared its own label.
			ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(),
					PackageManager.GET_META_DATA);

			ActionBar supportActionBar = getSupportActionBar();
			if (supportActionBar != null) {
				if (info.labelRes > 0)
					supportActionBar.setTitle(info.labelRes);
				else
					supportActionBar.setTitle(getString(R.string.app_name));
			}
		} catch (PackageManager.NameNotFoundException nnfe) {
		}
		visibleState = 1;
		LannovelApplication application = (LannovelApplication) getApplication();
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		new ArrayList();
		pendingFilters = new HashMap();
	}

	@Override
	protected void onDestroy() {
		notifyLanguageChanged();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Marks the screen as not visible before posting the same UI-thread work that onDestroy
		// posts.
		visibleState = 0;
		notifyLanguageChanged();
	}

	

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The swipe_container view is optional; screens without it get no refresh handling.
		swipeRefreshLayout =(SwipeRefreshLayout) findViewById(R.id.swipe_container);
		if(swipeRefreshLayout!=null)
		{
			swipeRefreshLayout.setColorSchemeColors( getResources().getColor(R.color.LannovelBlue),
					getResources().getColor(R.color.LannovelRed));
			swipeRefreshLayout.setOnRefreshListener(new ItemScrollListener(this));
		}
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		visibleState = 1;
		getApplicationContext();
		isUserFlagged = UserUtils.isUserFlagged();
		// Only the alerts screen runs the stored-message check; any exception inside, such as a
		// non-numeric msg_count or l_msg_shown, is swallowed and ends the check.
		if (this instanceof MyAlertsActivity) {

			try {
				Calendar cal = Calendar.getInstance();
				final Dialog activeDialog;
				// This local hides the currentValue field and is reused for each stored setting in
				// turn; msg_type only needs to exist.
				String currentValue = KeyValue.getValue(currentActivity, "msg_type");
				if (currentValue != null) {
					currentValue = KeyValue.getValue(currentActivity, "msg_count");
					final int alertCount;
					if (!TextUtils.isEmpty(currentValue))
						alertCount = Integer.parseInt(currentValue);
					else
						alertCount = 0;
					currentValue = KeyValue.getValue(currentActivity, "msg_duration");
					final float flotTimeGap;
					// msg_duration is a number of days that may be fractional; an unparsable value
					// counts as 0, so the message then shows on every resume while the count
					// lasts.
					if (!TextUtils.isEmpty(currentValue)) {
						float floatValue;
						try {
							floatValue = Float.parseFloat(currentValue);
						} catch (Exception exception) {
							floatValue = 0.0F;
						}
						flotTimeGap = floatValue;
					} else {
						flotTimeGap = 0.0F;
					}
					// Only shown when a message duration is set
					if (!TextUtils.isEmpty(currentValue) && alertCount > 0) {

						currentValue = KeyValue.getValue(currentActivity, "l_msg_shown");

						final long lastTimeAlertShown;
						if (!TextUtils.isEmpty(currentValue))
							lastTimeAlertShown = Long.parseLong(currentValue);
						else
							lastTimeAlertShown = 0L;
						// Days become milliseconds: a gap of 0.5 needs more than 43200000 ms,
						// about 12 hours, since the last showing.
						if (cal.getTimeInMillis() - lastTimeAlertShown > (long) (flotTimeGap * (1000F * 60F * 60F * 24F))) {
							currentValue = KeyValue.getValue(currentActivity, "msg_title");

							String msgDesc = KeyValue.getValue(currentActivity, "msg_desc");
							if (progressDialog2 != null && progressDialog2.isShowing()) {
								progressDialog2.dismiss();
								progressDialog2 = null;
							}
							activeDialog = new Dialog(this, R.style.ThemeWithCorners);
							activeDialog.setContentView(R.layout.activity_message);
							TextViewCustom btnTxt = (TextViewCustom) activeDialog.findViewById(R.id.btn_txt);
							TextViewCustom titleTxt = (TextViewCustom) activeDialog.findViewById(R.id.title_txt);
							TextViewCustom msgTxt = (TextViewCustom) activeDialog.findViewById(R.id.msg_txt);
							titleTxt.setText(currentValue);
							msgTxt.setText(msgDesc);
							btnTxt.setText(R.string.ok);

							currentValue = KeyValue.getValue(currentActivity, "is_home");
							// is_home missing or 0 gives a button that dismisses the dialog, 1
							// hands it to ViewHandler, and any other value leaves the button
							// without a click listener.
							if (currentValue == null || currentValue.equals("0")) {
								btnTxt.setOnClickListener(new DialogDismissListener(activeDialog, 1));
							} else if (currentValue.equals("1")) {
								btnTxt.setOnClickListener(new ViewHandler(this, activeDialog));
							}

							activeDialog.show();
							// Each showing uses up one of the count and restarts the gap timer;
							// for example msg_count 3 becomes 2, and l_msg_shown becomes the
							// current time.
							KeyValue.insertKeyValue(currentActivity, "msg_count", String.valueOf(alertCount - 1));
							KeyValue.insertKeyValue(currentActivity, "l_msg_shown", String.valueOf(cal.getTimeInMillis()));
						}
					}
				}
			} catch (Exception exception) {
			}
		}
	}
	
}
