/*
 * Shows a sticky "Request Country Guide" button whose clicks go to a RequestGuideClickListener
 * that holds this section. bindSectionData reads the country id from the CountryPageResponse and
 * then attaches the listener.
 */
package com.lannovel.education.studyAbroad.CountryPage.Sections;

import countrypagelisteners.RequestGuideClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.education.studyAbroad.CountryPage.models.CountryPageResponse;
import com.lannovel.ui.vapv2.VapSection;

public class StudyAbroadCountryGuideSection extends VapSection {

	public final String sectionTag = "sa-country";
	public TextView requestButton;

	public Context context;

	public Long countryId;

	@Override
	public final void bindSectionData() {
		super.bindSectionData();

		CountryPageResponse response = (CountryPageResponse) adHolder.getResponse().GetAd;
		// With no response, countryId keeps its earlier value, which is null on the first bind,
		// and the listener is still attached.
		if (response != null) {
			countryId = Long.valueOf(response.getCountryId());
		}
		requestButton.setOnClickListener(new RequestGuideClickListener(this));
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.section_edu_sticky_button, container, false);
		TextView textView = rootView.findViewById(R.id.country_label);
		// Hides the country label of the shared sticky-button layout, so only the button shows.
		textView.setVisibility(View.GONE);
		requestButton = rootView.findViewById(R.id.sticky_button);
		requestButton.setText("Request Country Guide");
		return rootView;
	}
}
