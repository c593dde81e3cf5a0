package com.lannovel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.old.models.Data;

import java.util.ArrayList;

/**
 * Rows of categories (or of one category's subcategories). Each row carries its Data as tag and
 * hands clicks to the listener.
 */
public class CategorySubcategoryAdapter extends BaseAdapter
{
	public final ArrayList<? extends Data> items;
	public final Context context;
	public final boolean categories;
	public final View.OnClickListener listener;

	public CategorySubcategoryAdapter(ArrayList<? extends Data> items, Context context, boolean categories, View.OnClickListener listener)
	{
		this.items = items != null ? items : new ArrayList<Data>();
		this.context = context;
		this.categories = categories;
		this.listener = listener;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return items.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView;
		if (row == null)
		{
			row = LayoutInflater.from(context).inflate(R.layout.category_list_row, parent, false);
		}
		Data data = items.get(position);
		((TextView) row.findViewById(R.id.category_name)).setText(data.name);
		row.setTag(data);
		row.setOnClickListener(listener);
		return row;
	}
}
