/*
 * Binds City rows to a RecyclerView: each position reads the City at that index of cities to fill
 * a name, a checkbox state and an optional flag image, and attaches a click listener that receives
 * the adapter, the position and the holder. The caller must set the public context and cities
 * fields before the list is shown, since no constructor sets them.
 */
package com.lannovel.education.studyAbroad.countrySelectionPage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.education.models.seoSelectCityPage.City;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;
import java.util.List;

public class CountrySelectionAdapter extends RecyclerView.Adapter
{
    public Integer defaultViewType;
    public Context context;
    public List    items;
    public ArrayList cities;

    @Override
    public final int getItemCount ()
    {
        cities.size();
        return cities.size();
    }

    /**
     * The returned layout id doubles as the view type, and onCreateViewHolder inflates viewType
     * directly, so every row uses this one layout.
     */
    @Override
    public final int getItemViewType (int position)
    {
        return R.layout.study_abroad_select_country_row_item;
    }

    @Override
    public final void onBindViewHolder (RecyclerView.ViewHolder viewHolder, int position)
    {
        String name = ((City) cities.get(position)).getName();
        ((CountrySelectionViewHolder) viewHolder).nameView.setText(name);

        boolean b = ((City) cities.get(position)).getSelected();
        ((CountrySelectionViewHolder) viewHolder).checkBox.setChecked(b);
        // Both branches set visibility because holders are recycled: a holder that hid the flag
        // for one country must show it again for the next.
        if (((City) cities.get(position)).getFlagUrl() != null)
        {
            ((CountrySelectionViewHolder) viewHolder).flagView.setVisibility(View.VISIBLE);
            ((CountrySelectionViewHolder) viewHolder).flagView.loadImage(((City) cities.get(position)).getFlagUrl());
        }
        else{
            ((CountrySelectionViewHolder) viewHolder).flagView.setVisibility(View.GONE);
        }
        // A new listener is built on every bind so it captures the current position, not the one
        // the holder was first bound to.
        viewHolder.itemView.setOnClickListener(new CountrySelectionClickListener(CountrySelectionAdapter.this, position, (CountrySelectionViewHolder) viewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(viewType, parent, false);
        CountrySelectionViewHolder viewHolder = new CountrySelectionViewHolder(view);
        viewHolder.flagView = (LannovelImageView) view.findViewById(R.id.country_flag);
        viewHolder.nameView = (TextView) view.findViewById(R.id.name_view);
        viewHolder.checkBox = (CheckBox) view.findViewById(android.R.id.checkbox);
        return viewHolder;
    }

    @Override
    public final long getItemId (int position)
    {
        return position;
    }
}
