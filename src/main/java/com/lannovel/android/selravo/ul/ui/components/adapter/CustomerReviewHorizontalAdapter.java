/*
 * Shows customer testimonials as cards, each with its text, the author's name and city, and an
 * avatar. onCreateViewHolder finds all child views once, and bindData fills them for each
 * testimonial. When a testimonial has no image URL, a coloured circle with the name's first letter
 * replaces the image.
 */
package com.lannovel.android.selravo.ul.ui.components.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.android.selravo.base.widgets.LannovelImageView;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.Testimonial;
import com.lannovel.android.selravo.ul.ui.utils.UiUtils;

import views.ViewInflater;

import java.util.List;

public class CustomerReviewHorizontalAdapter extends RecyclerView.Adapter<CustomerReviewHorizontalAdapter.ViewHolder> {

    /**
     * Raw list cast to Testimonial on bind; null gives zero cards.
     */
    public List testimonials;

    @Override
    public final int getItemCount() {
        return testimonials == null ? 0 : testimonials.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        Testimonial testimonial = (Testimonial) testimonials.get(position);
        viewHolder.bindData(testimonial);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, 2131493346, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        viewHolder.descriptionView = itemView.findViewById(2131300684);
        viewHolder.nameView = itemView.findViewById(2131299331);
        viewHolder.cityView = itemView.findViewById(2131297281);
        viewHolder.initialView = itemView.findViewById(2131297497);
        viewHolder.imageView = itemView.findViewById(2131297498);
        viewHolder.imageContainer = itemView.findViewById(2131297499);

        return viewHolder;
    }

    /**
     * Inner, non-static holder whose view fields are assigned by onCreateViewHolder right after
     * construction.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView descriptionView;
        public TextView nameView;
        public TextView cityView;
        public TextView initialView;
        public LannovelImageView imageView;
        public RelativeLayout imageContainer;

        public static final int DEFAULT_POSITION = 0;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        void bindData(Testimonial testimonial) {
            int position = DEFAULT_POSITION;

            descriptionView.setText(testimonial.getDescription());
            // Adds no extra spacing and multiplies line height by 1.1.
            descriptionView.setLineSpacing(0,1.1f);
            nameView.setText(testimonial.getUser());
            cityView.setText(testimonial.getCity());

            // A non-empty URL shows the image container and hides the initial, and an empty URL
            // does the reverse, so a recycled card never shows both.
            if (!TextUtils.isEmpty(testimonial.getUrl())) {
                imageContainer.setVisibility(View.VISIBLE);
                initialView.setVisibility(View.GONE);
                imageView.setImageUrl(testimonial.getUrl(), null);
            } else {
                String name  = testimonial.getUser();
                imageContainer.setVisibility(View.GONE);
                initialView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(name)) {

                    // The initial is the first character of the user name, e.g. "Priya" gives "P".
                    // An empty or null name shows no initial.
                    initialView.setText(name.substring(0, 1));
                } else {
                    initialView.setText("");
                }
                ((GradientDrawable) initialView.getBackground().mutate()).setColor(Color.parseColor(UiUtils.getRandomProfileColor().getHexCode()));
            }

        }
    }

}
