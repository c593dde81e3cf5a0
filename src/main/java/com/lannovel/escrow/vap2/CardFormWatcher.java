package com.lannovel.escrow.vap2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Follows the escrow image strip as it scrolls, so the tab of the image in view is highlighted. */
public class CardFormWatcher extends RecyclerView.OnScrollListener {

    public final EscrowImageSection section;

    public CardFormWatcher(EscrowImageSection section) {
        this.section = section;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            int position = ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
            if (position == RecyclerView.NO_POSITION) {
                position = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
            }
            if (position != RecyclerView.NO_POSITION) {
                section.updateTabColors(position);
            }
        }
    }
}
