package com.lannovel.paymentrevamp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A bank row of the bank search: its name, the selected mark and the row. */
public class BankViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView iconView;
    public View rowView;

    public BankViewHolder(View itemView) {
        super(itemView);
    }
}
