package com.lannovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lannovel.R;

/**
 * Binding of layout assured_benefit_item: one benefit of the assured benefits carousel.
 */
public final class AssuredBenefitItemBinding implements ViewBinding {

    private final View rootView;
    public final TextView description;
    public final View divider;
    public final ImageView icon;
    public final TextView title;

    private AssuredBenefitItemBinding(View rootView, TextView description, View divider, ImageView icon, TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.divider = divider;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AssuredBenefitItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.assured_benefit_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AssuredBenefitItemBinding bind(View rootView) {
        return new AssuredBenefitItemBinding(rootView,
                (TextView) rootView.findViewById(R.id.description),
                rootView.findViewById(R.id.divider),
                (ImageView) rootView.findViewById(R.id.icon),
                (TextView) rootView.findViewById(R.id.title));
    }
}
