package com.lannovel.selravo.instaconnect.adapter.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.instaconnect.models.SearchValueModel;

import java.util.ArrayList;

/**
 * The values of one attribute to pick from, one row each (with a check box when several may be
 * picked). The filter keeps the values whose name contains the text typed, any case; values are
 * the rows shown, originalValues all of them.
 */
public class SearchValuesAdapter extends BaseAdapter implements Filterable {

    public ArrayList values;
    public ArrayList originalValues;
    public LayoutInflater inflater;
    public boolean showCheckBox;

    @Override
    public int getCount() {
        return values == null ? 0 : values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((SearchValueModel) values.get(position)).valueId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.instaconnect_value_item, parent, false);
        }
        SearchValueModel value = (SearchValueModel) values.get(position);
        ((TextView) convertView.findViewById(R.id.value_name)).setText(value.valueName);
        CheckBox checkBox = convertView.findViewById(R.id.value_check);
        checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        checkBox.setChecked(value.isSelected);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList matches = new ArrayList();
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                if (originalValues != null) {
                    for (Object item : originalValues) {
                        SearchValueModel value = (SearchValueModel) item;
                        if (query.isEmpty() || (value.valueName != null && value.valueName.toLowerCase().contains(query))) {
                            matches.add(value);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                values = (ArrayList) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
