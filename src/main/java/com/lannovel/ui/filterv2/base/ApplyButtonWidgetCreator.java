/*
 * Builds the filter screen's apply button: it inflates a button from a layout, styles it white on
 * a selector background, labels it with buttonText when set or the apply string otherwise, and
 * places it in the activity's quikrwid container, not in the passed layout, which only supplies
 * the context.
 */
package com.lannovel.ui.filterv2.base;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lannovel.R;
import com.lannovel.ui.postadv2.WidgetCreator;

import android.text.TextUtils;

public class ApplyButtonWidgetCreator implements WidgetCreator
{
    public String buttonText;

    @Override
    public View createView(LinearLayout linearLayout, AppCompatActivity activity)
    {
        LayoutInflater inflater = LayoutInflater.from(linearLayout.getContext());

        Button button = (Button) inflater.inflate(R.layout.customradiobtn, null);
        button.setBackground(ContextCompat.getDrawable(linearLayout.getContext(), R.drawable.filterbtn_selector));
        button.setTextColor(Color.WHITE);
        button.setText(linearLayout.getContext().getString(R.string.apply));
        // A null or empty buttonText keeps the resource label, so callers set it only to override
        // that label.
        if(!TextUtils.isEmpty(buttonText)) {
            button.setText(buttonText);
        }

        ViewGroup q = (ViewGroup) activity.findViewById(R.id.quikrwid);
        q.addView(button);
        q.setVisibility(View.VISIBLE);

        return button;
    }
}
