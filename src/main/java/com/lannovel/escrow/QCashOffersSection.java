/*
 * Product-page section that lists the current ad's QCash offers in a vertical RecyclerView.
 * onViewCreated finds the list and gives it a layout manager. After the base class work,
 * populateOffers builds a QCashOffersAdapter from the ad's offers and shows the section, or hides
 * it when there are none. Each row shows an image, title, subtitle and promo code, and each is
 * hidden when empty.
 */
package com.lannovel.escrow;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lannovel.R;
import com.lannovel.models.postad.QCashOffer;
import com.lannovel.ui.vapv2.VapSection;

import java.util.ArrayList;

public class QCashOffersSection extends VapSection
{
	public RecyclerView recyclerView;

	@Override
	public final void populateOffers()
	{
		super.populateOffers();
		// recyclerView is null until onViewCreated, so calls made before the view exists do
		// nothing, and the section keeps its current visibility when no ad is loaded.
		if (recyclerView != null && adHolder.getAd() !=null)
		{
			ArrayList<QCashOffer> qCashOffers = adHolder.getAd().getQcashOffers();
			if (qCashOffers != null && !qCashOffers.isEmpty())
			{
				QCashOffersAdapter adapter = new QCashOffersAdapter();
				// offers is set before setAdapter, because getItemCount reads it as soon as the
				// list asks for rows.
				adapter.offers = qCashOffers;
				recyclerView.setAdapter(adapter);
				if(getView() != null)
				{
					if(qCashOffers.size() == 0)
					{
						getView().setVisibility(View.GONE);
					}
					else
					{
						getView().setVisibility(View.VISIBLE);
					}
				}
			}
			else if(getView() != null)
			{
				// A null or empty offer list hides the whole section.
				getView().setVisibility(View.GONE);
			}
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.layout_qcash_offers, container, false);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		recyclerView = (RecyclerView)view.findViewById(R.id.qcash_offers);

		Context context = view.getContext();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(linearLayoutManager);
	}

	public static class QCashOffersAdapter extends RecyclerView.Adapter<OfferViewHolder>
	{
		/**
		 * Must be non-null before the adapter is attached, because getItemCount calls
		 * offers.size().
		 */
		public ArrayList<QCashOffer> offers;

		@Override
		public final OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qcash_offer, parent, false);
			OfferViewHolder holder = new OfferViewHolder(itemView);
			// View references are looked up once per holder here, so binding only sets content.
			holder.offerImage = (androidx.appcompat.widget.AppCompatImageView) itemView.findViewById(R.id.offer_image);
			holder.offerTitle = (androidx.appcompat.widget.AppCompatTextView) itemView.findViewById(R.id.offer_title);
			holder.offerSubTitle = (androidx.appcompat.widget.AppCompatTextView) itemView.findViewById(R.id.offer_desc);
			holder.promoCode = (androidx.appcompat.widget.AppCompatTextView) itemView.findViewById(R.id.promocode);
			return holder;
		}

		@Override
		public final void onBindViewHolder(OfferViewHolder holder, int position)
		{
			Context context = holder.itemView.getContext();
			QCashOffer offer = offers.get(position);
			String offerImage = offer.getImage();
			String offerTitle = offer.getTitle();
			String offerSubTitle = offer.getSubTitle();
			String code = offer.getCode();
			// Holders are recycled, so every field sets its visibility on each bind. The image
			// uses INVISIBLE and keeps its space, while empty text fields use GONE and collapse.
			if(!TextUtils.isEmpty(offerImage))
			{
				holder.offerImage.setVisibility(View.VISIBLE);
				Glide.with(context)
						.load(offerImage)
						.into(holder.offerImage);
			}
			else
			{
				holder.offerImage.setVisibility(View.INVISIBLE);
			}
			if(!TextUtils.isEmpty(offerTitle))
			{
				holder.offerTitle.setText(offerTitle);
				holder.offerTitle.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.offerTitle.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(offerSubTitle))
			{
				holder.offerSubTitle.setText(offerSubTitle);
				holder.offerSubTitle.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.offerSubTitle.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(code))
			{
				holder.promoCode.setText(code);
				holder.promoCode.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.promoCode.setVisibility(View.GONE);
			}
		}

		@Override
		public final int getItemCount()
		{
			return offers.size();
		}
	}
}
