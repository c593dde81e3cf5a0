package com.lannovel.escrow;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.models.ad.similarads.Ad;
import com.lannovel.ui.vapv2.VAPActivity;

import java.util.ArrayList;
import java.util.List;

/** The ads similar to an ad, by title: a tap opens the ad. */
public class SimilarAdsAdapter extends RecyclerView.Adapter<SimilarAdsAdapter.Holder> {

    public final List<Ad> ads;

    public SimilarAdsAdapter(List<Ad> ads) {
        this.ads = ads;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;

        public Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final Ad ad = ads.get(position);
        holder.title.setText(ad.getTitle());
        holder.itemView.setOnClickListener(v -> {
            ArrayList<String> ids = new ArrayList<>();
            ids.add(ad.getId());
            v.getContext().startActivity(new Intent(v.getContext(), VAPActivity.class)
                    .putExtra("adId", ad.getId())
                    .putExtra("ad_id_list", ids)
                    .putExtra("position", 0)
                    .putExtra("from", "similar_ads"));
        });
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }
}
