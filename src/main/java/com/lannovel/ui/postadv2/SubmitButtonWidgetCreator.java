/*
 * Inflates the form's submit-button row into the given parent, labels the button from the shared
 * FormSession, then adds the row to the parent and returns it. formSession must be assigned before
 * createView is called, since the method reads it without a null check.
 */
package com.lannovel.ui.postadv2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;

public class SubmitButtonWidgetCreator implements WidgetCreator
{
	public FormSession formSession;

	@Override
	public View createView(LinearLayout parent, AppCompatActivity activity)
	{
		View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout
				.feild_divider, parent, false);
		TextView button = (Button) convertView.findViewById(R.id.submitButton);
		// The edit-mode check runs second, so in edit mode the save label replaces the label set
		// here even when the start time is 93.
		if (formSession.getStartTime() == 93)
		{
			button.setText(parent.getContext().getString(R.string.post_jobfb_button));
		}
		if (formSession.isEditMode())
		{
			button.setText(parent.getContext().getString(R.string.post_save_button));
		}
		parent.addView(convertView);
		return convertView;
	}
}
