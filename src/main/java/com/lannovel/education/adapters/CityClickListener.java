package com.lannovel.education.adapters;

import android.view.View;
import android.widget.Toast;

import com.lannovel.education.ui.SelectCityFragment;

/**
 * A tap on a city of the education city picker: the city is selected or deselected, and the
 * screen hears of the new selection. With single choice a new city replaces the selected one;
 * otherwise no more than the fragment's maximum can be selected.
 */
public class CityClickListener implements View.OnClickListener {

    public final SelectCityAdapter adapter;
    public final int cityId;
    public final CityViewHolder holder;
    public final String cityName;

    public CityClickListener(SelectCityAdapter adapter, int cityId, CityViewHolder holder, String cityName) {
        this.adapter = adapter;
        this.cityId = cityId;
        this.holder = holder;
        this.cityName = cityName;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectedItems.get(cityId)) {
            adapter.selectedItems.delete(cityId);
            adapter.items.remove(cityName);
        } else {
            if (SelectCityFragment.maxSelection == 1) {
                adapter.selectedItems.clear();
                adapter.items.clear();
            } else if (adapter.selectedItems.size() >= SelectCityFragment.maxSelection) {
                Toast.makeText(v.getContext(), "You can select up to " + SelectCityFragment.maxSelection + " cities", Toast.LENGTH_SHORT).show();
                return;
            }
            adapter.selectedItems.put(cityId, true);
            adapter.items.add(cityName);
        }
        adapter.notifyDataSetChanged();
        adapter.citySelectedListener.onSelectionChanged(adapter.selectedItems, adapter.items);
    }
}
