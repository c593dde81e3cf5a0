/*
 * Shows a single promotional image in the list and reads its URL from shared preferences on every
 * bind. The image view is looked up once in onCreateViewHolder and reused on each bind. inflater
 * must be set before holders are created.
 */
package com.lannovel.monetize.externalads;

import callbacks.ScrollListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.widget.LannovelImageView;

import org.jivesoftware.smack.util.StringUtils;

public class JobsExternalAdAdapter extends MixableAdapter {

    public LayoutInflater inflater;
    public SearchAndBrowseActivity activity;

    public JobsExternalAdAdapter() {
    }
    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.jobs_external_ad, parent, false);
        ViewHolder viewHolder =  new ViewHolder(view);
        viewHolder.imageView = (LannovelImageView) view.findViewById(R.id.item_image);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
       // Read on each bind, so a URL stored later appears at the next bind; a missing or empty
       // value hides the image.
       String url = SharedPreferenceManager.getString(LannovelApplication.context, "ad_promotion_image_url", "");
        if(!StringUtils.isNullOrEmpty(url)) {
            viewHolder.imageView.setImageUrl(url);
            // A new ScrollListener wrapping this adapter is attached on each bind that has a URL.
            viewHolder.imageView.setOnClickListener(new ScrollListener(this));
            viewHolder.imageView.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public LannovelImageView imageView;


        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}
