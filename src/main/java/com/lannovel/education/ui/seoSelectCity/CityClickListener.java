package com.lannovel.education.ui.seoSelectCity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannovel.education.models.seoSelectCityPage.City;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.util.ArrayList;

/**
 * A tap on a city (or country) of the picker: it is selected and the colleges of the course in
 * the selected places open in the listing (colleges of India in cities, study abroad colleges in
 * countries).
 */
public class CityClickListener implements View.OnClickListener {

    public final SeoSelectCityAdapter adapter;
    public final int position;
    public final CityViewHolder holder;

    public CityClickListener(SeoSelectCityAdapter adapter, int position, CityViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        City city = (City) adapter.filteredCities.get(position);
        city.setSelected(Boolean.TRUE);
        holder.checkBox.setChecked(true);

        SelectCitySeoActivity activity = (SelectCitySeoActivity) adapter.context;
        ArrayList<String> seoNames = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (Object item : adapter.cities) {
            City selected = (City) item;
            if (selected.getSelected()) {
                seoNames.add(selected.getSeoString());
                names.add(selected.getName());
            }
        }
        Bundle params = activity.buildBrowseBundle();
        if (activity.isStudyAbroad) {
            params.putLong("catId", 31102L);
            params.putStringArrayList("seoSelectedCountriesList", seoNames);
            params.putStringArrayList("countryList", names);
        } else {
            params.putLong("catId", 194L);
            params.putBoolean("isFromCollege", true);
            params.putStringArrayList("seoSelectedCitiesList", seoNames);
            params.putStringArrayList("cityList", names);
        }
        params.putInt("categoryId", activity.courseCategoryId);
        Intent intent = SearchAndBrowseActivity.createSearchV3Intent(activity);
        intent.putExtra("from", "browse");
        intent.putExtra("launchTime", System.currentTimeMillis());
        intent.putExtra("params", params).putExtra("self", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
