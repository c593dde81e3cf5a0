/*
 * Shows up to five ads in a RecyclerView, each as one snb_item row with the ad's first image,
 * location, price and title. getItemViewType returns the layout resource itself, and
 * onCreateViewHolder inflates whatever it receives as viewType, so the two must stay in step. The
 * ads list must be set before the adapter is attached, because the item count and binding both
 * read it directly.
 */
package com.lannovel.escrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.models.SNBAdModel;

import java.util.ArrayList;
import java.util.List;

public class LannovelNationWideLatestAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public ArrayList ads;
    public ArrayList cachedAds;
    public String heading;

    @Override
    public final int getItemViewType(int pos)
    {
        return R.layout.snb_item;
    }

    @Override
    public final int getItemCount()
    {
        int size = ads.size();
        // Caps the list at five rows: eight ads give 5, and three ads give 3.
        return size > 5 ? 5 : size;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        AdViewHolder adHolder = (AdViewHolder) holder;

        SNBAdModel ad = (SNBAdModel) ads.get(position);

        adHolder.adImage.placeholderResId=R.drawable.placeholder;


        List<String> images = ad.images;

        if(images != null && !images.isEmpty())
        {
            String imageUrl = images.get(0);
            adHolder.adImage.loadImage(imageUrl);

        }
        else
        {
            // Rows are recycled, so an ad without images resets the image view instead of keeping
            // the previous row's picture.
            adHolder.adImage.resetImage(null);
        }

        adHolder.adLocation.setText(ad.location);

        String displayPrice = ad.metadata.dispprice+"";
        // dispprice is turned into text first. A zero price becomes "0" and hides the price view,
        // while 1500 becomes "1500" and is shown through the snb_display_price format.
        if (TextUtils.isEmpty(displayPrice) || displayPrice.equalsIgnoreCase("0"))
        {
            adHolder.adPrice.setVisibility(View.GONE);
        }
        else
        {
            adHolder.adPrice.setVisibility(View.VISIBLE);
            adHolder.adPrice.setText(LannovelApplication.appContext.getString(R.string.snb_display_price,displayPrice));
        }

        adHolder.adTitle.setText(ad.title);
        adHolder.itemView.setTag(position);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Context context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(viewType, parent, false);
        return new AdViewHolder(this, view);
    }
}
