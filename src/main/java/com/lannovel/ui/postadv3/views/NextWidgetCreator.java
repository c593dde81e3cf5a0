/*
 * Builds the bottom "next" button and places it as the only child of the activity's bottom button
 * bar, with a click listener that holds this creator and so its validator.
 */
package com.lannovel.ui.postadv3.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.ui.postadv2.WidgetCreator;
import com.lannovel.ui.postadv2.base.BaseValidator;

import handlers.NextClickListener;

public class NextWidgetCreator implements WidgetCreator
{

    public final BaseValidator validator;

    public NextWidgetCreator(BaseValidator validator)
    {
        this.validator = validator;
    }

    @Override
    public final View createView(LinearLayout attributesContainer, AppCompatActivity activity)
    {

        // The button is inflated with attributesContainer only as the parent for its layout params
        // and is not attached there; it ends up in ll_bottombuttons.
        View view = LayoutInflater.from(attributesContainer.getContext()).inflate(R.layout.layout_bottom_button_next, attributesContainer, false);

        TextView label = view.findViewById(R.id.label);
        view.findViewById(R.id.next).setOnClickListener(new NextClickListener(this));
        ViewGroup view2 = activity.findViewById(R.id.ll_bottombuttons);
        // Clearing the bar first makes sure a single next button is shown even when createView
        // runs again.
        view2.removeAllViews();
        view2.addView(view);
        view2.setVisibility(View.VISIBLE);

        return view;
    }
}
