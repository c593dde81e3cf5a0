/*
 * Lists cities from DataProvider.CITIES_URI in a sectioned RecyclerView and keeps the checked ids
 * in selectedCities. onCreate seeds that array from the "list" argument and reads the choice mode
 * and passedCities. onActivityCreated then starts loader 1 (all cities in the known header groups)
 * or, when passedCities is non-empty, loader 2 (the same cities restricted to those ids).
 * onLoadFinished passes each cursor to bindCursor, which counts rows per header_id and builds
 * section sizes and titles in CityGroup order for SelectCityAdapter. The menu's SearchView gets a
 * QueryTextListener, and reloadWithQuery restarts loading with a name filter. The host activity
 * must implement CitySelected.
 */
package com.lannovel.education.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lannovel.database.DataProvider;
import com.lannovel.education.adapters.SelectCityAdapter;
import com.lannovel.education.util.ItemOffsetProvider;
import com.lannovel.ui.RecyclerFragment;
import com.lannovel.ui.widget.ColorItemDecoration;
import com.lannovel.utils.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class SelectCityFragment extends RecyclerFragment implements LoaderManager.LoaderCallbacks<Cursor>
{
	public Context context;
	private static final String TAG = LogUtils.makeLogTag("SelectCityFragment");
	public CitySelected listener;
	public int cityChoiceMode;
	/**
	 * This field is static, so it is shared by every instance. It is 1 in choice mode 1 and 100
	 * otherwise.
	 */
	public static int maxSelection;
	/**
	 * The same instance is handed to every SelectCityAdapter built here, so selections set before
	 * a reload are still in it afterwards.
	 */
	public final SparseBooleanArray selectedCities = new SparseBooleanArray();
	public SearchView searchView;
	public ArrayList passedCities = new ArrayList();

	public SelectCityFragment()
	{
		new ArrayList();
	}

	/**
	 * Both loaders are destroyed first, because initLoader on an id that still exists reuses the
	 * old loader and ignores the new arguments. The adapter is cleared and progress is shown until
	 * the new cursor arrives.
	 */
	public static void reloadWithQuery(SelectCityFragment fragment, String query)
	{
		fragment.getLoaderManager().destroyLoader(1);
		fragment.getLoaderManager().destroyLoader(2);
		fragment.setRecyclerAdapter(null);
		fragment.setRecyclerShown(Boolean.valueOf(false), Boolean.valueOf(true));
		Bundle localBundle = new Bundle();
		localBundle.putString("_query", query);
		// Chooses between the loaders the same way onActivityCreated does.
		if ((fragment.passedCities != null) && (fragment.passedCities.size() > 0)) {
			fragment.getLoaderManager().initLoader(2, localBundle, fragment);
		} else {
			fragment.getLoaderManager().initLoader(1, localBundle, fragment);
		}
	}

	/**
	 * A null cursor leaves an empty list showing the empty-state title. Otherwise the cursor is
	 * split into sections and bound to a new adapter.
	 */
	public final void bindCursor(Cursor cursor)
	{
		setRecyclerShown(Boolean.valueOf(true), Boolean.valueOf(true));
		if (cursor == null)
		{
			setRecyclerAdapter(null);
			getString(2131756409);
			clearErrorState();
			String title = getString(2131756128);
            this.emptyState.setTitle(title);
			this.emptyState.setBtnVisibility(8);
			emptyState.setSubTitleVisibility(8);
			this.emptyState.setImageVisibility(8);
		}
		else
		{
			getString(2131756170);
			clearErrorState();
			String subtitle = getString(2131756128);
            this.emptyState.setTitle(subtitle);
			this.emptyState.setSubTitleVisibility(8);
			this.emptyState.setBtnVisibility(8);
			this.emptyState.setImageVisibility(8);

			SparseIntArray sectionMap = new SparseIntArray();
			if (cursor.getCount() != 0)
			{
				// Rewinds before the loop so every row is counted even if the cursor was already
				// moved.
				cursor.moveToPosition(-1);
				while (cursor.moveToNext())
				{
					// Column 2 is header_id in PROJECTION. For example, rows with header_ids 99,
					// 99, 0, 0, 0 give the counts {99:2, 0:3}.
					int headerId = cursor.getInt(2);
					int nSections = sectionMap.get(headerId);
					sectionMap.put(headerId, nSections + 1);
				}
			}
			int sectionCount = sectionMap.size();
			int[] sectionIndex = new int[sectionCount];
			String[] sectionTitle = new String[sectionCount];
			int offset = 0;
			if (sectionCount > 0)
			{
				// Walks the groups in declaration order, and each absent group shifts later groups
				// one slot left. With only header 0 present, POPULAR_CITIES raises offset to 1,
				// and ALL_CITIES lands at 1 - 1 = 0, giving sectionIndex [3] and sectionTitle
				// ["Cities from A-Z"]. This order matches the "header_id DESC" sort, so the
				// sections line up with the rows.
				for (CityGroup group : CityGroup.values())
				{
					int localIndex = sectionMap.indexOfKey(group.key);
					if (localIndex < 0)
					{
						offset++;
					}
					else
					{
						sectionIndex[(group.ordinal() - offset)] = sectionMap.get(group.key);
						sectionTitle[(group.ordinal() - offset)] = group.title;
					}
				}
			}
			SelectCityAdapter selectCityAdapter = new SelectCityAdapter(this.context, sectionIndex, sectionTitle, this.selectedCities);
			selectCityAdapter.swapCursor(cursor);
			setRecyclerAdapter(selectCityAdapter);
		}
	}

	// Returns a copy of the arguments with the LIKE pattern for the name filter appended.
	private static String[] withNameFilter(String[] selectionArgs, String query)
	{
		// Copies the arguments with one extra slot. The wildcards make the filter a substring
		// match, so "pun" becomes "%pun%".
		String[] args = Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
		args[selectionArgs.length] = "%" + query + "%";
		return args;
	}

	@Override
	public final Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle)
	{
		String queryFilter = null;
		if (bundle == null) {
			queryFilter = null;
		} else {
			queryFilter = bundle.getString("_query");
		}
		// Every query is limited to the header ids of the CityGroup values, so bindCursor only
		// ever sees known groups.
		String baseSelection = ProviderQuery.HEADER_SELECTION;
		String[] headerIndex = ProviderQuery.HEADER_IDS;
		switch (loaderId)
		{
			case 1:
				String selection = baseSelection;
				String[] selectionArgs = headerIndex;
				if (!TextUtils.isEmpty(queryFilter))
				{
					// The search text is bound as an argument, not concatenated into the SQL.
					selection = baseSelection + " AND name LIKE ?";
					selectionArgs = withNameFilter(headerIndex, queryFilter);
				}
				return new CursorLoader(getActivity(), DataProvider.CITIES_URI, ProviderQuery.PROJECTION, selection, selectionArgs, "header_id DESC, name ASC");

			case 2:
				String filteredSelection = baseSelection;
				String[] cityArgs = headerIndex;
				if (!TextUtils.isEmpty(queryFilter))
				{
					filteredSelection = baseSelection + " AND name LIKE ?";
					cityArgs = withNameFilter(headerIndex, queryFilter);
				}
				// Appends " AND _id IN (?,?,...)" with one placeholder per passed city, and adds
				// the city ids after the other arguments. With query "pun" and passedCities
				// ["4","9"], the selection is "header_id IN (?,?) AND name LIKE ? AND _id IN
				// (?,?)" with the arguments ["99","0","%pun%","4","9"].
				StringBuilder queryBuilder = new StringBuilder().append(filteredSelection);
				queryBuilder.append(" AND _id IN ");
				StringBuilder localInStringBuilder = new StringBuilder();
				localInStringBuilder.append("(");
				String[] inArgs = Arrays.copyOf(cityArgs, cityArgs.length + this.passedCities.size());
				int argIndex = cityArgs.length;
				Iterator localIterator = this.passedCities.iterator();
				while (localIterator.hasNext())
				{
					String passedCityId = (String)localIterator.next();
					localInStringBuilder.append("?").append(",");
					inArgs[argIndex++] = passedCityId;
				}
				// Removes the trailing comma. Loader 2 is only started when passedCities is
				// non-empty, so a comma is always there.
				localInStringBuilder.deleteCharAt(localInStringBuilder.length() - 1);
				queryBuilder.append(localInStringBuilder.append(")").toString());
				return new CursorLoader(getActivity(), DataProvider.CITIES_URI, ProviderQuery.PROJECTION, queryBuilder.toString(), inArgs, "header_id DESC, name ASC");
			default:
				// Any other loader id gets no loader.
				return null;
		}
	}

	@Override
	public final void onActivityCreated(Bundle paramBundle)
	{
		super.onActivityCreated(paramBundle);
		if ((this.passedCities != null) && (this.passedCities.size() > 0)) {
			// Null arguments mean the first load has no name filter.
			getLoaderManager().initLoader(2, null, this);
		} else {
			getLoaderManager().initLoader(1, null, this);
		}
		// Hides the list and shows progress until onLoadFinished binds a cursor.
		setRecyclerShown(Boolean.valueOf(false), Boolean.valueOf(true));
	}

	@Override
	public final void onAttach(Context context)
	{
		super.onAttach(context);
		// The cast throws ClassCastException unless the host implements CitySelected.
		this.listener = ((CitySelected)context);
		this.context = context;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		Bundle localBundle = getArguments();
		if (localBundle != null)
		{
			// A missing key reads as 0, which gives multi-select with a cap of 100.
			this.cityChoiceMode = getArguments().getInt("cityChoiceMode");
			ArrayList localArrayList = getArguments().getIntegerArrayList("list");
			if (localArrayList != null) {
				for (Iterator localIterator = localArrayList.iterator(); localIterator.hasNext();)
				{
					int i = ((Integer)localIterator.next()).intValue();
					this.selectedCities.put(i, true);
				}
			}
			maxSelection = this.cityChoiceMode != 1 ? 100 : 1;
			// May be null when the argument is absent. Null is treated like an empty list
			// everywhere it is checked.
			this.passedCities = localBundle.getStringArrayList("passedCities");
		}
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(2131558434, menu);
		MenuItem menuItem = menu.findItem(2131299172);
		if (menuItem != null)
		{
			this.searchView = ((SearchView)menuItem.getActionView());
			if (this.searchView != null)
			{
				this.searchView.setOnQueryTextListener(new QueryTextListener(this));
				// Shows the search field already expanded, while clearFocus below keeps it from
				// starting focused.
				this.searchView.setIconifiedByDefault(false);
				this.searchView.setIconified(false);
				this.searchView.setQueryHint(getString(2131756497));
				this.searchView.clearFocus();
				this.searchView.setGravity(Gravity.LEFT);
				EditText etMainText = (EditText)this.searchView.findViewById(2131300957);
				etMainText.setHintTextColor(getResources().getColor(2131100619));
				EditText cursor1 = (EditText)this.searchView.findViewById(2131300957);
				View cursor2 = this.searchView.findViewById(2131300952);
				cursor2.setBackgroundColor(getResources().getColor(2131100597));
				if (cursor1 != null)
				{
					try
					{
	                    // Sets the cursor drawable through a private TextView field. Any failure
	                    // is swallowed, leaving the default cursor in place.
	                    Field cursorField = TextView.class.getDeclaredField("mCursorDrawableRes");
	                    cursorField.setAccessible(true);
	                    cursorField.set(cursor1, 2131231207);
					}
					catch (Exception head)
					{
					}
				}
			}
		}
	}

	@Override
	public final void onLoaderReset(Loader<Cursor> paramLoader) {}

	@Override
	public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
	{
		Cursor localCursor = cursor;
		switch (loader.getId())
		{
			// Both loaders produce the same columns and are bound the same way.
			case 1:
			case 2:
				this.bindCursor(localCursor);
				break;
		}
	}

	@Override
	public final void onViewCreated(View paramView, Bundle paramBundle)
	{
		super.onViewCreated(paramView, paramBundle);
        // -1 is opaque white in ARGB.
        recyclerView.setBackgroundColor(-1);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        int i = getResources().getDimensionPixelSize(2131165596);
        ItemOffsetProvider localItemOffsetProvider = new ItemOffsetProvider();
		localItemOffsetProvider.spacing = i;
        localItemOffsetProvider.edgeSpacing = this.getResources().getDimensionPixelSize(2131165509);
        ColorItemDecoration localColorItemDecoration = new ColorItemDecoration(localItemOffsetProvider, this.getResources().getColor(2131100622));
        recyclerView.addItemDecoration(localColorItemDecoration);
		// An empty adapter with no sections is set so the list has an adapter before the first
		// cursor arrives.
		setRecyclerAdapter(new SelectCityAdapter(context, new int[0], new String[0], selectedCities));

        getString(2131756409);

        clearErrorState();
        String str1 = getString(2131756128);
        emptyState.setTitle(str1);
        emptyState.setSubTitleVisibility(8);
        emptyState.setBtnVisibility(8);
        emptyState.setImageVisibility(8);
	}

	/**
	 * SelectCityActivity implements these: it uses the first to return the result and the second
	 * to update its bottom bar.
	 */
	public static abstract interface CitySelected
	{
		public abstract void onCitiesConfirmed(SparseBooleanArray paramSparseBooleanArray, ArrayList cityIds);

		public abstract void onSelectionChanged(SparseBooleanArray paramSparseBooleanArray, ArrayList cities);
	}

	/**
	 * Declaration order sets the section order and must follow the "header_id DESC" sort. key is
	 * the header_id value stored in the database.
	 */
	public enum CityGroup
	{
		POPULAR_CITIES(99, "Popular Cites"),
		ALL_CITIES(0, "Cities from A-Z");

		private String title;
		private int key;

		CityGroup(int key, String title)
		{
			this.key = key;
			this.title = title;
		}
	}

	/**
	 * The static block builds HEADER_IDS by ordinal, giving ["99","0"], and HEADER_SELECTION as
	 * "header_id IN (?,?)". The placeholder count always equals the number of ids, so the two stay
	 * aligned.
	 */
	public static class ProviderQuery
	{
		public static final String HEADER_SELECTION;
		public static final String[] HEADER_IDS;
		public static final String[] PROJECTION = { "_id", "name", "header_id" };

		static
		{
			SelectCityFragment.CityGroup[] arrayOfCityGroup = SelectCityFragment.CityGroup.values();
			String[] arrayOfString = new String[arrayOfCityGroup.length];
            SelectCityFragment.CityGroup[] arrayOfCityGroup1 = arrayOfCityGroup;
            int i = arrayOfCityGroup1.length;

			int j = 0;
            SelectCityFragment.CityGroup localCityGroup;
			for (j = 0; j < i; j++)
			{
				localCityGroup = arrayOfCityGroup1[j];
				arrayOfString[localCityGroup.ordinal()] = String.valueOf(localCityGroup.key);
			}
			HEADER_IDS = arrayOfString;

			StringBuilder localStringBuilder1 = new StringBuilder().append("header_id IN (");
			int localStringBuilder = HEADER_IDS.length;
            StringBuilder localStringBuilder2 = new StringBuilder();
					int k=0;
					String str3;
					// With no groups the result would be "header_id IN ()".
					if (localStringBuilder == 0)
					{
						str3 = localStringBuilder2.toString();
					}
					else
					{
						while (k < localStringBuilder)
						{
							localStringBuilder2.append("?");
							if (k != localStringBuilder - 1) {
								localStringBuilder2.append(",");
							}
                            k++;
						}
						str3 = localStringBuilder2.toString();
					}
			HEADER_SELECTION = localStringBuilder1.append(str3).append(")").toString();
		}
	}
}
