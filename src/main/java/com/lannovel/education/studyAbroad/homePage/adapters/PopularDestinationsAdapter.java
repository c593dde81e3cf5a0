/*
 * Binds PopularDestinationsResponse items to the same offers card layout that
 * PopularCollegesAdapter uses. getItemViewType returns the layout id, and onCreateViewHolder
 * inflates it and caches the image and name views with the description hidden. onBindViewHolder
 * sets the name, loads the image URL and sets a default drawable. Taps are caught on the image
 * only, by a listener given this adapter and the bound position.
 */
package com.lannovel.education.studyAbroad.homePage.adapters;

import adaptersupport.PopularDestinationsClickListener;
import adaptersupport.PopularDestinationsViewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.education.studyAbroad.models.popularDestinations.PopularDestinationsResponse;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.List;

public class PopularDestinationsAdapter extends RecyclerView.Adapter
{
    /**
     * A raw list of PopularDestinationsResponse; a null list gives zero items.
     */
    public final List destinations;
    public final Context context;
    /**
     * Overwritten on every onCreateViewHolder, so it refers only to the most recently inflated
     * row, not to whichever row is being bound.
     */
    public View inflatedView;

    public PopularDestinationsAdapter(final Context mContext, final List desList)
    {
        destinations = desList;
        context = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflatedView = inflater.inflate(viewType, parent, false);
        PopularDestinationsViewHolder itemViewHolder = new PopularDestinationsViewHolder(inflatedView);
        itemViewHolder.imageView = inflatedView.findViewById(R.id.image_view);
        itemViewHolder.nameView = inflatedView.findViewById(R.id.text_title);
        TextView descriptionView = inflatedView.findViewById(R.id.description_views);
        descriptionView.setVisibility(View.GONE);
        return itemViewHolder;
    }

    @Override
    public int getItemViewType(final int position)
    {
        // The layout id is the view type, and it is the same for every row.
        return R.layout.pop_studyabroad_offers_card;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        PopularDestinationsResponse desResponse = (PopularDestinationsResponse) destinations.get(position);
        PopularDestinationsViewHolder itemViewHolder = (PopularDestinationsViewHolder) holder;
        itemViewHolder.nameView.setText(desResponse.getName());
        String imgUrl = desResponse.getImageUrl();
        itemViewHolder.imageView.loadImage(imgUrl);
        // The holder's imageView is a LannovelImageView, so image_view in this layout must be one.
        LannovelImageView desImgView = itemViewHolder.imageView;
        Drawable img = context.getResources().getDrawable(R.drawable.ic_puzzle);
        desImgView.defaultDrawable = img;
        // The position is captured at bind time. If items move without a rebind, the listener
        // keeps the old index.
        final PopularDestinationsClickListener clickListener = new PopularDestinationsClickListener(this, position);
        itemViewHolder.imageView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount()
    {
        return destinations == null ? 0 : destinations.size();
    }
}
