package com.lannovel.ui.myads;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rows of a list of the user's ads or alerts. While the next page is loading the list ends in
 * a progress row.
 *
 * @param <T> the type of the rows
 */
public abstract class AdListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/** The kinds of rows. */
	public enum ITEM_TYPE
	{
		LIST_ITEM, PAGINATION_PROGRESS, CREATE_ALERT;

		public int getType()
		{
			return ordinal();
		}

		public static ITEM_TYPE getItemType(int type)
		{
			return values()[type];
		}
	}

	/** True while the next page is loading: the list shows a progress row after its rows. */
	public boolean isLoading;
	public boolean mRequestNextPage;

	public abstract void setItems(ArrayList<T> items);

	/** Counts of the rows by category, for lists that show them; none by default. */
	public void setCategoryCounts(HashMap categoryCounts)
	{
	}

	public void setLoading(boolean loading)
	{
		isLoading = loading;
		mRequestNextPage = loading;
	}

	/** Called once the data session holds the list's rows (hasData false when there are none). */
	public void onDataAvailable(boolean hasData)
	{
		notifyDataSetChanged();
	}
}
