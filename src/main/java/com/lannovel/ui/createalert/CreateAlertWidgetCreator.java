/*
 * Builds the form's submit button. It inflates a layout for the given container, styles the button
 * inside it, labels it by edit mode and adds it to the container.
 */
package com.lannovel.ui.createalert;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.ui.postadv2.WidgetCreator;
import com.lannovel.ui.postadv2.base.BaseFormSession;

public class CreateAlertWidgetCreator implements WidgetCreator
{
    /**
     * Must be assigned before createView runs, since that method reads isEditMode from it.
     */
    public BaseFormSession formSession;

    @Override
    public final View createView(LinearLayout linearLayout, AppCompatActivity activity)
    {
        // Inflated with attachToRoot false and added explicitly below, so the returned view is the
        // inflated root and not the container.
        View view = LayoutInflater.from(linearLayout.getContext()).inflate(2131493335, linearLayout, false);
        Button button = ((Button) (view.findViewById(R.id.postad_text)));
        button.setTextColor(LannovelApplication.context.getResources().getColor(2131100618));
        button.setBackground(ContextCompat.getDrawable(linearLayout.getContext(), 2131230863));
        if(formSession.isEditMode)
            button.setText(linearLayout.getContext().getString(2131758144));
        else
            button.setText(linearLayout.getContext().getString(2131755988));
        linearLayout.addView(view);
        return view;
    }
}
