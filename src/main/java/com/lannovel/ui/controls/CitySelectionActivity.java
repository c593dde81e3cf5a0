package com.lannovel.ui.controls;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.old.models.City;
import com.lannovel.old.models.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a city from the cities the app knows, filtered by what they type. The result
 * holds the city's id ("selected_city_id") and name ("selected_item").
 */
public class CitySelectionActivity extends AppCompatActivity
{
	public static final String EXTRA_SELECTED_CITY_ID = "selected_city_id";
	public static final String EXTRA_SELECTED_ITEM = "selected_item";

	public final ArrayList<Data> cities = new ArrayList<>();
	public final ArrayList<Data> shown = new ArrayList<>();
	public ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_selection);
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setTitle(R.string.select_city);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		List<Data> all = City.getCities(this);
		if (all != null)
		{
			for (Data city : all)
			{
				if (city.id > 0)
				{
					cities.add(city);
				}
			}
		}
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		ListView list = findViewById(R.id.city_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				selectCity(shown.get(position));
			}
		});
		EditText search = findViewById(R.id.city_search);
		search.addTextChangedListener(new TextWatcher()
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
				filter(s.toString());
			}
		});
		filter("");
	}

	/** Shows the cities whose name starts with (or, failing that, contains) query, ignoring case. */
	public void filter(String query)
	{
		String q = query.trim().toLowerCase();
		shown.clear();
		for (Data city : cities)
		{
			if (city.name != null && city.name.toLowerCase().startsWith(q))
			{
				shown.add(city);
			}
		}
		for (Data city : cities)
		{
			if (city.name != null && !city.name.toLowerCase().startsWith(q) && city.name.toLowerCase().contains(q))
			{
				shown.add(city);
			}
		}
		adapter.clear();
		for (Data city : shown)
		{
			adapter.add(city.name);
		}
		adapter.notifyDataSetChanged();
	}

	public void selectCity(Data city)
	{
		Intent result = new Intent();
		result.putExtra(EXTRA_SELECTED_CITY_ID, city.id);
		result.putExtra(EXTRA_SELECTED_ITEM, city.name);
		setResult(RESULT_OK, result);
		finish();
	}

	@Override
	public boolean onSupportNavigateUp()
	{
		finish();
		return true;
	}
}
