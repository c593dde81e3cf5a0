package com.lannovel.cars.servicing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lannovel.R;

import java.util.List;

/**
 * The days offered for a servicing booking, one cell each (weekday, day, month); the chosen one
 * (selectedPosition) is shown selected.
 */
public class ServiceBookingDateAdapter extends ArrayAdapter<ServicingDateModel> {

    public List<ServicingDateModel> dates;
    public int selectedPosition = -1;

    public ServiceBookingDateAdapter(Context context, int resource, List<ServicingDateModel> dates) {
        super(context, resource, dates);
        this.dates = dates;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public ServicingDateModel getItem(int position) {
        return dates.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.servicing_date_item, parent, false);
        ServicingDateModel date = dates.get(position);
        ((TextView) view.findViewById(R.id.date_day_of_week)).setText(date.dayOfWeek);
        ((TextView) view.findViewById(R.id.date_day_of_month)).setText(date.dayOfMonth);
        ((TextView) view.findViewById(R.id.date_month)).setText(date.month);
        view.setSelected(position == selectedPosition);
        return view;
    }
}
