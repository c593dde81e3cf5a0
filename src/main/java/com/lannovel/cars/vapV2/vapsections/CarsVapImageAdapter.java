/*
 * Supplies a RecyclerView with a row of ad pictures: up to four image tiles, plus one extra tile
 * of a second view type when there are three or more URLs. getItemCount returns the size and also
 * sets moreTileIndex. getItemViewType compares positions against moreTileIndex, so it depends on
 * the count having been computed first. onCreateViewHolder builds a bare image view for type 0 and
 * inflates a layout for type 1. onBindViewHolder sizes and loads the image tiles and records each
 * holder's position.
 */
package com.lannovel.cars.vapV2.vapsections;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.models.GetAdModel;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.List;

import helpers.ImageClickListener;
import helpers.ImageLoadOptions;
import helpers.ImageViewHolder;
import helpers.PlaceholderViewHolder;

public class CarsVapImageAdapter extends RecyclerView.Adapter
{
    public static final ImageLoadOptions imageOptions = new ImageLoadOptions();

    /**
     * Position of the trailing tile that follows the shown images
     */
    public int moreTileIndex;
    public List imageUrls;
    public GetAdModel ad;
    public int itemHeight;
    /** The width of a picture as the section measured it. */
    public int itemWidth;
    public int itemMargin;
    public ViewHandler itemClickListener;

    @Override
    public final int getItemCount() {
        // An ad that is set but carries no image list gives no tiles. A null ad falls through to
        // imageUrls, which then must be non-null.
        if (ad != null && ad.getAd().getImages() == null) {
            return 0;
        } else {
            // Worked counts: 2 URLs give 2 items with moreTileIndex 2, one past the last position,
            // so no trailing tile appears. 3 URLs give 4 items with the tile at 3. 6 URLs give 5
            // items, images 0 to 3 and the tile at 4.
            if (imageUrls.size() <= 2 ) {
                moreTileIndex = imageUrls.size();
                return imageUrls.size();
            } else if ( imageUrls.size() >= 4 ){
                // at most four images plus the trailing tile
                moreTileIndex = 4;
                return 5;

            } else {
                moreTileIndex = imageUrls.size();
                return imageUrls.size() + 1;
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 marks the trailing tile and type 0 an image. The result is only correct once
        // getItemCount has set moreTileIndex for the current list.
        return position == moreTileIndex ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            viewHolder.position = position;

            // The height is fixed to itemHeight.
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);

            // Every position except the adapter's last gets a right gap of itemMargin. When a
            // trailing tile exists, the last image still gets its gap.
            if (position < getItemCount() - 1) {
                params.setMargins(0, 0, itemMargin, 0);
            }

            LannovelImageView view = viewHolder.imageView;
            view.setLayoutParams(params);

            // Setting the default resource before loading keeps a recycled view from showing its
            // previous picture while the new URL loads.
            view.setImageResource(2131231888);
            view.loadImage((String) imageUrls.get(position), imageOptions);
        } else {
            PlaceholderViewHolder viewHolder = (PlaceholderViewHolder) holder;
            viewHolder.position = position;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            LannovelImageView view = new LannovelImageView(parent.getContext(), null);
            view.setAdjustViewBounds(true);
            view.defaultResId = 2131231888;
            view.errorResId = 2131231888;
            ImageViewHolder imageViewHolder = new ImageViewHolder(view);
            // Stays -1 until onBindViewHolder assigns the real position.
            imageViewHolder.position = -1;
            imageViewHolder.imageView = view;
            // Stores the holder on the view under a key, so code that gets only the clicked view
            // can reach the holder and its position.
            view.setTag(2131298302, imageViewHolder);
            view.setOnClickListener(new ImageClickListener(this));
            return imageViewHolder;
        } else {
            View inflate = View.inflate(parent.getContext(), 2131493113, null);
            PlaceholderViewHolder placeholderViewHolder = new PlaceholderViewHolder(this, inflate);
            // Unlike the image holder, this one is stored as the view's plain tag, without a key.
            placeholderViewHolder.view.setTag(placeholderViewHolder);
            return placeholderViewHolder;
        }

    }
}
