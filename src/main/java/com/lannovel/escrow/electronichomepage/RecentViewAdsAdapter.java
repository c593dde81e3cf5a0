/*
 * Shows recently viewed ads from a database cursor as a strip of cards, with a placeholder item
 * first and last. Positions 1 up to the slot count, capped at five, get ad cards. With one or two
 * ads, the slots after the last ad, up to three, show an empty state. Each bind moves the shared
 * cursor to that ad's row, so the cursor position changes between calls. The constructor also
 * copies the ad, category and sub-category ids of each row that has an ad id into parallel lists.
 */
package com.lannovel.escrow.electronichomepage;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;

public class RecentViewAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * adIds, categoryIds and subCategoryIds stay index-aligned, because loadAdLists adds to all
     * three together or to none.
     */
    public ArrayList adIds;
    public ArrayList categoryIds;
    /**
     * Must be open and hold the image_url, location, price, title, adid, cat_id and subcat_id
     * columns.
     */
    public Cursor cursor;
    public final String source;
    public ArrayList subCategoryIds;
    public final String trackingKey = "homepage";

    public RecentViewAdsAdapter(Cursor cursor, String str) {
        this.cursor = cursor;
        this.source = str;
        loadAdLists();
    }

    /**
     * Total items are the ad slots, capped at five, plus two placeholders: 0 ads give 2, 1 ad
     * gives 3 + 2 = 5, 4 ads give 6, and 8 ads give 5 + 2 = 7.
     */
    public final int getItemCount() {
        // Any ads at all fill at least three slots
        int slotCount;
        if (this.cursor.getCount() != 0) {
            int count = this.cursor.getCount();
            slotCount = 3;
            if (count >= 3) {
                slotCount = this.cursor.getCount();
            }
        } else {
            slotCount = this.cursor.getCount();
        }
        return Math.min(slotCount, 5) + 2;
    }

    /**
     * Recomputes the same slot count as getItemCount.
     */
    public final int getItemViewType(int position) {
        int slotCount;
        if (this.cursor.getCount() != 0) {
            int count = this.cursor.getCount();
            slotCount = 3;
            if (count >= 3) {
                slotCount = this.cursor.getCount();
            }
        } else {
            slotCount = this.cursor.getCount();
        }
        // Positions 1 through the slot count, and below 6, are ad cards; position 0 and the last
        // position are placeholders. For example, with 1 ad, positions 1 to 3 are cards and
        // positions 0 and 4 are placeholders.
        if (position < slotCount + 1 && position < 6 && position >= 1) {
            return 2131494157;
        }
        return 2131493476;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof RecentAdViewHolder) {
            RecentAdViewHolder recentAdViewHolder = (RecentAdViewHolder) viewHolder;
            // Position 0 is the leading placeholder, so card positions shift down by one to match
            // cursor rows.
            int adPosition = position - 1;
            // A slot with a cursor row shows the ad. Slots past the last row, which occur only
            // with one or two ads, show the empty view.
            if (this.cursor.getCount() - 1 >= adPosition) {
                recentAdViewHolder.contentView.setVisibility(View.VISIBLE);
                recentAdViewHolder.emptyView.setVisibility(View.GONE);
                this.cursor.moveToPosition(adPosition);
                LannovelImageView lannovelImageView = recentAdViewHolder.imageView;
                lannovelImageView.defaultResId = 2131231888;
                lannovelImageView.loadImage(this.cursor.getString(this.cursor.getColumnIndex("image_url")));
                String location = this.cursor.getString(this.cursor.getColumnIndex("location"));
                recentAdViewHolder.locationView.setText(location);
                String price = this.cursor.getString(this.cursor.getColumnIndex("price"));
                // An empty price is hidden; any other price is formatted through a string resource
                // that takes it as the argument.
                if (TextUtils.isEmpty(price)) {
                    recentAdViewHolder.priceView.setVisibility(View.GONE);
                } else {
                    recentAdViewHolder.priceView.setVisibility(View.VISIBLE);
                    recentAdViewHolder.priceView.setText(LannovelApplication.context.getString(2131757522, new Object[]{price}));
                }
                String title = this.cursor.getString(this.cursor.getColumnIndex("title"));
                recentAdViewHolder.titleView.setText(title);
                recentAdViewHolder.itemView.setTag(Integer.valueOf(adPosition));
                // Only the fifth card, the last possible slot, gets 28 px of end padding. Other
                // cards are reset to 0 because holders are recycled.
                if (adPosition == 4) {
                    recentAdViewHolder.contentView.setPadding(0, 0, 28, 0);
                } else {
                    recentAdViewHolder.contentView.setPadding(0, 0, 0, 0);
                }
            } else {
                recentAdViewHolder.contentView.setVisibility(View.GONE);
                recentAdViewHolder.emptyView.setVisibility(View.VISIBLE);
                // Empty slots appear only when there are fewer than three ads, so index 2 is
                // always the last slot and gets the same end padding.
                if (adPosition == 2) {
                    recentAdViewHolder.emptyView.setPadding(0, 0, 28, 0);
                } else {
                    recentAdViewHolder.emptyView.setPadding(0, 0, 0, 0);
                }
            }
        } else {
            boolean isPlaceholder = viewHolder instanceof PlaceholderViewHolder;
        }
    }

    /**
     * viewType is the layout value from getItemViewType, inflated with the parent for its layout
     * params but not attached; getItemViewType returns only these two values.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(viewType, viewGroup, false);
        if (viewType == 2131494157) {
            return new RecentAdViewHolder(this, inflate);
        }
        if (viewType == 2131493476) {
            return new PlaceholderViewHolder(inflate);
        }
        return null;
    }

    /**
     * Reuses and clears the three lists, so each call rebuilds them from the cursor.
     */
    public final void loadAdLists() {
        if (this.categoryIds == null) {
            this.categoryIds = new ArrayList();
        }
        if (this.adIds == null) {
            this.adIds = new ArrayList();
        }
        if (this.subCategoryIds == null) {
            this.subCategoryIds = new ArrayList();
        }
        this.categoryIds.clear();
        this.adIds.clear();
        this.subCategoryIds.clear();
        // An empty cursor leaves all three lists empty.
        if (!this.cursor.moveToFirst()) {
            return;
        }
        do {
            String adId = this.cursor.getString(this.cursor.getColumnIndex("adid"));
            String categoryId = this.cursor.getString(this.cursor.getColumnIndex("cat_id"));
            String subCategoryId = this.cursor.getString(this.cursor.getColumnIndex("subcat_id"));
            // Rows without an ad id are skipped, so list indexes may not match cursor row
            // positions. A missing category or sub-category id becomes "-1", which keeps the lists
            // aligned.
            if (!TextUtils.isEmpty(adId)) {
                this.adIds.add(adId);
                if (TextUtils.isEmpty(categoryId)) {
                    categoryId = "-1";
                }
                this.categoryIds.add(categoryId);
                if (TextUtils.isEmpty(subCategoryId)) {
                    subCategoryId = "-1";
                }
                this.subCategoryIds.add(subCategoryId);
            }
        } while (this.cursor.moveToNext());
    }
}
