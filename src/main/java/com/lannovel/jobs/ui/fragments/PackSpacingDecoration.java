package com.lannovel.jobs.ui.fragments;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cards of the pack grid: the same gap around every card.
 */
public class PackSpacingDecoration extends RecyclerView.ItemDecoration {

    public final UnlockPackFragment fragment;
    public final int spacing;

    public PackSpacingDecoration(UnlockPackFragment fragment, int spacing) {
        this.fragment = fragment;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
