package com.lannovel.cars.homepage.homepagewidgets;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;

/**
 * The cards of a home-page carousel (new-car makes, upcoming cars): image, title and subtitle; a
 * card with an intent opens it on tap.
 */
public class HomeWidgetCardAdapter extends RecyclerView.Adapter<HomeWidgetCardAdapter.CardHolder> {

    public ArrayList<Card> cards = new ArrayList<>();

    public static class Card {
        public String title;
        public String subtitle;
        public String imageUrl;
        public Intent intent;
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView subtitleView;
        public final LannovelImageView imageView;

        public CardHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            subtitleView = (TextView) itemView.findViewById(R.id.details);
            imageView = (LannovelImageView) itemView.findViewById(R.id.image);
        }
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cnb_home_widget_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        final Card card = cards.get(position);
        holder.titleView.setText(card.title);
        holder.subtitleView.setText(card.subtitle != null ? card.subtitle : "");
        if (card.imageUrl != null) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageUrl(card.imageUrl);
        } else {
            holder.imageView.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(card.intent == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(card.intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
