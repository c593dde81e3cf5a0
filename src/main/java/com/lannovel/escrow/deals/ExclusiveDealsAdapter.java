package com.lannovel.escrow.deals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.models.goods.Deals;

import java.util.List;

/** The deals of a deals card, side by side: a tap opens the deal's listing; the card can be closed. */
public class ExclusiveDealsAdapter extends RecyclerView.Adapter<ExclusiveDealsAdapter.DealHolder> {

    /** Told of a tap on a deal and of the card's close button. */
    public interface DealsListener {
        void onItemClick(View view, Deals deal, int position);

        void onClose();
    }

    public final List<Deals> deals;
    public final DealsListener listener;

    public ExclusiveDealsAdapter(List<Deals> deals, DealsListener listener) {
        this.deals = deals;
        this.listener = listener;
    }

    public static class DealHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final View close;

        public DealHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.deal_title);
            close = itemView.findViewById(R.id.deal_close);
        }
    }

    @Override
    public DealHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DealHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exclusive_deal, parent, false));
    }

    @Override
    public void onBindViewHolder(final DealHolder holder, int position) {
        final Deals deal = deals.get(position);
        holder.title.setText(deal.getId());
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, deal, holder.getAdapterPosition()));
        holder.close.setOnClickListener(v -> listener.onClose());
    }

    @Override
    public int getItemCount() {
        return deals.size();
    }
}
