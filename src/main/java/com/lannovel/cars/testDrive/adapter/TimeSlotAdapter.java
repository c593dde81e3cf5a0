/*
 * Shows test drive time slots as chips in a RecyclerView backed by the list given to the
 * constructor. Each bind reads the slot's selected flag to pick a checked or unchecked background
 * and text color, and writes the slot's display text. It also attaches a GridCellClickListener
 * built from the position, the value 2 and this adapter. Selection lives in the TimeSlot objects,
 * so callers change it there and rebind to update the chips.
 */
package com.lannovel.cars.testDrive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.cars.testDrive.model.TimeSlot;
import com.lannovel.jobs.ui.fragments.GridCellClickListener;

import slots.TimeSlotViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to hold the TestDrive Time Slots.
 */
public class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotViewHolder> {


    public interface OnItemClickListener {
        void onItemClick(int index, TimeSlot timeSlot);
    }

    /**
     * Holds the caller's list itself rather than a copy, so changes to it show after a
     * RecyclerView notify call.
     */
    public final List<TimeSlot> timeSlots;
    public final LayoutInflater inflater;
    public final OnItemClickListener clickListener;
    /**
     * Overwritten on every bind with the slot at that position, so it holds whichever slot was
     * bound last.
     */
    public TimeSlot selectedSlot;

    public TimeSlotAdapter(Context context, List<TimeSlot> items, OnItemClickListener listener) {
        new ArrayList<>();
        this.timeSlots = items;
        this.inflater = LayoutInflater.from(context);
        this.clickListener = listener;
    }

    @Override
    public final TimeSlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_testdrive_slot, parent, false);
        TimeSlotViewHolder holder = new TimeSlotViewHolder(view);
        holder.timeText = (TextView) view.findViewById(R.id.time_text_view);
        holder.container = (RelativeLayout) view.findViewById(R.id.container);
        return holder;
    }

    @Override
    public final void onBindViewHolder(TimeSlotViewHolder holder, final int position) {
        selectedSlot = timeSlots.get(position);
        if (selectedSlot.isSelected()) {
            holder.container.setBackgroundResource(R.drawable.cnb_chip_white_bg_checked);
            holder.timeText.setTextColor(Color.WHITE);
        } else {
            holder.container.setBackgroundResource(R.drawable.cnb_chip_white_bg_unchecked);
            holder.timeText.setTextColor(Color.parseColor("#33333A"));
        }
        holder.timeText.setText(selectedSlot.getDisplayText());
        holder.container.setOnClickListener(new GridCellClickListener(position, 2, this));
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so no bind is attempted.
        return timeSlots != null ? timeSlots.size() : 0;
    }
}
