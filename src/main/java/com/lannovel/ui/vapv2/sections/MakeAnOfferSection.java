/*
 * Shows an ad's offer or auction summary in two text lines. updateOfferViews first fills the title
 * with the offer count and the subtitle with the last offer. For an ad with a non-zero auction id
 * it then overwrites both with the bid count and the current or starting bid, and when both lines
 * end up hidden the whole section is hidden.
 */
package com.lannovel.ui.vapv2.sections;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.ui.vapv2.VapSection;

public class MakeAnOfferSection extends VapSection
{
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        // Inflated without a parent; updateOfferViews casts the root to LinearLayout, so the
        // layout's root must be one.
        return layoutInflater.inflate(R.layout.fragment_section_make_an_offer, null);
    }

    @Override
    public final void updateOfferViews()
    {
        LinearLayout layout = (LinearLayout) getView();
        if (adHolder.getAd().getOfferCount() != 0)
        {
            layout.findViewById(R.id.offer_title).setVisibility(View.VISIBLE);
            // Counts above 1 use the plural label and any other non-zero count the singular, with
            // the count appended: 3 gives offers_uc followed by "3".
            if (adHolder.getAd().getOfferCount() > 1L)
            {
                ((TextView) layout.findViewById(R.id.offer_title)).setText(getResources().getString(R.string.offers_uc) + adHolder.getAd().getOfferCount());
            }
            else
            {
                ((TextView) layout.findViewById(R.id.offer_title)).setText(getResources().getString(R.string.offer_uc) + adHolder.getAd().getOfferCount());
            }
        }
        else
        {
            layout.findViewById(R.id.offer_title).setVisibility(View.GONE);
        }
        // The last offer shows unless it is empty or the literal "NA".
        if (!TextUtils.isEmpty(adHolder.getAd().getLastOffer()) && !adHolder.getAd().getLastOffer().equals("NA"))
        {
            layout.findViewById(R.id.offer_subtitle).setVisibility(View.VISIBLE);
            ((TextView) layout.findViewById(R.id.offer_subtitle)).setText(getResources().getString(R.string.offer_last_offer) + adHolder.getAd().getLastOffer().toString());
        }
        else
        {
            layout.findViewById(R.id.offer_subtitle).setVisibility(View.GONE);
        }
        // Runs after the offer lines, so an auction always shows both lines and replaces their
        // text.
        if (adHolder.getAd().getAuctionId() != 0)
        {
            layout.findViewById(R.id.offer_title).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.offer_subtitle).setVisibility(View.VISIBLE);
            ((TextView) layout.findViewById(R.id.offer_title)).setText(getResources().getString(R.string.auction_number_of_bids) + adHolder.getAd().getTotalBids());
            // Both bid lines show getMinAmount; only the label changes with whether any bids
            // exist.
            if (adHolder.getAd().getTotalBids() > 0)
            {
                ((TextView) layout.findViewById(R.id.offer_subtitle)).setText(getResources().getString(R.string.auction_current_bid) + adHolder.getAd().getMinAmount());
            }
            else
            {
                ((TextView) layout.findViewById(R.id.offer_subtitle)).setText(getResources().getString(R.string.auction_starting_bid) + adHolder.getAd().getMinAmount());
            }
        }
        // The section hides only when both lines are hidden, and nothing in this method shows it
        // again on a later call.
        if (layout.findViewById(R.id.offer_title).getVisibility() == View.GONE && layout.findViewById(R.id.offer_subtitle).getVisibility() == View.GONE)
        {
            layout.setVisibility(View.GONE);
        }
    }
}
