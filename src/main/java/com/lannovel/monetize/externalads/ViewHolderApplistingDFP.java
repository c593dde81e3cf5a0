/*
 * View holder with fields for an ad's icon, advertiser, headline, body, call-to-action and
 * container; all of them start null, because the constructor only passes itemView to the
 * superclass.
 */
package com.lannovel.monetize.externalads;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderApplistingDFP extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView advertiserView;
    public TextView headlineView;
    public TextView bodyView;
    public TextView callToActionView;
    public RelativeLayout container;

    public ViewHolderApplistingDFP(View itemView) {

        super(itemView);
    }
}
