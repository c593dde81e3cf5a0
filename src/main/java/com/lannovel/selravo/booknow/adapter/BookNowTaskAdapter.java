package com.lannovel.selravo.booknow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.booknow.controller.ITaskUpdate;
import com.lannovel.selravo.booknow.model.TaskDetails;

import java.util.List;

/**
 * The tasks of a book-now service, one row each: name, description, price per unit and the
 * number picked, with add and remove buttons. A tap on the row opens the task's rate card, "view
 * details" its details; every change of a count is reported to the listener.
 */
public class BookNowTaskAdapter extends ArrayAdapter<TaskDetails> {

    public final int layoutResId;
    public ITaskUpdate listener;
    /** The rows show the price only, without the add and remove buttons. */
    public boolean fixedPrice;

    public BookNowTaskAdapter(Context context, int resource, List objects, ITaskUpdate listener) {
        super(context, resource, objects);
        this.layoutResId = resource;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        }
        final TaskDetails task = getItem(position);
        TextView name = convertView.findViewById(R.id.task_name);
        TextView description = convertView.findViewById(R.id.task_description);
        TextView price = convertView.findViewById(R.id.task_price);
        TextView count = convertView.findViewById(R.id.task_count);
        TextView add = convertView.findViewById(R.id.task_add);
        TextView remove = convertView.findViewById(R.id.task_remove);
        TextView details = convertView.findViewById(R.id.task_view_details);

        name.setText(task.getTaskName());
        description.setText(task.getShortDescription());
        long unitCost = task.getRateCardDetails() != null ? task.getRateCardDetails().getUnitCost() : 0;
        // a unit cost of 0 or 1 is priced on inspection
        price.setText(unitCost <= 1 ? getContext().getString(R.string.booknow_variable_cost)
                : getContext().getString(R.string.rs_with_space, String.valueOf(unitCost)));
        count.setText(String.valueOf(task.getSelectedCount()));
        count.setVisibility(task.getSelectedCount() > 0 ? View.VISIBLE : View.GONE);
        remove.setVisibility(!fixedPrice && task.getSelectedCount() > 0 ? View.VISIBLE : View.GONE);
        add.setVisibility(fixedPrice ? View.GONE : View.VISIBLE);

        add.setOnClickListener(v -> {
            task.setSelectedCount(task.getSelectedCount() + 1);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onTaskAdded(task);
            }
        });
        remove.setOnClickListener(v -> {
            if (task.getSelectedCount() > 0) {
                task.setSelectedCount(task.getSelectedCount() - 1);
            }
            notifyDataSetChanged();
            if (listener != null) {
                listener.onTaskAdded(task);
            }
        });
        details.setOnClickListener(v -> {
            if (listener != null) {
                listener.onViewDetails(task);
            }
        });
        convertView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTaskSelected(task);
            }
        });
        return convertView;
    }
}
