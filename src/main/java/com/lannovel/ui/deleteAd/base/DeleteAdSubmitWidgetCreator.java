/*
 * Builds the delete button shown below the form. It is inflated, given the primary color, white
 * text and the delete_ad string, then added to the activity's main_layout_button container, which
 * is made visible.
 */
package com.lannovel.ui.deleteAd.base;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.ui.postadv2.WidgetCreator;

/**
 * Append a Delete Ad button as submit button of Delete Ad form.
 */
public class DeleteAdSubmitWidgetCreator implements WidgetCreator {
    @Override public final View createView(LinearLayout baseLayout,
                                           AppCompatActivity activity) {
        LayoutInflater inflater = LayoutInflater.from(baseLayout.getContext());
        // Inflated with a null parent, so the layout's root params are ignored and addView gives
        // the button the container's defaults.
        Button button = (Button) inflater.inflate(R.layout.layout_delete_ad_button, null);

        // Set button properties
        button.setBackgroundColor(baseLayout.getContext().getResources().getColor(R.color.colorPrimary));
        button.setTextColor(Color.WHITE);
        button.setText(baseLayout.getContext().getString(R.string.delete_ad));
        ViewGroup main_layout_button = activity.findViewById(R.id.main_layout_button);

        // Each call adds one more button, and the container comes from the activity rather than
        // from baseLayout.
        main_layout_button.addView(button);
        main_layout_button.setVisibility(View.VISIBLE);
        return button;
    }
}
