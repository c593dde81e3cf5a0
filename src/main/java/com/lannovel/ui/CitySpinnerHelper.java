package com.lannovel.ui;

import android.app.Activity;
import android.content.Context;

import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.adapters.DataAdapter;
import com.lannovel.old.models.City;
import com.lannovel.old.models.Data;
import com.lannovel.old.utils.UserUtils;

import java.util.List;

/**
 * The city setting of the notification settings screen: the spinner lists the cities, shows the
 * user's city, and picking one makes it the user's city (the city notifications are about).
 */
public class CitySpinnerHelper implements SpinnerCustom.SpinnerCustomItemSelected
{
	public final Activity activity;
	public final SpinnerCustom spinner;

	public CitySpinnerHelper(Activity activity, SpinnerCustom spinner)
	{
		this.activity = activity;
		this.spinner = spinner;
	}

	public void loadCities(Context context)
	{
		List<Data> cities = City.getCities(context);
		spinner.setSingleDataAdapter(new DataAdapter(context, android.R.layout.simple_list_item_1, android.R.id.text1, cities));
		spinner.setOnItemSelected(this);
		spinner.setSelectedById(UserUtils.getUserCityId(), false);
	}

	@Override
	public void itemSelected(SpinnerCustom spinner, Object item, long id)
	{
		UserUtils.setCityId(id, activity);
		if (item instanceof Data)
		{
			UserUtils.setCity(((Data) item).name);
		}
	}
}
