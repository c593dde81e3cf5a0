/*
 * Binds category rows from a cursor with name and gid columns, reusing each row's views through a
 * ViewHolder stored as the view's tag. Each text view also carries the gid and name as tags, so a
 * click handler can read them without the cursor.
 */
package com.lannovel.old.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.lannovel.R;

public class CategoryAdapter extends CursorAdapter {
	LayoutInflater inflater;
	int _iName;
	int _iGId;

	static class ViewHolder {		
		TextViewCustom txtSubcat;
	}

	public CategoryAdapter(Context context, Cursor c) {
		super(context, c);
		inflater = LayoutInflater.from(context);
		// Column indexes come from the constructor's cursor, so a swapped-in cursor must keep the
		// same columns.
		_iName = c.getColumnIndex("name");
		_iGId = c.getColumnIndex("gid");		
	}

	public void bindView(View view, Context context, Cursor c) {
		ViewHolder holder = (ViewHolder) view.getTag();
		
		holder.txtSubcat.setText(c.getString(_iName));		
		holder.txtSubcat.setTag(R.id.ad_id, c.getLong(_iGId));
		holder.txtSubcat.setTag(R.id.ad_title, c.getString(_iName));
		
	}

	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View v = inflater.inflate(R.layout.browse_row_list_new, parent, false);
		
		ViewHolder holder  = new ViewHolder();
		holder.txtSubcat = (TextViewCustom) v.findViewById(R.id.txtSubCat);		
		v.setTag(holder);		
		return v;
	}
}
