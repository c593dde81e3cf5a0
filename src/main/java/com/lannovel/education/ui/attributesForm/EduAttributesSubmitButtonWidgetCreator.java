/*
 * Builds the attribute form's submit button. It inflates a layout whose root must be a Button,
 * gives it a drawable background, white text and a string-resource label, and then adds it to a
 * ViewGroup looked up in the activity. The LinearLayout passed in only supplies the Context and
 * never receives the button.
 */
package com.lannovel.education.ui.attributesForm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lannovel.ui.postadv2.WidgetCreator;

public class EduAttributesSubmitButtonWidgetCreator
  implements WidgetCreator
{
  @Override
  public final View createView(LinearLayout paramLinearLayout, AppCompatActivity paramAppCompatActivity)
  {
    // A null parent means no parent layout params are applied here; the view gets them when it is
    // added below.
    View localView = LayoutInflater.from(paramLinearLayout.getContext()).inflate(2131494416, null);
    Button localButton = (Button)localView;
    localButton.setBackground(ContextCompat.getDrawable(paramLinearLayout.getContext(), 2131230865));
    // -1 is 0xFFFFFFFF, which is opaque white as an ARGB colour int.
    localButton.setTextColor(-1);
    localButton.setText(paramLinearLayout.getContext().getString(2131758615));
    // The activity's layout must contain this id, or addView on the next line throws on null.
    ViewGroup localViewGroup = (ViewGroup)paramAppCompatActivity.findViewById(2131298219);
    localViewGroup.addView(localView);
    // The container is shown only after the button is in it.
    localViewGroup.setVisibility(View.VISIBLE);
    return localView;
  }
}
