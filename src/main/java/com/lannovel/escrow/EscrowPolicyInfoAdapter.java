package com.lannovel.escrow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;

import java.util.ArrayList;

/**
 * The assured-policy list of an escrow ad page: one row per policy (keys[i] its title, values[i]
 * its text). Only the row at expandedPosition shows its text; a tap on a row expands it (or
 * collapses it when it is the expanded one).
 */
public class EscrowPolicyInfoAdapter extends RecyclerView.Adapter<EscrowPolicyInfoAdapter.ViewHolder> {

    public int expandedPosition = -1;
    public LayoutInflater inflater;
    public ArrayList<String> keys = new ArrayList<>();
    public ArrayList<String> values = new ArrayList<>();
    public int count;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.policy_title);
            text = itemView.findViewById(R.id.policy_text);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_escrow_policy_info, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.title.setText(keys.get(position));
        holder.text.setText(values.get(position));
        holder.text.setVisibility(position == expandedPosition ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            int clicked = holder.getAdapterPosition();
            expandedPosition = clicked == expandedPosition ? -1 : clicked;
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
