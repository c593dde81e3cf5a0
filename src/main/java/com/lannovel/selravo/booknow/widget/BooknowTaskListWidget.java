/*
 * Lists a booking's selected tasks through BooknowSelectedTaskAdapter, which shares this widget's
 * selectedTasks list, and builds a placeholder row that is not attached to this widget.
 * toBookingDetailsTasks turns BookingSelectedTaskDetails into BookingDetailsTask items and records
 * whether any of them has the hasTaskUnitCostRe0or1 case. It returns a new list and leaves the
 * adapter and its list alone.
 */
package com.lannovel.selravo.booknow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.booknow.model.BookingDetailsTask;
import com.lannovel.selravo.booknow.model.BookingSelectedTaskDetails;
import com.lannovel.selravo.dashboard.models.DashboardBooknowModel;
import com.lannovel.selravo.instaconnect.customview.AttributesListVew;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class BooknowTaskListWidget extends RelativeLayout {

    static {
        LogUtils.buildTag("BooknowTaskListWidget");
    }

    /**
     * Set to true by toBookingDetailsTasks when any converted task reports hasTaskUnitCostRe0or1;
     * nothing here resets it to false.
     */
    public boolean hasSpecialTask;
    public final AttributesListVew taskList;

    /**
     * Backs the adapter both as its ArrayAdapter list and as its tasks field, so the row count and
     * the row contents come from the same list.
     */
    public final ArrayList selectedTasks = new ArrayList();

    public final BooknowSelectedTaskAdapter taskAdapter;

    public final View placeholderView;
    public final TextView placeholderText;
    public DashboardBooknowModel dashboardModel;

    public BooknowTaskListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.booknow_task_list_widget, this);
        taskList = (AttributesListVew) findViewById(R.id.task_list);
        taskList.setExpanded(true);
        taskAdapter = new BooknowSelectedTaskAdapter(getContext(), R.layout.booknow_selected_task_item, selectedTasks);
        LogUtils.buildTag("BooknowSelectedTaskAdapter");
        taskAdapter.inflater = LayoutInflater.from(getContext());
        taskAdapter.layoutResId = R.layout.booknow_selected_task_item;
        taskAdapter.tasks = selectedTasks;
        taskList.setAdapter(taskAdapter);

        // Built from the row layout but not added to this widget; placeholderText is its cost
        // view, exposed and not set here.
        placeholderView = LayoutInflater.from(getContext()).inflate(R.layout.booknow_selected_task_item, null);
        TextView name = (TextView) placeholderView.findViewById(R.id.task_name);
        TextView category = (TextView) placeholderView.findViewById(R.id.category_name);
        TextView unit = (TextView) placeholderView.findViewById(R.id.unit);
        placeholderText = (TextView) placeholderView.findViewById(R.id.text_view2);

        name.setText(R.string.selected_task_placeholder);
        category.setVisibility(View.GONE);
        // INVISIBLE keeps the unit column's space, as in the adapter's rows.
        unit.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns null, not an empty list, for a null or empty input.
     */
    public ArrayList toBookingDetailsTasks(String selectedCategoryName, ArrayList bookingSelectedTasks) {
        if (bookingSelectedTasks != null && !bookingSelectedTasks.isEmpty()) {
            // This local list shadows the field, so the result is separate from what the adapter
            // shows.
            ArrayList selectedTasks = new ArrayList();
            for (Iterator iterator = bookingSelectedTasks.iterator(); iterator.hasNext(); ) {
                BookingSelectedTaskDetails details = (BookingSelectedTaskDetails) iterator.next();
                if (details.hasTaskUnitCostRe0or1()) {
                    hasSpecialTask = true;
                }
                // Every converted task carries the same category name that was passed in.
                selectedTasks.add(new BookingDetailsTask(details, selectedCategoryName));
            }
            return selectedTasks;
        } else {
            return null;
        }
    }
}
