package com.lannovel.jobs.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.jobs.rest.models.payment.InstantHirePack;
import com.lannovel.jobs.ui.fragments.UnlockPackFragment;

import java.util.ArrayList;

/**
 * The contact-unlock packs on sale, as a grid of cards (title, credits, days, price); a tap picks
 * the pack, which its card then shows as picked.
 */
public class InstantHireAdapter extends RecyclerView.Adapter<InstantHireAdapter.ViewHolder> {

    /**
     * Told which pack was picked (its position).
     */
    public interface OnPackSelection {
        void onPackSelected(int position);
    }

    public final FragmentActivity activity;
    public final OnPackSelection listener;
    public final ArrayList<InstantHirePack> packs;

    public InstantHireAdapter(FragmentActivity activity, OnPackSelection listener, ArrayList<InstantHirePack> packs) {
        this.activity = activity;
        this.listener = listener;
        this.packs = packs;
    }

    @Override
    public int getItemCount() {
        return packs.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_instant_hire_pack, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        InstantHirePack pack = packs.get(position);
        holder.title.setText(pack.title);
        holder.credits.setText(activity.getString(R.string.jobs_pack_credits, pack.credits, pack.duration));
        holder.price.setText(activity.getString(R.string.rs) + pack.price);
        holder.itemView.setBackgroundResource(position == UnlockPackFragment.selectedPackIndex
                ? R.drawable.bg_selected_vip_assist : R.drawable.border_blue_1dp_round);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPackSelected(position);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView credits;
        public final TextView price;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.pack_title);
            credits = itemView.findViewById(R.id.pack_credits);
            price = itemView.findViewById(R.id.pack_price);
        }
    }
}
