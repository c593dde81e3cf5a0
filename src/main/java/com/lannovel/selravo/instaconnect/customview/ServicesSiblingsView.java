/*
 * Shows the selected values of one attribute as read-only chips under hidden title and subtitle
 * texts. The creator sets its public fields before calling bind, as populateAttributes does.
 * clearSelections only clears flags on the model, so bind must run again for the chips to change.
 */
package com.lannovel.selravo.instaconnect.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.instaconnect.models.SearchAttributeModel;
import com.lannovel.selravo.instaconnect.models.SearchValueModel;

public class ServicesSiblingsView extends LinearLayout implements ServicesIQuestionWidget {

	public TextView titleText;
	public TextView subtitleText;
	public FlowLayout chipsLayout;
	public SearchAttributeModel model;
    public int margin = 0;

    public ServicesSiblingsView(Context context) {
        super(context);
    }

	@Override
	public final void bind() {
		// Both texts are filled and then hidden, so they hold the names without taking up space.
		titleText.setText(model.blpDisplayName);
		subtitleText.setText(model.filterDisplayName);
        titleText.setVisibility(GONE);
        subtitleText.setVisibility(GONE);

		// Clearing first lets bind run repeatedly without producing duplicate chips.
		if(chipsLayout != null)
			chipsLayout.removeAllViews();

		// Scans every value of the model rather than getSelectedValues, and keeps only those
		// flagged isSelected.
		for(SearchValueModel searchValues : model.attributeValues) {
			if(searchValues.isSelected) { //We only show the selected values.
				FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT));
				layoutParams.gravity = Gravity.CENTER;
				layoutParams.setMargins(0, 0, margin, margin);
				View chipView = LayoutInflater.from(getContext()).inflate(R.layout.service_sibling_values, null);
				chipView.setSelected(searchValues.isSelected);
				chipView.setLayoutParams(layoutParams);
				chipView.setId(searchValues.valueId);
				TextView valueView = (TextView) chipView;
				valueView.setText(searchValues.valueName);
				chipsLayout.addView(valueView);
			}
		}
	}

	@Override
	public final void clearSelections() {
		this.model.isAnyOptionsSelected = false;
		for(SearchValueModel item : model.attributeValues) {
			item.isSelected = false;
		}
	}


    public View rootView;
}
