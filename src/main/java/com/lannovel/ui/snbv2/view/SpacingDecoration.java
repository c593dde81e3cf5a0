package com.lannovel.ui.snbv2.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the cards of the search-and-browse list: 8dp under each item, none after the
 * last one.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    public final ViewManager manager;

    public SpacingDecoration(ViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.bottom = Math.round(8 * view.getResources().getDisplayMetrics().density);
        }
    }
}
