/*
 * Fills the given LinearLayout, once at construction, with cards for at most the first three
 * testimonials. Each card is 70% of the screen width, and a thin grey divider sits between
 * neighbouring cards.
 */
package com.lannovel.escrow.electronichomepage;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.old.utils.UserUtils;

import java.util.ArrayList;

public class TestimonialAdapter {
    public TestimonialAdapter(LinearLayout linearLayout, ArrayList arrayList) {
        // Stops at three cards. For example, five testimonials give three cards and two dividers,
        // and two testimonials give card, divider, card.
        for (int i = 0; i < arrayList.size() && i < 3; i++) {
            Testimonial testimonial = (Testimonial) arrayList.get(i);
            View inflate = LayoutInflater.from(linearLayout.getContext()).inflate(2131493459, (ViewGroup) null);
            TextView nameView = (TextView) inflate.findViewById(2131302094);
            TextView cityView = (TextView) inflate.findViewById(2131302092);
            TextView titleView = (TextView) inflate.findViewById(2131302099);
            TextView bodyView = (TextView) inflate.findViewById(2131302090);
            TextView initialView = (TextView) inflate.findViewById(2131299909);
            nameView.setText(testimonial.name);
            cityView.setText(testimonial.city);
            titleView.setText(testimonial.title);
            bodyView.setText(testimonial.body);
            // The initial badge takes the first character of the name, so each shown testimonial
            // needs a non-empty name.
            initialView.setText(String.valueOf(testimonial.name.charAt(0)));
            // Card width is the screen width in pixels times 0.7, rounded; a screen 1080 px wide
            // gives 756 px cards.
            linearLayout.addView(inflate, new LinearLayout.LayoutParams(Math.round(((float) linearLayout.getContext().getResources().getDisplayMetrics().widthPixels) * 0.7f), ViewGroup.LayoutParams.WRAP_CONTENT));
            // A divider goes only after a card that has a following card within the first three.
            if (i < arrayList.size() - 1 && i < 2) {
                View view = new View(linearLayout.getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UserUtils.dpToPx(1), ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(UserUtils.dpToPx(2), UserUtils.dpToPx(30), UserUtils.dpToPx(4), UserUtils.dpToPx(30));
                view.setBackgroundColor(Color.parseColor("#FFEDEDED"));
                linearLayout.addView(view, layoutParams);
            }
        }
    }
}
