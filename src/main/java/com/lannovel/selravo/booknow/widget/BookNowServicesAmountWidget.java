package com.lannovel.selravo.booknow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.booknow.controller.BookNowSession;
import com.lannovel.selravo.booknow.controller.ITaskUpdate;

/**
 * The bar below the book-now task list: how many tasks are picked, what they cost, and the
 * continue button (R.id.tv_continue) that the listing wires.
 */
public class BookNowServicesAmountWidget extends LinearLayout {

    public final TextView amountText;
    public final TextView countText;
    public ITaskUpdate taskUpdateListener;

    public BookNowServicesAmountWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.booknow_services_amount_widget, this, true);
        amountText = findViewById(R.id.tv_amount);
        countText = findViewById(R.id.tv_count);
    }

    public void setOnTaskUpdateListener(ITaskUpdate listener) {
        this.taskUpdateListener = listener;
    }

    /** Shows the session's picked task count and their total; a task priced on inspection shows the variable-cost text. */
    public void updateAmount(BookNowSession session) {
        if (session == null) {
            return;
        }
        long total = session.computeTotalCost();
        countText.setText(getResources().getString(R.string.booknow_selected_task_count, session.getSelectedTaskCount()));
        if (session.hasLowUnitCostTask) {
            amountText.setText(R.string.booknow_variable_cost);
        } else {
            amountText.setText(getResources().getString(R.string.rs_with_space, String.valueOf(total)));
        }
    }
}
