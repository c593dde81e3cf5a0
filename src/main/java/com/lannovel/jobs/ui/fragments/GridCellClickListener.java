package com.lannovel.jobs.ui.fragments;

import android.view.View;

import com.lannovel.cars.testDrive.adapter.TimeSlotAdapter;
import com.lannovel.cars.testDrive.model.TimeSlot;

/**
 * A tap on a grid cell, by the grid that made the listener. 2: a time slot of the test drive
 * booking becomes the only selected slot and the booking hears of it.
 */
public class GridCellClickListener implements View.OnClickListener {

    public final int position;
    public final int type;
    public final Object grid;

    public GridCellClickListener(int position, int type, Object grid) {
        this.position = position;
        this.type = type;
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        if (type == 2 && grid instanceof TimeSlotAdapter) {
            TimeSlotAdapter adapter = (TimeSlotAdapter) grid;
            for (int i = 0; i < adapter.timeSlots.size(); i++) {
                adapter.timeSlots.get(i).setSelected(i == position);
            }
            TimeSlot slot = adapter.timeSlots.get(position);
            adapter.notifyDataSetChanged();
            if (adapter.clickListener != null) {
                adapter.clickListener.onItemClick(position, slot);
            }
        }
    }
}
