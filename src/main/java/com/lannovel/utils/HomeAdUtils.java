/*
 * Builds and binds the home screen's ad views. bindAdCard and setViewVisibility work on an ad card
 * header through a view holder kept in the view's tag. The two setup methods turn a RecyclerView
 * into a horizontal ad carousel and then report the shown ads through sendAdPresence.
 * setupHomeCarousel feeds it LannovelAd items, while setupSpotlightCarousel feeds it SNBAdModel
 * items and picks the adapter class from the card type.
 */
package com.lannovel.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.chat.ChatHelper;
import com.lannovel.homepage.helper.CarouselMoreListener;
import com.lannovel.homepage.helper.HomeCarouselAdapter;
import com.lannovel.homepage.helper.v2.CnbSpotlightCarouselAdapter;
import com.lannovel.homepage.helper.v2.JobSpotlightCarouselAdapter;
import com.lannovel.homepage.helper.v2.SpotlightCarouselAdapter;
import com.lannovel.models.ad.LannovelAd;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.UserUtils;

import helpers.AdCardViewHolder;
import helpers.AdPresenceCallback;
import helpers.ViewClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeAdUtils {

    /**
     * DecimalFormat uses the interval after the last comma, so this pattern groups in threes:
     * 1234567 formats as "1,234,567".
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("##,##,###");

    /**
     * Binds the title text and the more link of one ad card. A null view is ignored. The view's
     * tag must be null or an AdCardViewHolder, or the cast throws ClassCastException.
     */
    public static void bindAdCard(View view, String personalisedText, View.OnClickListener moreClickListener) {
        if (view == null) {
            return;
        }
        AdCardViewHolder holder = (AdCardViewHolder) view.getTag();
        // On the first bind of a view, both children are looked up and the title typeface is set
        // once. The holder is then stored in the tag, so later binds skip findViewById.
        if (holder == null) {
            holder = new AdCardViewHolder();
            holder.titleView = view.findViewById(R.id.tv_ad_title);
            holder.moreView = view.findViewById(R.id.tv_ad_more);
            holder.titleView.setTypeface(UserUtils.getTypeface(LannovelApplication.context));
            view.setTag(holder);
        }

        holder.titleView.setText(personalisedText);

        // The typeface and click listener of the more link are set on every bind, so a rebind with
        // a new listener replaces the old one.
        holder.moreView.setTypeface(UserUtils.getTypeface(view.getContext()));
        holder.moreView.setOnClickListener(new ViewClickListener(moreClickListener, view, 0));

    }

    /**
     * lannovelAds wins when both lists are given; snbAds is read only when lannovelAds is null. If both
     * are null, an empty list is still sent.
     */
    public static void sendAdPresence(ArrayList<LannovelAd> lannovelAds, Object tag, RecyclerView.Adapter adapter, List<SNBAdModel> snbAds) {

        // Builds one detail per ad in list order. For example, three LannovelAds give three
        // details, each with that ad's id, email, demail and referrer.
        ArrayList<ChatHelper.AdPresenceDetail> adPresenceDetails = new ArrayList<>();

        if(lannovelAds != null) {
            for (LannovelAd ad : lannovelAds) {
                adPresenceDetails.add(new ChatHelper.AdPresenceDetail(ad.id,ad.email,ad.demail,ad.referrer));
            }
        }
        else if(snbAds != null){
            for (SNBAdModel snbAd : snbAds) {
                adPresenceDetails.add(new ChatHelper.AdPresenceDetail(snbAd.id,snbAd.email,snbAd.demail,snbAd.referrer));
            }
        }

        // A tag that is already a WeakReference is passed as it is, so it is never wrapped twice.
        // Any other tag, null included, is wrapped.
        ChatHelper.getInstance().sendAdPresence(adPresenceDetails, new AdPresenceCallback(adapter), tag instanceof java.lang.ref.WeakReference ? (java.lang.ref.WeakReference) tag : new java.lang.ref.WeakReference<Object>(tag));

    }



    public static void setupHomeCarousel(RecyclerView recyclerView, Object tag, ArrayList<LannovelAd> ads, String city, boolean showMoreButton, CarouselMoreListener moreListener) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        HomeCarouselAdapter adapter = new HomeCarouselAdapter();
        // showMore starts false. Only a true showMoreButton turns it on and installs moreListener,
        // so the listener is ignored otherwise.
        adapter.showMore = false;
        adapter.priceFormat = new DecimalFormat("##,##,###");
        adapter.cityName = city;
        if (showMoreButton) {
            adapter.showMore = true;
            adapter.moreListener = moreListener;
        }
        adapter.items = ads;

        recyclerView.setAdapter(adapter);

        // Presence is reported right after the adapter is attached, and ads is the list that is
        // read.
        sendAdPresence(ads, tag, adapter, null);

    }

    /**
     * Picks the adapter by cardType, and each adapter also receives cardType. A null cardType
     * throws NullPointerException at the string switch.
     */
    public static void setupSpotlightCarousel(RecyclerView recyclerView, Object tag, List<SNBAdModel> snbAds, String cardType, boolean showMo, View.OnClickListener moreClickListener) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        com.lannovel.homepage.helper.v2.HomeCarouselAdapter adapter;
        switch (cardType) {
            case "spotlight":
                adapter = new SpotlightCarouselAdapter(cardType);
                break;
            case "spotlight_job":
                adapter = new JobSpotlightCarouselAdapter(cardType);
                break;
            case "spotlight_cnb":
                adapter = new CnbSpotlightCarouselAdapter(cardType);
                break;
            // Any other card type, such as "spotlight_x", falls back to the base v2 carousel
            // adapter.
            default:
                adapter = new com.lannovel.homepage.helper.v2.HomeCarouselAdapter(cardType);
                break;
        }

        if (showMo) {
            adapter.showMore = true;
            adapter.moreClickListener = moreClickListener;
        }

        adapter.items = snbAds;
        recyclerView.setAdapter(adapter);
        // lannovelAds is passed as null so that snbAds is the list reported.
        sendAdPresence(null, tag, adapter, snbAds);

    }
    /**
     * Shows the more link when isPersonalised is true, and sets it to GONE otherwise, which also
     * removes it from layout.
     */
    public static void setViewVisibility(View moreView, boolean isPersonalised) {
        if (moreView == null) return;

        AdCardViewHolder holder = (AdCardViewHolder) moreView.getTag();
        if (holder != null) {
            holder.moreView.setVisibility(isPersonalised ? View.VISIBLE : View.GONE);
        } else {
            // Without a holder in the tag, the link is found by id. A view that lacks it is left
            // unchanged.
            View tvMore = moreView.findViewById(R.id.tv_ad_more);
            if (tvMore != null)
                tvMore.setVisibility(isPersonalised ? View.VISIBLE : View.GONE);
        }
    }

}
