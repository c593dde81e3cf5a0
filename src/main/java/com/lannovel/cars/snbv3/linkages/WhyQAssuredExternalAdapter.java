/*
 * Renders one feature card row for the search list. onCreateViewHolder finds the card's
 * containers. On bind, the card's title, badge icon, feature titles and highlight words come from
 * CarsCcmConfigHelper, keyed by the city id and categoryId. The card shows only when
 * helper.eligible is set, the city is in the feature program and at least one title exists;
 * otherwise every view is hidden. Each title becomes an inflated row in featuresContainer. The
 * activity, inflater, helper and categoryId fields must be set before the list uses this adapter.
 */
package com.lannovel.cars.snbv3.linkages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.monetize.externalads.MixableAdapter;

import java.util.List;

public class WhyQAssuredExternalAdapter extends MixableAdapter
{
    public SearchAndBrowseActivity activity;
    public LayoutInflater inflater;
    /**
     * Its eligible flag is the first of the three checks that decide whether the card shows.
     */
    public WhyQAssuredIncontentHelper helper;
    public String categoryId;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder = null;
        // attachToRoot is false, so the RecyclerView itself adds the view to the list.
        View view = inflater.inflate(R.layout.q_assured_cars_layout, parent, false);
        QAssuredHolder viewHolder = new QAssuredHolder(view);
        viewHolder.itemsContainer = (LinearLayout) view.findViewById(R.id.items_container);
        viewHolder.badgeContainer = (LinearLayout) view.findViewById(R.id.badge_root_container);
        viewHolder.titleText = (TextView) view.findViewById(R.id.title_text);
        viewHolder.headerLayout = (RelativeLayout) view.findViewById(R.id.headers_container);
        viewHolder.iconImage = (ImageView) view.findViewById(R.id.badge_ic_q_assured);
        viewHolder.featuresContainer = (LinearLayout) view.findViewById(R.id.features_container);
        viewHolder.detailsContainer = (LinearLayout) view.findViewById(R.id.details_container);
        viewHolder.divider = view.findViewById(R.id.viewd);
        holder = viewHolder;
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        QAssuredHolder assuredHolder = (QAssuredHolder) holder;
        float marketplaceId = LannovelApplication.density;
        // This city id is the first argument to every CarsCcmConfigHelper lookup below.
        long userId = UserUtils.getCityId();
        List<String> titles=CarsCcmConfigHelper.getMltTitles(userId,categoryId);
        List<String> highLightTextList=CarsCcmConfigHelper.getMltHighlightedTitles(userId,categoryId);
        // The title and icon are set before the eligibility checks, so they are filled in even
        // when the card ends up hidden.
        assuredHolder.titleText.setText(CarsCcmConfigHelper.getBadgeTitle(userId, categoryId));
        int iconId=CarsCcmConfigHelper.getCertifiedBadgeIcon(userId, categoryId);
        assuredHolder.iconImage.setImageResource(iconId);
        // Rows are inflated with a local inflater built from activity, which shadows the inflater
        // field.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Clears rows from an earlier bind of this recycled holder, so titles are not added twice.
        assuredHolder.featuresContainer.removeAllViews();
        if (helper.eligible) {
            if (CarsCcmConfigHelper.isCityInFeatureProgram(userId, categoryId)) {
                if (titles != null && titles.size() > 0) {
                    // Adds one row per title in list order; for example, titles ["A","B"] add two
                    // rows, A then B.
                    for (int i = 0; i < titles.size(); i++) {
                        String itemText = titles.get(i);
                        View featureView = inflater.inflate(R.layout.q_assured_feature_item, null);
                        TextView featureText = (TextView) featureView.findViewById(R.id.text_feature);
                        featureText.setVisibility(View.VISIBLE);
                        ((ImageView) featureView.findViewById(R.id.check_imageView)).setVisibility(View.VISIBLE);
                        ((RelativeLayout) featureView.findViewById(R.id.items_container)).setVisibility(View.VISIBLE);
                        ((TextView) featureView.findViewById(R.id.text_feature)).setText(CarsCcmConfigHelper.highlightText(itemText, highLightTextList), TextView.BufferType.SPANNABLE);
                        assuredHolder.featuresContainer.addView(featureView);
                        // These visibility and padding calls repeat on each pass; the result
                        // matches doing them once after the loop.
                        assuredHolder.itemsContainer.setVisibility(View.VISIBLE);
                        assuredHolder.headerLayout.setVisibility(View.VISIBLE);
                        assuredHolder.featuresContainer.setVisibility(View.VISIBLE);
                        assuredHolder.badgeContainer.setVisibility(View.VISIBLE);
                        assuredHolder.iconImage.setVisibility(View.VISIBLE);
                        assuredHolder.titleText.setVisibility(View.VISIBLE);
                        assuredHolder.detailsContainer.setVisibility(View.VISIBLE);
                        assuredHolder.divider.setVisibility(View.VISIBLE);
                        // The bottom padding of 8 is in pixels, because setPadding takes pixel
                        // values.
                        assuredHolder.itemsContainer.setPadding(0, 0, 0, 8);
                    }
                } else {
                    hideAllViews(assuredHolder);
                }
            }
            else
            {
                hideAllViews(assuredHolder);
            }
        }else{
            hideAllViews(assuredHolder);
        }
    }

    /**
     * Hides all eight card views with GONE. Every path that does not show the card calls this
     * method, which resets a recycled holder.
     */
    public static void hideAllViews(QAssuredHolder assuredHolder){
        assuredHolder.headerLayout.setVisibility(View.GONE);
        assuredHolder.featuresContainer.setVisibility(View.GONE);
        assuredHolder.badgeContainer.setVisibility(View.GONE);
        assuredHolder.iconImage.setVisibility(View.GONE);
        assuredHolder.detailsContainer.setVisibility(View.GONE);
        assuredHolder.itemsContainer.setVisibility(View.GONE);
        assuredHolder.titleText.setVisibility(View.GONE);
        assuredHolder.divider.setVisibility(View.GONE);
    }

    /**
     * Reports no regular items. getMixedItemCount reports the one card row instead.
     */
    @Override
    public final int getItemCount()
    {
        return 0;
    }

    @Override
    public final int getMixedItemCount()
    {
        return 1;
    }

    /**
     * Holds the card views that onCreateViewHolder assigns; each field is null until then.
     */
    public static class QAssuredHolder extends RecyclerView.ViewHolder
    {
        public LinearLayout featuresContainer;
        public LinearLayout itemsContainer;
        public LinearLayout badgeContainer;
        public LinearLayout detailsContainer;
        public RelativeLayout headerLayout;
        public TextView titleText;
        public ImageView iconImage;
        public View divider;

        public QAssuredHolder(View itemView)
        {
            super(itemView);
        }
    }
}
