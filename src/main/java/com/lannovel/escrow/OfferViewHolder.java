package com.lannovel.escrow;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/** A QCash offer row of an escrow ad page; QCashOffersAdapter fills the views. */
public class OfferViewHolder extends RecyclerView.ViewHolder
{
    public AppCompatImageView offerImage;
    public AppCompatTextView offerTitle;
    public AppCompatTextView offerSubTitle;
    public AppCompatTextView promoCode;

    public OfferViewHolder(View itemView)
    {
        super(itemView);
    }
}
