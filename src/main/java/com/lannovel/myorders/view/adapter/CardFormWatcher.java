package com.lannovel.myorders.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.databinding.MyOrdersListItemBinding;

/** The holder of an order row: its binding. */
public class CardFormWatcher extends RecyclerView.ViewHolder {
    public final MyOrdersListItemBinding binding;

    public CardFormWatcher(MyOrdersListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
