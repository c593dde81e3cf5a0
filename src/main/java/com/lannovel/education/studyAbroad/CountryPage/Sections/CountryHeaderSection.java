/*
 * Fills the country header with a banner image, a flag image and a "Study In <country>" title
 * taken from the CountryPageResponse. onCreateView finds the three views and bindSectionData loads
 * them. Binding must therefore come after the view has been created.
 */
package com.lannovel.education.studyAbroad.CountryPage.Sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannovel.R;
import com.lannovel.education.studyAbroad.CountryPage.models.CountryPageResponse;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.widget.LannovelImageView;

public class CountryHeaderSection extends VapSection {

	public LannovelImageView bannerImage;
	public View rootView;
	public LannovelImageView flagImage;
	public TextViewCustom titleText;
	public CountryPageResponse response;


	@Override
	public final void bindSectionData() {
		super.bindSectionData();
		response = (CountryPageResponse) adHolder.getResponse().GetAd;

		// The view fields are null until onCreateView has run, so binding any earlier throws.
		bannerImage.loadImage(response.getImageUrl());
		flagImage.loadImage(response.getFlagImageUrl());
		titleText.setText("Study In " + response.getCountryName());
	}



	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.section_sa_country_header, container, false);
		bannerImage = rootView.findViewById(R.id.sa_country_tile_banner_image);
		flagImage = rootView.findViewById(R.id.flag_image);
		titleText = rootView.findViewById(R.id.country_name);
		return rootView;
	}
}
