/*
 * Shows the country's overview and visa requirements as two tabs above one child container,
 * switched by an OverviewTabSelectedListener. bindSectionData creates both child sections with
 * this section's arguments and asks each whether it has data. It then drops the tab of a child
 * that has no data and places the chosen child into the container.
 */
package com.lannovel.education.studyAbroad.CountryPage.Sections;

import countrypagelisteners.OverviewTabSelectedListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.R;
import com.lannovel.ui.vapv2.VapSection;

public class OverviewVisaRequirements extends VapSection {

	public OverView overviewSection;
	public VisaRequirements visaSection;
	public boolean overviewAvailable;

	@Override
	public final void bindSectionData() {
		overviewSection = new OverView();
		visaSection = new VisaRequirements();
		overviewSection.setArguments(getArguments());
		visaSection.setArguments(getArguments());


		overviewAvailable = overviewSection.hasSectionData(adHolder, session);
		boolean visaAvailable = visaSection.hasSectionData(adHolder, session);


		TabLayout tabLayout =  getView().findViewById(R.id.tab_layout);

		// With only an overview, tab 1 is removed. With only visa data, tab 0 is removed, so the
		// visa tab moves to index 0. With both or neither, both tabs stay and the overview is
		// shown.
		if(overviewAvailable && !visaAvailable) {
			tabLayout.setVisibility(View.VISIBLE);
			tabLayout.removeTabAt(1);
			showSection(overviewSection);
		} else if (!overviewAvailable && visaAvailable) {
			tabLayout.setVisibility(View.VISIBLE);
			tabLayout.removeTabAt(0);
			showSection(visaSection);
		} else {
			tabLayout.setVisibility(View.VISIBLE);
			showSection(overviewSection);
		}

		tabLayout.setVisibility(View.VISIBLE);

		TabLayout.Tab  overviewTab = tabLayout.getTabAt(0);
		if (overviewTab != null) {
			// After tab 0 is removed, the one tab left sits at index 0, so in that case it gets
			// the visa label.
			overviewTab.setText((!overviewAvailable && visaAvailable) ? "VISA REQUIREMENTS" : "OVERVIEW");
		}

		TabLayout.Tab visaTab= tabLayout.getTabAt(1);
		if (visaTab != null) {
			visaTab.setText("VISA REQUIREMENTS");
		}

		showSection((!overviewAvailable && visaAvailable) ? visaSection : overviewSection);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.section_sa_country_over_view_visa_requirments, null);
		TabLayout tabLayout = view.findViewById(R.id.tab_layout);
		tabLayout.setOnTabSelectedListener(new OverviewTabSelectedListener(this));

		return view;
	}

	/**
	 * Replaces whatever child is in the container, and does nothing when this section's view has
	 * not been created yet.
	 */
	public final void showSection( VapSection vapSection) {
		if (getView() != null) {

			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

			transaction.replace(R.id.tab_section_container, vapSection, null);
			transaction.commit();
		}
	}
}
