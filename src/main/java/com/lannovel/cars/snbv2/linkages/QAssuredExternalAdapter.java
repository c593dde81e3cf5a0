/*
 * Binds one QAssured block whose content is fetched on every bind through
 * CNBRestHelper.getQAssuredAds and delivered to a QAssuredResponseCallback holding this adapter
 * and the holder. When the feature-program check fails or incontentHelper.isVisible is false,
 * hideAllViews collapses the whole block. activity, inflater, categoryId, subCategoryId and
 * incontentHelper must be set before binding.
 */
package com.lannovel.cars.snbv2.linkages;

import qassuredui.QAssuredClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.cars.rest.CNBRestHelper;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

public class QAssuredExternalAdapter extends MixableAdapter
{
    public SearchAndBrowseActivity activity;
    public LayoutInflater inflater;
    public String subCategoryId;
    public String categoryId;
    public QAssuredIncontentHelper incontentHelper;

    public static class QAssuredHolder extends RecyclerView.ViewHolder
    {
        public ImageView iconView;
        public TextView titleView;
        public TextView subtitleView;
        public View dividerView;
        public RecyclerView recyclerView;
        public FrameLayout containerLayout;
        public RelativeLayout ctaLayout;
        public RelativeLayout footerLayout;

        public QAssuredHolder(View v)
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
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        QAssuredHolder mViewHolder = (QAssuredHolder) viewHolder;
        // Names and values differ here: userId holds the categoryId field as text, and the local
        // categoryId shadows the field with subCategoryId parsed as a long.
        String userId = String.valueOf(categoryId);
        // Long.parseLong throws NumberFormatException for a null or non-numeric subCategoryId, so
        // that field must hold digits before any bind.
        long categoryId = Long.parseLong(subCategoryId);

        if(CarsCcmConfigHelper.isCityInFeatureProgram(categoryId, userId) && incontentHelper.isVisible) {
            // this.categoryId reaches the field, not the local shadow; a fetch starts on each
            // bind, including rebinds of the same row.
            CNBRestHelper.getQAssuredAds(this.categoryId, subCategoryId, new QAssuredResponseCallback(this, mViewHolder));
        } else {
            hideAllViews(mViewHolder);
        }

        // The CTA listener is attached even when the block has been hidden.
        mViewHolder.ctaLayout.setOnClickListener(new QAssuredClickListener(this));

    }

    /**
     * Hides all eight cached views; it is static and needs only the holder.
     */
    public static void hideAllViews(QAssuredHolder mViewHolder) {
        mViewHolder.iconView.setVisibility(View.GONE);
        mViewHolder.subtitleView.setVisibility(View.GONE);
        mViewHolder.titleView.setVisibility(View.GONE);
        mViewHolder.recyclerView.setVisibility(View.GONE);
        mViewHolder.dividerView.setVisibility(View.GONE);
        mViewHolder.containerLayout.setVisibility(View.GONE);
        mViewHolder.footerLayout.setVisibility(View.GONE);
        mViewHolder.ctaLayout.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(2131493176, parent, false);
        QAssuredHolder mViewHolder = new QAssuredHolder(v);
        mViewHolder.containerLayout =  (FrameLayout) v.findViewById(2131300072);
        // The RecyclerView and the divider are looked up inside containerLayout, so they must be
        // its descendants in the layout.
        mViewHolder.recyclerView = (RecyclerView) mViewHolder.containerLayout.findViewById(R.id.recyclerView);
        mViewHolder.dividerView = mViewHolder.containerLayout.findViewById(R.id.divider);
        mViewHolder.titleView = (TextView) v.findViewById(2131296634);
        mViewHolder.subtitleView = (TextView) v.findViewById(2131296636);
        mViewHolder.ctaLayout = (RelativeLayout) v.findViewById(R.id.ctalayout);
        mViewHolder.footerLayout = (RelativeLayout) v.findViewById(R.id.footer);
        mViewHolder.iconView = (ImageView) v.findViewById(2131296628);
        return mViewHolder;
    }
}
