/*
 * Lists saved alerts, each showing its text, creation day and month, and a premium logo for paid
 * alerts, using a view holder per row. mData is the same list handed to ArrayAdapter, so
 * remove(int) and clearItems edit the shown items directly and then notify the view. The second
 * constructor also stores a count map and switches layout to REPLY_LAYOUT.
 */
package com.lannovel.old.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lannovel.R;
import com.lannovel.old.models.AlertModel;
import com.lannovel.old.ui.TextViewCustom;

import java.util.ArrayList;
import java.util.HashMap;

public class MyAlertAdapter extends ArrayAdapter<AlertModel> {
	static public final int DEFAULT_LAYOUT = 1;
	static public final int REPLY_LAYOUT = 2;
	/**
	 * When dest is 4, the date is hidden and the title padded; this is applied only when a row is
	 * first inflated.
	 */
	public int dest = -1;
	int layout = DEFAULT_LAYOUT;

	public class AlertHolder {
		public TextViewCustom txt;
		public TextViewCustom date;
		public LinearLayout editOptions;
		public Button convertToAd;
		public Button view;
	};

	LayoutInflater inflator;
	HashMap<Long, Integer> countMap;
	private ArrayList<AlertModel> mData;

	public MyAlertAdapter(Context context, int resource, ArrayList<AlertModel> objects) {
		super(context, resource, objects);
		mData = objects;
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public MyAlertAdapter(Context context, int resource, ArrayList<AlertModel> objects, HashMap<Long, Integer> counts) {
		super(context, resource, objects);
		mData = objects;
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		countMap = counts;
		layout = REPLY_LAYOUT;
	}

	@Override
	public long getItemId(int position) {
		AlertModel obj = getItem(position);
		// Row ids are alert ids, so list callbacks get the alertId rather than the position.
		return obj.alertId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlertHolder aholder;
		final AlertModel model = getItem(position);

		if (convertView == null) {

			aholder = new AlertHolder();
			convertView = inflator.inflate(R.layout.my_alert_in_list, null);

			aholder.txt = (TextViewCustom) convertView.findViewById(R.id.thetitle);
			aholder.date = (TextViewCustom) convertView.findViewById(R.id.date);
			aholder.editOptions = (LinearLayout) convertView.findViewById(R.id.edit_options);
			aholder.convertToAd = (Button) convertView.findViewById(R.id.toadbutton);
			aholder.view = (Button) convertView.findViewById(R.id.viewbutton);

			convertView.setTag(aholder);
			if (dest == 4) {
				aholder.date.setVisibility(View.GONE);
				aholder.txt.setPadding(0, 15, 0, 15);

			}

		} else {
			aholder = (AlertHolder) convertView.getTag();
		}

		String alertText = model.alertText;
		aholder.txt.setText(alertText);

		// created is in seconds
		long millis = model.created * 1000L;

		aholder.date.setText("Created on: " + DateFormat.format("dd MMM ", millis));

		// Only "1" shows the premium logo; "0", any other value or a null value clears the
		// drawable so recycled rows do not keep it.
		if (model != null && model.isPaidAlert != null) {
			aholder.editOptions.setTag(model);
			if (model.isPaidAlert.equals("0")) {
				aholder.date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			else if (model.isPaidAlert.equals("1")) {
				aholder.date.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bgs_premium_p_logo, 0, 0, 0);
			}
			else
				aholder.date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		else
			aholder.date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

		return convertView;
	}

	public void addItems(ArrayList<AlertModel> newItems) {
		for (AlertModel d : newItems) {
			// Each add is followed by a single notifyDataSetChanged for the whole batch.
			add(d);
		}
		notifyDataSetChanged();
	}

	public void remove(int pos) {
		// Out-of-range indexes are ignored.
		if ((pos >= 0) && (pos < mData.size())) {
			mData.remove(pos);
			notifyDataSetChanged();
		}
	}

	public void clearItems() {
		mData.clear();
		notifyDataSetChanged();
	}
}
