/*
 * Lists Data items (id and name), with a category icon glyph, a radio mark for the selected id and
 * prefix filtering. original_list keeps the full unfiltered items, because filtering clears the
 * adapter and re-adds only the matches. addAll replaces both the shown items and original_list.
 * Callers mark the selection with setselectedItembyID, and getView reads it each time a row is
 * drawn.
 */
package com.lannovel.old.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.RadioButton;

import com.lannovel.R;
import com.lannovel.old.models.Data;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.CategoryUtils;
import com.lannovel.old.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class DataAdapter extends ArrayAdapter<Data> {

	Context ctx;
	/**
	 * -1 means no selection, as long as no Data item has id -1.
	 */
	long selectedItemId = -1;
	/** Turned off by the unit dialog's preset list; no list of data rows reads it. */
	public static boolean paginationEnabled = true;
	private boolean mShowRadioButton = true;

	/** A list of data rows in the app's simple list-item layout. */
	public DataAdapter(Context context, List<Data> objects) {
		this(context, android.R.layout.simple_list_item_1, android.R.id.text1, objects);
	}

	public DataAdapter(Context context, int resource, int textViewResourceId, List<Data> objects) {
		super(context, resource, textViewResourceId, objects);
		this.ctx = context;
		// A separate copy, because ArrayAdapter's clear() during filtering empties the list it was
		// given.
		this.original_list = new ArrayList<Data>(objects);
	}

	public void setShowRadioButton(boolean mShowRadioButton) {
		this.mShowRadioButton = mShowRadioButton;
	}

	/**
	 * Exact, case-sensitive match on name over the shown items only; returns the first match, or
	 * -1 if none.
	 */
	public int getPositionByItem(String item) {
		int c = getCount();
		for (int i = 0; i < c; i++)
			if (getItem(i).name.equals(item))
				return i;

		return -1;
	}

	@Override
	public long getItemId(int position) {
		// Out-of-range positions give -1 instead of throwing.
		if (position >= 0 && position < getCount()) {
			Data d = getItem(position);
			return d.id;
		}
		return -1;
	}

	public int getPositionById(long item) {
		int c = getCount();
		for (int i = 0; i < c; i++)
			if (getItem(i).id == item)
				return i;

		return -1;
	}

	/**
	 * Clears the shown items, adds the new ones one by one, then stores a fresh copy as the
	 * unfiltered list.
	 */
	public void addAll(List<Data> items) {
		this.clear();
		this.original_list.clear();
		for (Data i : items)
			this.add(i);

		this.original_list = new ArrayList<Data>(items);

		notifyDataSetChanged();
	}

	List<Data> original_list;

	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {
			// Shared by both callbacks: performFiltering fills it on the filter thread, and
			// publishResults reads this field rather than results.values.
			List<Data> filtered = new ArrayList<Data>();

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				DataAdapter.this.clear();
				for (Data i : filtered) {
					DataAdapter.this.add(i);
				}
				DataAdapter.this.notifyDataSetChanged();
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				final FilterResults results = new FilterResults();
				filtered = new ArrayList<Data>();

				if (DataAdapter.this.original_list != null) {

					// Case-insensitive prefix match, so "ca" keeps "Cars" and "camera" but not
					// "Ice cream". An empty constraint restores the whole original_list (the same
					// list object).
					if (constraint.length() > 0) {
						for (Data i : DataAdapter.this.original_list) {
							if (i.name.toLowerCase().startsWith(constraint.toString().toLowerCase())) {
								filtered.add(i);
							}
						}
					} else
						filtered = DataAdapter.this.original_list;
				}

				results.count = filtered.size();
				results.values = filtered;
				return results;
			}

		};

		return filter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final View row;
		if (convertView == null) {
			final LayoutInflater vi = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = vi.inflate(R.layout.cat_subcat_list, parent, false);
		} else
			row = convertView;

		((TextViewCustom) row.findViewById(R.id.text)).setText(getItem(position).name.toString());

		// category icons are glyphs of the icon font
		final int index = GetDrawablePosition(String.valueOf(getItem(position).id));
		if (index != -1) {
			TextViewCustom txt = (TextViewCustom) row.findViewById(R.id.image);
			txt.setVisibility(View.VISIBLE);
			txt.setTextSize(35);
			txt.setTextColor(Color.BLACK);
			txt.setGravity(Gravity.CENTER);
			txt.setTypeface(UserUtils.getMyFontQFont(ctx));
			txt.setText(CategoryUtils.FONTS_ARRAY[index]);
		} else {
			((TextViewCustom) row.findViewById(R.id.image)).setVisibility(View.GONE);
		}

		final Data d = getItem(position);
		// Set on every bind because recycled rows keep the last checked state.
		if (d.id == selectedItemId)
			((RadioButton) row.findViewById(R.id.checkBox)).setChecked(true);
		else
			((RadioButton) row.findViewById(R.id.checkBox)).setChecked(false);

		// INVISIBLE keeps the button's space, so text stays aligned whether or not it is shown.
		if (mShowRadioButton)
			row.findViewById(R.id.checkBox).setVisibility(View.VISIBLE);
		else
			row.findViewById(R.id.checkBox).setVisibility(View.INVISIBLE);

		return row;
	}

	private int GetDrawablePosition(String i) {
		for (int j = 0; j < CategoryUtils.IDS_TEXT_ARRAY.length; j++)
			if (CategoryUtils.IDS_TEXT_ARRAY[j].equals(i))
				return j;
		return -1;
	}

	public void setselectedItembyID(long pos) {
		this.selectedItemId = pos;
	}

	/**
	 * Names come from original_list, so the current filter does not affect them; the list is empty
	 * when original_list is null.
	 */
	public ArrayList<String> getAllItemsStr() {
		final ArrayList<String> itemStr = new ArrayList<String>();
		if (original_list != null) {
			for (Data d : original_list) {
				itemStr.add(d.name);
			}
			return itemStr;
		} else
			return itemStr;
	}
}
