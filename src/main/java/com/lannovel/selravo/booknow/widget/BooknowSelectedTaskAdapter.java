/*
 * Renders one row for each selected booking task, showing its name, an optional category, the unit
 * price times the unit count, and the total cost. Rows are recycled through a TaskViewHolder kept
 * in each view's tag. Row data comes from the public tasks list rather than the list given to the
 * superclass, and layoutResId and inflater must be set before the first getView.
 */
package com.lannovel.selravo.booknow.widget;

import bookings.TaskViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.booknow.model.BookingDetailsTask;

import java.util.ArrayList;
import java.util.List;

public class BooknowSelectedTaskAdapter extends ArrayAdapter<BookingDetailsTask> {


    public int layoutResId;
    public LayoutInflater inflater;
    /**
     * getView reads rows from this list while the item count comes from the list given to the
     * constructor; BooknowTaskListWidget passes the same list to both.
     */
    public ArrayList tasks;

    public BooknowSelectedTaskAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookingDetailsTask task = (BookingDetailsTask) tasks.get(position);
        TaskViewHolder holder = null;
        // A new view is inflated and its subviews cached in a holder only when no recycled view is
        // offered.
        if (convertView == null) {
            holder = new TaskViewHolder();
            convertView = inflater.inflate(layoutResId, null);
            holder.taskName = (TextView) convertView.findViewById(R.id.task_name);
            holder.categoryName = (TextView) convertView.findViewById(R.id.category_name);
            holder.units = (TextView) convertView.findViewById(R.id.unit);
            holder.cost = (TextView) convertView.findViewById(R.id.text_view2);

            convertView.setTag(holder);
        } else {
            holder = (TaskViewHolder) convertView.getTag();
        }
        if(task!=null && task.getTaskDetail()!=null) {
            holder.taskName.setText(task.getTaskDetail().getTaskName());

            // Both branches set visibility, because a recycled row may still show another task's
            // state.
            if(!TextUtils.isEmpty(task.getCategoryName())) {
                holder.categoryName.setText(task.getCategoryName());
                holder.categoryName.setVisibility(View.VISIBLE);
            }
            else {
                holder.categoryName.setVisibility(View.GONE);
            }

            String unitText = getContext().getString(R.string.rupee_sign) + task.getTaskDetail().getUnitCost();
            // Example: a unit cost of 150 and 3 units give a units line of the rupee sign, 150 X
            // 3, and a cost of the rupee sign with 450.
            long taskCost = task.getTaskDetail().getUnitCost() * task.getTaskDetail().getNumberOfUnits();
            String costText = getContext().getString(R.string.rupee_sign) + taskCost;
            // When hasTaskUnitCostRe0or1 is true, the units line shows only the count and the cost
            // shows the variable-cost string instead of a total.
            if(!task.getTaskDetail().hasTaskUnitCostRe0or1()) {
                holder.units.setText(unitText + " X " +task.getTaskDetail().getNumberOfUnits());
                holder.cost.setText(costText);
            }else{
                holder.units.setText(String.valueOf(task.getTaskDetail().getNumberOfUnits()));
                holder.cost.setText(getContext().getString(R.string.booknow_variable_cost));
            }

            // INVISIBLE rather than GONE keeps the unit column's space when there is only one
            // unit.
            if(task.getTaskDetail().getNumberOfUnits()>1)
                holder.units.setVisibility(View.VISIBLE);
            else holder.units.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
