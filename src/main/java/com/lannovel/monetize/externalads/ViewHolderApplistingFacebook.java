/*
 * View holder for a Facebook native ad row with title, media, body, call-to-action and container
 * fields, none of which the constructor assigns.
 */
package com.lannovel.monetize.externalads;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;

public class ViewHolderApplistingFacebook extends RecyclerView.ViewHolder {
    public TextView titleView;
    public MediaView mediaView;
    public TextView bodyView;
    public TextView callToActionView;
    public RelativeLayout container;

    public ViewHolderApplistingFacebook(View itemView) {

        super(itemView);
    }
}
