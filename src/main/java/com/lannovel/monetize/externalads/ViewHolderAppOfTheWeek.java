/*
 * View holder keeping an icon view and an image view; the constructor sets neither, so callers
 * must assign both.
 */
package com.lannovel.monetize.externalads;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderAppOfTheWeek  extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public ImageView imageView;

    public ViewHolderAppOfTheWeek(View itemView) {

        super(itemView);
    }
}
