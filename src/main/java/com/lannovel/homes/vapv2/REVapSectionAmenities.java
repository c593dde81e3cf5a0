/*
 * Shows the amenities card for a listing page section. bindSection copies amenity strings from the
 * property metadata into a list and passes it to HorizontalLinearLayout.populate. The card is
 * hidden when the list is empty or populate returns a count of zero or less. The card is never
 * made visible here; it keeps its layout visibility unless hidden.
 */
package com.lannovel.homes.vapv2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.lannovel.R;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.homes.widget.HorizontalLinearLayout;
import com.lannovel.ui.vapv2.VapSection;

import java.util.ArrayList;

public class REVapSectionAmenities extends VapSection {

	public CardView amenitiesCard;
	public HorizontalLinearLayout amenitiesLayout;
	/**
	 * bindSection only appends to this list and never clears it, so each bind adds the metadata
	 * amenities again after those already present.
	 */
	public final ArrayList<String> amenities = new ArrayList<>();

	public VapMain vapMain;

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
		View layout = layoutInflater.inflate(2131494146, parent, false);

		amenitiesCard = layout.findViewById(R.id.vap_card_amenities);
		amenitiesLayout = layout.findViewById(R.id.amenities_layout);

		return layout;
	}

	@Override
	public final void bindSection() {
		vapMain = (VapMain) adHolder;
		for (int i = 0; i < vapMain.getData().getVertical().getPropertySnippet().getMetadata().getAmenities().size(); i++) {
			amenities.add(vapMain.getData().getVertical().getPropertySnippet().getMetadata().getAmenities().get(i));
		}
		if (!amenities.isEmpty()) {
			int count = amenitiesLayout.populate(amenities);
			// The value returned by populate decides visibility, so the card is hidden if populate
			// reports no items even when the list has entries.
			if (count <= 0) {
				amenitiesCard.setVisibility(View.GONE);
			}
		} else {
			amenitiesCard.setVisibility(View.GONE);
		}
	}
}
