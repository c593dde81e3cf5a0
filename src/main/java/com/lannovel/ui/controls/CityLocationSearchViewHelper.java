package com.lannovel.ui.controls;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;

/**
 * The search field a city or locality list shows in its action bar. Each change of the text goes
 * to the screen's onQueryChanged; the menu offers a clear item while there is text.
 */
public class CityLocationSearchViewHelper
{
	/** The screen that lists what the search filters. */
	public interface SearchViewInterface
	{
		void onQueryChanged(String query);
	}

	public final AppCompatActivity activity;
	public final SearchViewInterface searchViewInterface;
	public EditText searchText;
	/** The current query, as the screen last set it. */
	public String query;
	public String searchQuery;

	public <A extends AppCompatActivity & SearchViewInterface> CityLocationSearchViewHelper(A activity)
	{
		this.activity = activity;
		this.searchViewInterface = activity;
	}

	public void showSearchBar(String hint)
	{
		searchText = new EditText(activity);
		searchText.setHint(hint);
		searchText.setSingleLine(true);
		searchText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				searchViewInterface.onQueryChanged(s.toString());
			}
		});
		ActionBar actionBar = activity.getSupportActionBar();
		if (actionBar != null)
		{
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setCustomView(searchText);
			actionBar.setDisplayShowCustomEnabled(true);
		}
	}

	private String currentQuery()
	{
		return !TextUtils.isEmpty(query) ? query : searchQuery;
	}

	/** Adds the clear item while there is a query. */
	public void populateMenu(Menu menu)
	{
		menu.removeItem(R.id.search_clear);
		if (!TextUtils.isEmpty(currentQuery()))
		{
			menu.add(Menu.NONE, R.id.search_clear, Menu.NONE, R.string.clear)
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
	}

	/** Clears the query when item is the clear item. */
	public boolean onClearSelected(MenuItem item)
	{
		if (item.getItemId() != R.id.search_clear)
		{
			return false;
		}
		if (searchText != null)
		{
			searchText.setText("");
		}
		return true;
	}
}
