package com.lannovel.escrow;

import android.view.View;

/** A tap on the title of an offer's page: its status history is loaded and shown. */
public class ViewDetailsClickListener implements View.OnClickListener {

    public final SellerDetails activity;

    public ViewDetailsClickListener(SellerDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadStatusHistory();
    }
}
