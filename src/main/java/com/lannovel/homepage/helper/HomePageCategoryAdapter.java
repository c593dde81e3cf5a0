package com.lannovel.homepage.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.homepage.helper.model.HomePageGridResponse;

import java.util.List;

/**
 * The category tiles of the home page grid: each tile shows its category's name, a placeholder
 * tile shows an empty box and the "more" tile its label.
 */
public class HomePageCategoryAdapter extends BaseAdapter {
    public List items;

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View tile = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_category, parent, false);
        HomePageGridResponse.Grid grid = (HomePageGridResponse.Grid) items.get(position);
        TextView name = tile.findViewById(R.id.category_name);
        boolean placeholder = grid.getGridType() == HomePageGridResponse.GridType.PLACEHOLDER;
        name.setText(placeholder ? "" : grid.getDisplayName());
        tile.findViewById(R.id.category_icon).setVisibility(grid.getGridType() == HomePageGridResponse.GridType.MORE ? View.INVISIBLE : View.VISIBLE);
        return tile;
    }
}
