package com.lannovel.escrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.escrow.utils.EscrowUtils;

import java.util.List;

/** The user's offers in a list: the ad's title, the offered price and the offer's status. */
public class EscrowSellerAdapter extends ArrayAdapter<OfferModel>
{
    public EscrowSellerAdapter(Context context, List<OfferModel> offers)
    {
        super(context, R.layout.item_escrow_offer, offers);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_escrow_offer, parent, false);
        OfferModel offer = getItem(position);
        ((TextView) view.findViewById(R.id.offer_ad_title)).setText(offer.adTitle);
        ((TextView) view.findViewById(R.id.offer_price)).setText(offer.price == null ? ""
                : getContext().getString(R.string.rupee) + EscrowUtils.priceFormat.format(offer.price));
        ((TextView) view.findViewById(R.id.offer_status)).setText(offer.statusCode == null ? ""
                : getContext().getString(R.string.escrow_offer_status, offer.statusCode));
        return view;
    }
}
