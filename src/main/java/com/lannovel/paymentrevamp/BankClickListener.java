package com.lannovel.paymentrevamp;

import android.view.View;

/** A bank of the bank search was tapped: it becomes the one selected bank. */
public class BankClickListener implements View.OnClickListener {
    private final SearchDialogFragment.RvAdapter adapter;
    private final BankViewHolder holder;

    public BankClickListener(SearchDialogFragment.RvAdapter adapter, BankViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (position == -1 || adapter.items == null) {
            return;
        }
        OtherBanksList chosen = (OtherBanksList) adapter.items.get(position);
        if (adapter.displayedItems != null) {
            for (Object item : adapter.displayedItems) {
                ((OtherBanksList) item).selected = false;
            }
        }
        chosen.selected = true;
        adapter.notifyDataSetChanged();
    }
}
