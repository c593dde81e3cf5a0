package com.lannovel.education.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * Rows expect a ViewHolder stored as the view tag.
 */
public class FacilitiesAdapter extends ArrayAdapter<String>
{
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        convertView.getClass();
        ((ViewHolder) convertView.getTag()).getClass();
        throw null;
    }

    protected FacilitiesAdapter()
    {
        super(null, 0);
    }

    public static class ViewHolder
    {
    }

}
