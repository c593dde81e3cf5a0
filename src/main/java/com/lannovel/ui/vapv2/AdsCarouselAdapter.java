package com.lannovel.ui.vapv2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.chat.ChatHelper;
import com.lannovel.models.ad.SimilarAd;
import com.lannovel.models.chat.ChatPresence;

import java.util.List;

/**
 * The horizontal carousel of similar ads on the ad page (SimilarAdsManagerV2.setupCarousel): one
 * card per ad with its title and price; a tap goes to clickListener with the card's SimilarAd as
 * its tag. With showOnlineStatus the seller's chat presence (ChatHelper's cache) is shown.
 */
public class AdsCarouselAdapter extends RecyclerView.Adapter<AdsCarouselAdapter.CardHolder> {

    public List<SimilarAd> ads;
    public boolean showOnlineStatus;
    public View.OnClickListener clickListener;

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vap_ads_carousel_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        SimilarAd similarAd = ads.get(position);
        String title = similarAd.itemTitle;
        if (TextUtils.isEmpty(title) && similarAd.ad != null) {
            title = similarAd.ad.getTitle();
        }
        holder.title.setText(title);
        holder.price.setText(similarAd.itemPrice);
        ChatPresence presence = null;
        if (showOnlineStatus && similarAd.ad != null && similarAd.ad.getId() != null) {
            presence = ChatHelper.presenceCache.get(similarAd.ad.getId());
        }
        if (presence != null && !TextUtils.isEmpty(presence.status)) {
            holder.status.setText(presence.status);
            holder.status.setVisibility(View.VISIBLE);
        } else {
            holder.status.setVisibility(View.GONE);
        }
        holder.itemView.setTag(similarAd);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return ads == null ? 0 : ads.size();
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView price;
        public final TextView status;

        public CardHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.carousel_ad_title);
            price = itemView.findViewById(R.id.carousel_ad_price);
            status = itemView.findViewById(R.id.carousel_ad_status);
        }
    }
}
