package com.lannovel.education.studyAbroad.countrySelectionPage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lannovel.education.models.seoSelectCityPage.City;

import java.util.ArrayList;

/**
 * A tap on a country of the study abroad country picker: the country is selected and goes back
 * to the caller as the "cityList" of countries to browse (with an empty "list" of city ids).
 */
public class CountrySelectionClickListener implements View.OnClickListener
{
    public final CountrySelectionAdapter adapter;
    public final int position;
    public final CountrySelectionViewHolder holder;

    public CountrySelectionClickListener(CountrySelectionAdapter adapter, int position, CountrySelectionViewHolder holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        City country = (City) adapter.cities.get(position);
        country.setSelected(Boolean.TRUE);
        holder.checkBox.setChecked(true);
        ArrayList<String> countries = new ArrayList<>();
        for (Object item : adapter.cities)
        {
            if (((City) item).getSelected())
            {
                countries.add(((City) item).getSeoString());
            }
        }
        Activity activity = (Activity) adapter.context;
        Intent result = new Intent();
        result.putIntegerArrayListExtra("list", new ArrayList<Integer>());
        result.putStringArrayListExtra("cityList", countries);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
