/*
 * Binds a list of Product items into RecyclerView cards that show each product's name and image,
 * in one of two looks fixed at construction: grid or list. Every position has the same view type,
 * and onCreateViewHolder inflates that value as the layout, so every holder is a
 * PopularProductViewHolder. Binding first shows the image view for the chosen look and sets its
 * background and margins, then loads the product's image URL into that same view. The list is kept
 * by reference and is only read here.
 */
package com.lannovel.escrow.electronichomepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.ui.widget.LannovelImageView;

import java.util.List;

public class PopularProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Left null by the two-argument constructor.
     */
    public final ElectronicsPopularProductActivity activity;
    public final boolean isGridLayout;
    /**
     * Raw list; every element must be a Product, since binding casts each one.
     */
    public final List products;
    public final String sectionTitle;

    /**
     * Builds a list-look adapter with no activity.
     */
    public PopularProductAdapter(List list, String str) {
        this(list, null, str, false);
    }

    public final int getItemCount() {
        return this.products.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof PopularProductViewHolder) {
            PopularProductViewHolder popularProductViewHolder = (PopularProductViewHolder) viewHolder;
            popularProductViewHolder.titleView.setText(((Product) this.products.get(position)).productName);
            // Stores the adapter position on the item view so it can be read back from the view
            // alone.
            popularProductViewHolder.itemView.setTag(Integer.valueOf(position));
            // Grid look. Margins are raw pixel values, since setMargins takes pixels: the card
            // parent gets 15 px on each side, the title 50 px on each side and 30 px below, and
            // the image 40 px above.
            if (this.isGridLayout) {
                LannovelImageView gridImageView = popularProductViewHolder.gridImageView;
                gridImageView.setVisibility(View.VISIBLE);
                ((View) gridImageView.getParent()).setBackgroundResource(2131230824);
                // These casts need the card parent, the title and the image each to be laid out
                // inside a LinearLayout; any other parent type throws ClassCastException.
                LinearLayout.LayoutParams parentParams = (LinearLayout.LayoutParams) ((View) gridImageView.getParent()).getLayoutParams();
                parentParams.setMargins(15, 0, 15, 0);
                ((View) gridImageView.getParent()).setLayoutParams(parentParams);
                TextView titleView = popularProductViewHolder.titleView;
                LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                titleParams.setMargins(50, 0, 50, 30);
                titleView.setLayoutParams(titleParams);
                LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) gridImageView.getLayoutParams();
                imageParams.setMargins(0, 40, 0, 0);
                gridImageView.setLayoutParams(imageParams);
            } else {
                LannovelImageView listImageView = popularProductViewHolder.listImageView;
                listImageView.setVisibility(View.VISIBLE);
                ((View) listImageView.getParent()).setBackgroundColor(-1);
                TextView titleView = popularProductViewHolder.titleView;
                LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                // List look: 20 px on each side of the title and the image, and 50 px under the
                // title.
                titleParams.setMargins(20, 0, 20, 50);
                titleView.setLayoutParams(titleParams);
                LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) listImageView.getLayoutParams();
                imageParams.setMargins(20, 0, 20, 0);
                listImageView.setLayoutParams(imageParams);
            }
            // This second check on the same flag loads the image into the view that was made
            // visible above.
            if (this.isGridLayout) {
                LannovelImageView gridImageView = popularProductViewHolder.gridImageView;
                gridImageView.defaultResId = 2131231728;
                gridImageView.loadImage(((Product) this.products.get(position)).imageUrl);
                return;
            }
            LannovelImageView listImageView = popularProductViewHolder.listImageView;
            listImageView.defaultResId = 2131231728;
            listImageView.loadImage(((Product) this.products.get(position)).imageUrl);
        }
    }

    /**
     * viewType is the value getItemViewType returns for every position, used here as the layout to
     * inflate.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PopularProductViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(viewType, (ViewGroup) null));
    }

    public PopularProductAdapter(List list, ElectronicsPopularProductActivity electronicsPopularProductActivity, String str, boolean isGridLayout) {
        this.products = list;
        this.activity = electronicsPopularProductActivity;
        this.sectionTitle = str;
        this.isGridLayout = isGridLayout;
    }

    /**
     * The same value is returned for every position, so RecyclerView can reuse any holder for any
     * product.
     */
    public final int getItemViewType(int position) {
        return 2131493456;
    }

    public interface PopularProductClickListener {
    }
}
