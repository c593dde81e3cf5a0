package com.lannovel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lannovel.R;

/**
 * View binding of top_roles_grid_cell: one cell of the jobs home page's top roles grid.
 */
public final class TopRolesGridCellBinding implements ViewBinding {

    private final View rootView;
    public final ImageView imageView;
    public final TextView textView;

    private TopRolesGridCellBinding(View rootView, ImageView imageView, TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TopRolesGridCellBinding bind(View rootView) {
        ImageView imageView = rootView.findViewById(R.id.imageView);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageView));
        }
        TextView textView = rootView.findViewById(R.id.textView);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textView));
        }
        return new TopRolesGridCellBinding(rootView, imageView, textView);
    }
}
