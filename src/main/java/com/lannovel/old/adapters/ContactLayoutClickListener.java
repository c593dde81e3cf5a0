package com.lannovel.old.adapters;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.GATracker;

/**
 * The contact row of a search-and-browse card: calls the seller when the ad shows a mobile number,
 * otherwise opens the ad, where the seller's contact details are.
 */
public class ContactLayoutClickListener implements View.OnClickListener {
    public final SnBAdapter adapter;
    public final SnBAdapter.ViewHolder holder;
    public final SNBAdModel ad;

    public ContactLayoutClickListener(SnBAdapter adapter, SnBAdapter.ViewHolder holder, SNBAdModel ad) {
        this.adapter = adapter;
        this.holder = holder;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        String gid = ad.getMetacategory() != null ? ad.getMetacategory().gid : "";
        GATracker.trackEventGA("lannovel", adapter.trackingPrefix + gid, "_contact_click");
        String mobile = ad.getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
            dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(dial);
            return;
        }
        int position = holder.getAdapterPosition();
        if (adapter.viewManager != null && position != RecyclerView.NO_POSITION) {
            adapter.viewManager.onItemClick(position);
        }
    }
}
