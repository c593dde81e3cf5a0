package com.lannovel.selravo.booknow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.booknow.model.DateModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The dates a booking can be made on, one box each: the picked date is highlighted, and a date
 * without a free slot is greyed out.
 */
public class BookNowDateAdapter extends ArrayAdapter<DateModel> {

    /** The same list the adapter was made with; the dates' selected flags are read from it. */
    public ArrayList dateModels;

    public BookNowDateAdapter(Context context, int resource, List<DateModel> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.booknow_date_item, parent, false);
        }
        DateModel date = (DateModel) dateModels.get(position);
        TextView dateText = convertView.findViewById(R.id.date_text);
        dateText.setText(date.toString());
        boolean hasSlots = date.getValidTimeSlots() != null && date.getValidTimeSlots().size() > 0;
        convertView.setEnabled(hasSlots);
        convertView.setSelected(date.isSelected());
        dateText.setTextColor(getContext().getResources().getColor(date.isSelected() ? R.color.svc_date_selected_text
                : hasSlots ? R.color.svc_date_text : R.color.svc_date_disabled_text));
        convertView.setBackgroundColor(getContext().getResources().getColor(date.isSelected() ? R.color.svc_date_selected_background : R.color.svc_date_background));
        return convertView;
    }
}
