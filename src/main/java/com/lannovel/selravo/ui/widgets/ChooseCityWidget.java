/*
 * A LinearLayout that inflates the choose-city layout into itself and forwards taps on its
 * edit-location view to a listener set by the host; with no listener set, taps do nothing.
 */
package com.lannovel.selravo.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lannovel.R;

public class ChooseCityWidget extends LinearLayout implements View.OnClickListener {
    public View rootView;
    public OnClickListener cityClickListener;

    /**
     * Inflates nothing, so the edit-location view and its click wiring exist only with the
     * attribute constructor.
     */
    public ChooseCityWidget(Context context) {
        super(context);
    }

    public ChooseCityWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }

        // attachToRoot is true, so the inflated layout becomes this view's child and rootView is
        // this widget itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.choose_city_widget, this, true);
        rootView.findViewById(R.id.edit_location).setOnClickListener(this);
    }

    public void setCityClickListener(OnClickListener cityClickListener) {
        this.cityClickListener = cityClickListener;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.edit_location) {
            if (cityClickListener != null) {
                cityClickListener.onClick(v);
            }
        }
    }
}
