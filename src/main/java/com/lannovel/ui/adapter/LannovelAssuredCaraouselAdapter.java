/*
 * Shows carousel cards in a RecyclerView, one per LannovelAssuredCaraouselItem. Each item is
 * flagged left or right, and only the image on that side is shown. A title is shown only for left
 * items. onCreateViewHolder styles each new card from the model's CaraouselConfig.
 * onBindViewHolder fills the card from the item and gives it a
 * LannovelAssuredCaraouselClickListener that holds this adapter and the item. The items, context
 * and model fields are set by the constructor and read on every create and bind.
 */
package com.lannovel.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.assured.models.CaraouselConfig;
import com.lannovel.ui.assured.models.CaraouselContent;
import com.lannovel.ui.assured.models.CaraouselModel;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;

/**
 * Adapter for Lannovel Assured caraousel view
 */

public class LannovelAssuredCaraouselAdapter extends RecyclerView.Adapter<LannovelAssuredCaraouselAdapter.LannovelAssuredCaraouselViewHolder> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBindViewHolder(LannovelAssuredCaraouselViewHolder holder, int position) {

        // A null list entry skips binding entirely, so the recycled card keeps whatever state it
        // was last bound with.
        if ((items != null) && (items.get(position) != null)) {

            final LannovelAssuredCaraouselItem item = items.get(position);

            // Both values are null for right items, so a right item never enters the left-image
            // branch and always ends with its title hidden.
            String imageUrl = item.isLeft ? item.content.getImageUrl() : null;
            String title = item.isLeft ? item.content.getTitle() : null;

            // left image
            if (!TextUtils.isEmpty(imageUrl)) {
                // Showing one side hides the other, so a card never shows both images.
                holder.leftImage.setVisibility(View.VISIBLE);
                holder.rightImage.setVisibility(View.GONE);

                // The placeholder fields are reset on every bind because holders are recycled
                // between left and right items.
                holder.leftImage.defaultResId = R.drawable.placeholder_new;
                holder.leftImage.defaultDrawable = null;
                holder.leftImage.loadImage(item.isLeft ? item.content.getImageUrl() : null);
            } else {
                holder.leftImage.setVisibility(View.GONE);
            }

            // right image
            imageUrl = !item.isLeft ? item.content.getImageUrl() : null;
            // For a left item this URL is null, so the right image is hidden while the left image
            // keeps the visibility set above.
            if (!TextUtils.isEmpty(imageUrl)) {
                holder.rightImage.setVisibility(View.VISIBLE);
                holder.leftImage.setVisibility(View.GONE);

                holder.rightImage.defaultResId = R.drawable.placeholder_new;
                holder.rightImage.defaultDrawable = null;
                holder.rightImage.loadImage(!item.isLeft ? item.content.getImageUrl() : null);
            } else {
                holder.rightImage.setVisibility(View.GONE);
            }

            // title
            if (!TextUtils.isEmpty(title)) {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(item.isLeft ? item.content.getTitle() : null);
            } else {
                // INVISIBLE keeps the title's space in the layout, so cards with and without
                // titles keep the same height.
                holder.title.setVisibility(View.INVISIBLE);
            }

            // content on click
            holder.container.setOnClickListener(new LannovelAssuredCaraouselClickListener(this, item));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LannovelAssuredCaraouselViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate view
        View view = LayoutInflater.from(context).inflate(R.layout.lannovel_assured_caraousel_item, parent, false);

        // apply caraousel config
        if ((model != null) && (model.getConfig() != null)) {
            // The config is applied once per created view, not per bind, so a config change only
            // affects cards inflated afterwards.
            CaraouselConfig config = model.getConfig();
            // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse;
            // the catch leaves the layout's own background in place.
            try {
                GradientDrawable gradientDrawable = new GradientDrawable();
                // The 4dp corner radius is converted to pixels, so corners look the same on every
                // screen density.
                gradientDrawable.setCornerRadius(UserUtils.dpToPx(4));

                if (config.getBgColor() != null)
                    gradientDrawable.setColor(Color.parseColor(config.getBgColor()));

                if (config.getBorder() != null) {
                    if (!TextUtils.isEmpty(config.getBorderColor())) {

                        // The border value is passed to setStroke as the stroke width in pixels.
                        // The drawable becomes the background only when both a border width and a
                        // non-empty border colour exist, so a fill colour on its own is not shown.
                        gradientDrawable.setStroke(config.getBorder(), Color.parseColor(config.getBorderColor()));
                        view.setBackground(gradientDrawable);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The holder's view fields are filled in right after construction. The constructor only
        // passes itemView to the superclass.
        LannovelAssuredCaraouselViewHolder holder = new LannovelAssuredCaraouselViewHolder(view);

        // image
        holder.leftImage = (LannovelImageView) view.findViewById(R.id.leftImage);
        holder.rightImage = (LannovelImageView) view.findViewById(R.id.rightImage);

        // title
        holder.title = (TextView) view.findViewById(R.id.title);

        // The card's root view is the click target, so a tap anywhere on the card triggers the
        // listener.
        holder.container = view;

        // return view holder
        return holder;
    }

    /**
     * Caches the two image views, the title and the root view, so binding skips findViewById.
     */
    public static class LannovelAssuredCaraouselViewHolder extends RecyclerView.ViewHolder {
        public LannovelImageView leftImage;
        public LannovelImageView rightImage;
        public TextView       title;
        public View           container;

        public LannovelAssuredCaraouselViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A null list gives zero rows. Entries may be null and are then skipped in onBindViewHolder.
     */
    public ArrayList<LannovelAssuredCaraouselItem> items;
    public Context                              context;
    public CaraouselModel                       model;

    public LannovelAssuredCaraouselAdapter(Context context, ArrayList<LannovelAssuredCaraouselItem> items, CaraouselModel model) {
        this.context = context;
        this.items = items;
        this.model = model;
    }

    /**
     * Pairs one piece of carousel content with the side its image is drawn on.
     */
    public static class LannovelAssuredCaraouselItem {
        public final CaraouselContent content;
        public final boolean          isLeft;

        public LannovelAssuredCaraouselItem(final boolean isLeft, final CaraouselContent content) {
            this.isLeft = isLeft;
            this.content = content;
        }
    }

    @Override
    public int getItemCount() {

        // A null list makes the carousel empty instead of throwing.
        return items != null ? items.size() : 0;
    }
}
