/*
 * A RecyclerView adapter that keeps the full city list passed in and a filtered copy that drives
 * the rows. Each row shows the name, a checkbox from the city's selected flag, and a flag image
 * only when a URL is present. Tapping a row goes to a CityClickListener given this adapter, the
 * position and the holder. filterCities rebuilds the filtered copy by case-insensitive substring
 * match and redraws the whole list.
 */
package com.lannovel.education.ui.seoSelectCity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.education.models.seoSelectCityPage.City;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SeoSelectCityAdapter extends RecyclerView.Adapter
{
    public final List cities;
    public final ArrayList filteredCities;
    public final Context context;
    public final Integer limit = 200;

    public SeoSelectCityAdapter(final Context context, final List cities)
    {
        this.context = context;
        LayoutInflater.from(context);
        this.cities = cities;
        filteredCities = new ArrayList<>();
        // The filtered copy starts with every city. cities is kept by reference, so later changes
        // to it reach the rows only after filterCities runs.
        filteredCities.addAll(this.cities);
    }

    @Override
    public int getItemViewType(final int position)
    {
        // The layout id doubles as the view type, which lets onCreateViewHolder inflate viewType
        // directly.
        return R.layout.city_list_item;
    }

    @Override
    public int getItemCount()
    {
        return filteredCities.size();
    }

    @Override
    public long getItemId(final int i)
    {
        // Ids are positions in the filtered list, so the same city gets a different id after
        // filtering.
        return i;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = layoutInflater.inflate(viewType, parent, false);
        CityViewHolder holder = new CityViewHolder(rowView);
        holder.flagImageView = rowView.findViewById(R.id.flagImageView);
        // The flag starts hidden; onBindViewHolder shows it only when a URL exists.
        holder.flagImageView.setVisibility(View.GONE);
        holder.nameTextView = rowView.findViewById(R.id.textView);
        holder.checkBox = rowView.findViewById(android.R.id.checkbox);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        String cityName = ((City) filteredCities.get(position)).getName();
        CityViewHolder viewHolder = (CityViewHolder) holder;
        viewHolder.nameTextView.setText(cityName);
        Boolean selected = ((City) filteredCities.get(position)).getSelected();
        // setChecked takes a primitive boolean, so each City must have a non-null selected flag.
        viewHolder.checkBox.setChecked(selected);
        String flagUrl = ((City) filteredCities.get(position)).getFlagUrl();
        LannovelImageView flagImageView = viewHolder.flagImageView;
        // Visibility is set in both branches because recycled holders keep the state from their
        // previous row.
        if (flagUrl != null) {
            flagImageView.setVisibility(View.VISIBLE);
            flagImageView.loadImage(((City) filteredCities.get(position)).getFlagUrl());
        } else
            flagImageView.setVisibility(View.GONE);
        // A new listener is bound on every bind. Its position indexes filteredCities, not the full
        // list.
        viewHolder.itemView.setOnClickListener(new CityClickListener(this, position, viewHolder));
    }

    public void filterCities(String query)
    {
        // Both the query and each name are lowercased with the default locale. For example, "Del"
        // matches "New Delhi". The query must not be null.
        query = query.toLowerCase(Locale.getDefault());
        filteredCities.clear();
        // An empty query restores the full list instead of matching every name.
        if (query.length() == 0)
        {
            filteredCities.addAll(cities);
        }
        else
        {
            for (Object city : cities)
            {
                if (((City) city).getName().toLowerCase(Locale.getDefault()).contains(query))
                {
                    filteredCities.add(city);
                }
            }
        }
        // Rebinds every row because the filtered contents may have changed completely.
        notifyDataSetChanged();
    }
}
