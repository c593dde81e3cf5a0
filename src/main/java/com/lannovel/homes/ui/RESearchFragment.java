package com.lannovel.homes.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.homes.adapters.REAutoSuggestionsAdapter;
import com.lannovel.homes.models.REAutoSuggestItems;
import com.lannovel.homes.persistence.REPreferenceManager;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * The real-estate search of a city: a search box over the recent searches (kept in
 * "re_search_history", cleared from their header). A search typed or picked is remembered and
 * opens the real-estate listings of the city for the category and listing type the home screen
 * chose.
 */
public class RESearchFragment extends Fragment implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener
{
	/** The most recent searches shown. */
	public static final int MAX_RECENTS = 10;

	public CardFormWatcher cardFormWatcher;
	public String propertyType;
	public String propertyOptionSelectedItem;
	public long cityId;
	public String cityName;
	public EditText searchInput;
	public ListView suggestionList;
	public REAutoSuggestionsAdapter adapter;
	public REPreferenceManager preferenceManager;

	public interface OnFragmentInteractionListener
	{
	}

	/** A row of the list: the recent-searches header or one recent search. */
	public static class SuggestItem implements REAutoSuggestItems
	{
		public final String text;
		public final boolean header;

		public SuggestItem(String text, boolean header)
		{
			this.text = text;
			this.header = header;
		}

		@Override
		public String getType()
		{
			return null;
		}

		@Override
		public int getImgResId()
		{
			return android.R.drawable.ic_menu_recent_history;
		}

		@Override
		public String getContentForListItem()
		{
			return text;
		}

		@Override
		public boolean isHeader()
		{
			return header;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null)
		{
			propertyType = arguments.getString("propertyType");
			propertyOptionSelectedItem = arguments.getString("propertyOptionSelectedItem");
			cityId = arguments.getLong("cityId", 0);
			cityName = arguments.getString("cityName");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_re_search, container, false);
		preferenceManager = REPreferenceManager.getInstance(getActivity());
		searchInput = (EditText) rootView.findViewById(R.id.re_search_input);
		searchInput.setHint(getString(R.string.re_search_hint) + (cityName == null ? "" : " " + cityName));
		searchInput.setOnEditorActionListener(this);
		suggestionList = (ListView) rootView.findViewById(R.id.re_search_suggestions);
		adapter = new REAutoSuggestionsAdapter();
		adapter.inflater = inflater;
		adapter.activity = getActivity();
		adapter.resf = this;
		adapter.items = getRecentItems();
		suggestionList.setAdapter(adapter);
		suggestionList.setOnItemClickListener(this);
		return rootView;
	}

	/** The recent searches, newest first, under their header; none gives an empty list. */
	public final ArrayList getRecentItems()
	{
		ArrayList<REAutoSuggestItems> items = new ArrayList<>();
		ArrayList<String> recents = getRecents();
		if (!recents.isEmpty())
		{
			items.add(new SuggestItem(getString(R.string.clear_recents), true));
			for (String recent : recents)
			{
				items.add(new SuggestItem(recent, false));
			}
		}
		return items;
	}

	public final ArrayList<String> getRecents()
	{
		ArrayList<String> recents = new ArrayList<>();
		String history = preferenceManager.preferences.getString("re_search_history", null);
		if (history != null)
		{
			for (String entry : Arrays.asList(history.split("##--&&")))
			{
				if (!TextUtils.isEmpty(entry))
				{
					recents.add(entry);
				}
			}
		}
		return recents;
	}

	public final void clearRecents()
	{
		preferenceManager.saveSearchHistory(null);
		adapter.items = getRecentItems();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		REAutoSuggestItems item = (REAutoSuggestItems) adapter.getItem(position);
		if (!item.isHeader())
		{
			search(item.getContentForListItem());
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN)
		{
			return true;
		}
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
		{
			search(v.getText().toString());
			return true;
		}
		return false;
	}

	/**
	 * Remembers the search (newest first, at most MAX_RECENTS) and opens the listings of the city
	 * for it; an empty search does nothing.
	 */
	public final void search(String query)
	{
		query = query == null ? "" : query.trim();
		if (query.isEmpty())
		{
			return;
		}
		LinkedHashSet<String> history = new LinkedHashSet<>();
		history.add(query);
		for (String recent : getRecents())
		{
			if (history.size() >= MAX_RECENTS)
			{
				break;
			}
			history.add(recent);
		}
		preferenceManager.saveSearchHistory(history);

		Intent intent = SearchAndBrowseActivity.createSearchV3Intent(getActivity());
		Bundle params = new Bundle();
		params.putLong("catId", 20);
		intent.putExtra("params", params);
		Bundle extras = new Bundle();
		extras.putString("category", propertyType);
		extras.putString("for", propertyOptionSelectedItem);
		extras.putString("auto_suggest", query);
		extras.putLong("cityId", cityId);
		extras.putString("cityName", cityName);
		if (cardFormWatcher != null)
		{
			cardFormWatcher.applyFilters(extras);
		}
		intent.putExtras(extras);
		preferenceManager.removeSNBFilters();
		startActivity(intent);
	}
}
