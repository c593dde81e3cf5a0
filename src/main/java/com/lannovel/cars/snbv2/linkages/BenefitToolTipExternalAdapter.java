/*
 * Builds a benefit card that is shown only at position 0, only for categories 71 and 72, and only
 * when the city is in the feature program; every other case hides the card's icons and layouts.
 * The title, badge icon and message come from CarsCcmConfigHelper, keyed by the city id and
 * category. incontentHelper.showTooltip picks between a compact subtitle layout and a fuller
 * layout with title, left icon and description. activity, category, inflater and incontentHelper
 * must be set before rows are bound.
 */
package com.lannovel.cars.snbv2.linkages;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

public class BenefitToolTipExternalAdapter extends MixableAdapter
{
    public SearchAndBrowseActivity activity;
    public String category;
    public LayoutInflater inflater;
    public BenefitToolTipIncontentHelper incontentHelper;

    public static class BenefitToolTipHolder extends RecyclerView.ViewHolder
    {
        public ImageView leftIcon;
        public ImageView rightIcon;
        public TextView titleView;
        public TextView subtitleView;
        public TextView descriptionView;
        public LinearLayout middleLayout,bottomLayout,rootLayout;

        public BenefitToolTipHolder(View v)
        {
            super(v);
        }
    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final BenefitToolTipHolder mViewHolder = (BenefitToolTipHolder) holder;
        // Despite its name, this variable holds the city id from UserUtils, and every config
        // lookup below is keyed by it.
        long userId = UserUtils.getCityId();

        // Only the certified (71) and featured (72) categories show the benefit card
        if(CarsCcmConfigHelper.isCityInFeatureProgram(userId,String.valueOf(category)) && ("71".equals(category) || "72".equals(category))) {
            // Only the first position shows the card; any other position hides it.
            if(position == 0) {
                SpannableStringBuilder benefitMessage = CarsCcmConfigHelper.getSltTitles(userId,category);
                mViewHolder.rightIcon.setImageResource(CarsCcmConfigHelper.getCertifiedBadgeIcon(userId,String.valueOf(category)));

                // The title stays empty when the city is neither a preferred-seller city nor a
                // certified city, so the full layout then shows a blank title.
                String tooltiptitle = "";
                // The preferred-seller check is tried before the certified check; each fills its
                // own title template with the pre-owned label for category 71 and the featured
                // label otherwise.
                if(CarsCcmConfigHelper.isPreferredSellerCity(userId,String.valueOf(category))) {
                    tooltiptitle = "71".equals(category) ? String.format(activity.getResources().getString(R.string.inspection_tooltiptitle),activity.getString(R.string.preowned_label)) : String.format(activity.getResources().getString(R.string.inspection_tooltiptitle),activity.getString(R.string.featured_label));
                } else if (CarsCcmConfigHelper.isCertifiedCity(userId,String.valueOf(category))) {
                    tooltiptitle = "71".equals(category) ? String.format(activity.getResources().getString(R.string.ccm_tooltiptitle_key),activity.getString(R.string.preowned_label)) : String.format(activity.getResources().getString(R.string.ccm_tooltiptitle_key),activity.getString(R.string.featured_label));
                }

                // showTooltip is set by BenefitToolTipIncontentHelper.updateTooltip; when it is
                // true only the benefit message shows, as a subtitle.
                if(incontentHelper.showTooltip) {
                    mViewHolder.descriptionView.setVisibility(View.GONE);
                    mViewHolder.titleView.setVisibility(View.GONE);
                    mViewHolder.leftIcon.setVisibility(View.GONE);
                    mViewHolder.subtitleView.setVisibility(View.VISIBLE);
                    mViewHolder.subtitleView.setText(benefitMessage);
                } else {
                    mViewHolder.descriptionView.setVisibility(View.VISIBLE);
                    mViewHolder.titleView.setVisibility(View.VISIBLE);
                    mViewHolder.titleView.setText(tooltiptitle);
                    mViewHolder.leftIcon.setVisibility(View.VISIBLE);
                    mViewHolder.subtitleView.setVisibility(View.GONE);
                    mViewHolder.descriptionView.setText(benefitMessage);
                }

                mViewHolder.middleLayout.setVisibility(View.VISIBLE);
                mViewHolder.rootLayout.setVisibility(View.VISIBLE);
                // setPadding takes pixels, so this bottom gap is 8 px, not 8 dp.
                mViewHolder.rootLayout.setPadding(0,0,0,8);
                mViewHolder.bottomLayout.setVisibility(View.VISIBLE);
                mViewHolder.rightIcon.setVisibility(View.VISIBLE);
            } else {
                // The text views are not touched on this path; only the icons and the three
                // layouts are hidden.
                mViewHolder.leftIcon.setVisibility(View.GONE);
                mViewHolder.middleLayout.setVisibility(View.GONE);
                mViewHolder.rootLayout.setVisibility(View.GONE);
                mViewHolder.bottomLayout.setVisibility(View.GONE);
                mViewHolder.rightIcon.setVisibility(View.GONE);
            }
        } else {
            mViewHolder.leftIcon.setVisibility(View.GONE);
            mViewHolder.middleLayout.setVisibility(View.GONE);
            mViewHolder.rootLayout.setVisibility(View.GONE);
            mViewHolder.bottomLayout.setVisibility(View.GONE);
            mViewHolder.rightIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card is inflated with the parent for its layout params but not attached, because
        // RecyclerView attaches rows itself.
        View v = inflater.inflate(R.layout.layout_bottom_cards, parent, false);
        BenefitToolTipHolder mViewHolder = new BenefitToolTipHolder(v);
        mViewHolder.rootLayout =  (LinearLayout) v.findViewById(R.id.rootLayout);
        mViewHolder.titleView = (TextView) v.findViewById(R.id.titleTextView);
        mViewHolder.subtitleView = (TextView) v.findViewById(R.id.subtitleTextView);
        mViewHolder.descriptionView = (TextView) v.findViewById(R.id.descriptionTextView);
        mViewHolder.leftIcon = (ImageView) v.findViewById(R.id.leftIcon);
        mViewHolder.bottomLayout =  (LinearLayout) v.findViewById(R.id.bottomLayout);
        mViewHolder.middleLayout = (LinearLayout) v.findViewById(R.id.middleLayout);
        mViewHolder.rightIcon = (ImageView) v.findViewById(R.id.rightIcon);
        return mViewHolder;
    }
}
