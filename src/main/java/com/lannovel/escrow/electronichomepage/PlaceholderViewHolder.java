package com.lannovel.escrow.electronichomepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The spacer at either end of the recently viewed ads strip.
 */
public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
