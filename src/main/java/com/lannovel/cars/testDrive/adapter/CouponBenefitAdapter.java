/*
 * Shows a list of benefit strings in a RecyclerView, one text row per item. The caller assigns the
 * public benefits list before the adapter is used. onCreateViewHolder gets the row view from
 * ViewInflater.inflate with the coupon benefit layout and caches its text view in the holder.
 * onBindViewHolder then copies the item at each position into that text view.
 */
package com.lannovel.cars.testDrive.adapter;

import helpers.ViewInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;

import java.util.List;

public class CouponBenefitAdapter
        extends RecyclerView.Adapter<CouponBenefitAdapter.CouponViewHolder> {

    /**
     * Raw list whose items are cast to CharSequence when bound; it must be non-null before
     * getItemCount is called.
     */
    public List benefits;

    public CouponBenefitAdapter() {
    }

    @Override
    public final int getItemCount() {
        return benefits.size();
    }

    @Override
    public final void onBindViewHolder(CouponViewHolder holder, int position) {
        holder.benefitText.setText((CharSequence) benefits.get(position));
    }

    @Override
    public final CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate(parent, R.layout.layout_coupon_benefit_item, parent, false);
        CouponViewHolder couponViewHolder = new CouponViewHolder(v);
        couponViewHolder.benefitText = (TextView) v.findViewById(R.id.coupon_benefit_item);
        return couponViewHolder;
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public TextView benefitText;

        public CouponViewHolder(View v) {
            super(v);
        }
    }

}
