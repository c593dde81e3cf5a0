/*
 * A platform Spinner listing every city from DataProvider.URI_CITY, header rows included, with
 * negative-id rows colored as headers and disabled. loadCity builds or refreshes the adapter and
 * selects the last position at which the user's city was bound; that position is static and shared
 * by all instances.
 */
package com.lannovel.ui.controls;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.database.DataProvider;

public class QSpinnerCity extends Spinner {
	private QSpinnerAdapter _adapter;
	private static int _iSelectionPos;
	
	public QSpinnerCity(Context context) {
		super(context);
 	}

	public QSpinnerCity(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QSpinnerCity(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public QSpinnerCity(Context context, AttributeSet attrs, int defStyle,
			int mode) {
		super(context, attrs, defStyle, mode);
	}

	public QSpinnerCity(Context context, int mode) {
		super(context, mode);
	}
	
	public void loadCity(Context context) {
		// No selection is passed, so all rows are listed and ordered by header_id descending, then
		// by name.
		Cursor cursor = context.getContentResolver().query(DataProvider.URI_CITY, 
				new String[] {"_id", "name" }, null, null, "header_id DESC, name ASC");
		
		if(_adapter != null)
			_adapter.changeCursor(cursor);
		else
			_adapter = new QSpinnerAdapter(context, cursor);
		setAdapter(_adapter);
		// On the first load no row has been bound yet, so this is 0 or whatever position an
		// earlier bind left.
		setSelection(_iSelectionPos);
	}
	
	public void setText(String text) {
		// Only the prompt changes; the selected row stays as it is.
		setPrompt(text);
	}
	
	public String getSelectedText() {
		// Reads the name column of the cursor at the selected position, so a row must be selected.
		return ((Cursor)getSelectedItem()).getString(_adapter._iName);
	}
	
	public void resetSelection(String text) {
		// setSelected changes only the view's selected state; the chosen position is left as it
		// is.
		setSelected(false);
		setPrompt(text);
 	}

	static class ViewHolder {
		TextView txtItem;
	}
	
	private static class QSpinnerAdapter extends CursorAdapter implements SpinnerAdapter {
		LayoutInflater inflater;
		int _iName;
		int _iId;
		int _iTxtColorHeader;
		int _iTxtColorNormal;

		public QSpinnerAdapter(Context context, Cursor c) {
			super(context, c);
			inflater = LayoutInflater.from(context);
			_iName = 1;
			_iId = 0;
			_iTxtColorHeader = context.getResources().getColor(R.color.header_blue_strip);
			_iTxtColorNormal = context.getResources().getColor(android.R.color.black);	
		}
		
		@Override
		public void bindView(View view, Context arg1, Cursor data) {
			ViewHolder holder = (ViewHolder)view.getTag();
			long id = data.getLong(_iId);
			if(id < 0)
				holder.txtItem.setTextColor(_iTxtColorHeader);
			else
				holder.txtItem.setTextColor(_iTxtColorNormal);

			// Each bind of the user's city row updates the shared static position that loadCity
			// selects next time.
			if(id == LannovelApplication._gUser._lCityId) 
				_iSelectionPos = data.getPosition();

			holder.txtItem.setText(data.getString(_iName));
			holder.txtItem.setTag(id);
		}
		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}
		
		@Override
		public boolean isEnabled(int position) {
			// Header rows have negative ids and are reported as disabled; areAllItemsEnabled
			// returning false makes the spinner honour this.
			return !(getItemId(position) < 0);
		}

		@Override
		public View newView(Context arg0, Cursor arg1, ViewGroup parent) {
			View v = inflater.inflate(R.layout.lay_spinner_item, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.txtItem = (TextView)v.findViewById(R.id.spinner_itemtext);
			v.setTag(holder);
			return v;
		}
	}
}
