/*
 * Shows the builder details card in a listing page section. onCreateView inflates the layout and
 * caches its views in fields, so it must run before bindSection, which writes into them.
 * bindSection treats adHolder as a VapMain and reads the builder snippet from it. It fills the
 * logo, name, joined city names and completed, ongoing and upcoming project counts. It hides the
 * card when the snippet is absent or none of those fields has content.
 */
package com.lannovel.homes.vapv2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.vap.Cities;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.homes.network.image.AnimatedNetworkImageView;
import com.lannovel.ui.vapv2.VapSection;

import java.util.ArrayList;

public class REVapSectionAboutBuilder extends VapSection {

	public CardView builderCard;
	public AnimatedNetworkImageView logoImage;
	public TextView builderNameText;
	public TextView citiesText;
	public TextView completedProjectsText;
	public TextView ongoingProjectsText;
	public TextView upcomingProjectsText;

	/**
	 * Assigned from adHolder on every bind and null until bindSection first runs.
	 */
	public VapMain vapMain;

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
		// attachToRoot is false, so the view is returned unattached and the caller adds it to
		// parent.
		View layout = layoutInflater.inflate(2131494142, parent, false);

		builderCard = layout.findViewById(R.id.vap_card_builder);
		logoImage = layout.findViewById(R.id.vap_image_logo);
		builderNameText = layout.findViewById(R.id.vap_text_builder_name);
		citiesText = layout.findViewById(R.id.vap_text_cities);
		completedProjectsText = layout.findViewById(R.id.vap_text_completed_projects);
		ongoingProjectsText = layout.findViewById(R.id.vap_text_ongoing_projects);
		upcomingProjectsText = layout.findViewById(R.id.vap_text_upcoming_projects);

		return layout;
	}

	@Override
	public final void bindSection() {
		// The cast requires adHolder to be a VapMain; any other type throws ClassCastException
		// here.
		vapMain = (VapMain) adHolder;
		if (vapMain.getData().getVertical().getBuilderSnippet() != null) {
			builderCard.setVisibility(View.VISIBLE);
			// Set by each field that yields content; if it is still false after all checks, the
			// card shown on the line above is hidden again.
			boolean isThisSectionVisible = false;
			if (!TextUtils.isEmpty(vapMain.getData().getVertical().getBuilderSnippet().getLogoImage())) {
				logoImage.setVisibility(View.VISIBLE);
				// The logo URL goes through Utils.getResizedImageUrl before loading, and only a
				// non-empty URL makes the logo visible.
				logoImage.setImageUrl(Utils.getResizedImageUrl(1, vapMain.getData().getVertical().getBuilderSnippet().getLogoImage()));
				isThisSectionVisible = true;
			} else {
				logoImage.setVisibility(View.GONE);
			}
			// An empty name leaves the text view untouched, so it keeps whatever text the layout
			// or an earlier bind gave it.
			if (!TextUtils.isEmpty(vapMain.getData().getVertical().getBuilderSnippet().getBuilder().getName())) {
				builderNameText.setText(vapMain.getData().getVertical().getBuilderSnippet().getBuilder().getName());
				isThisSectionVisible = true;
			}
			// Collects city names in list order so they can be joined; for example, cities "Pune"
			// and "Nashik" display as "Pune, Nashik".
			ArrayList<String> names = new ArrayList<>();
			for (int i = 0; i < vapMain.getData().getVertical().getBuilderSnippet().getCities().size(); i++) {
				names.add(vapMain.getData().getVertical().getBuilderSnippet().getCities().get(i).getName());
			}
			// An empty city list sets no text and does not count as content.
			if (names.size() > 0) {
				citiesText.setText(TextUtils.join(", ", names));
				isThisSectionVisible = true;
			}
			// Project totals are strings and are shown exactly as received, without number
			// formatting.
			if (!TextUtils.isEmpty(vapMain.getData().getVertical().getBuilderSnippet().getTotalCompletedProjects())) {
				completedProjectsText.setText(vapMain.getData().getVertical().getBuilderSnippet().getTotalCompletedProjects());
				isThisSectionVisible = true;
			}
			if (!TextUtils.isEmpty(vapMain.getData().getVertical().getBuilderSnippet().getTotalOngoingProjects())) {
				ongoingProjectsText.setText(vapMain.getData().getVertical().getBuilderSnippet().getTotalOngoingProjects());
				isThisSectionVisible = true;
			}
			if (!TextUtils.isEmpty(vapMain.getData().getVertical().getBuilderSnippet().getTotalUpcomingProjects())) {
				upcomingProjectsText.setText(vapMain.getData().getVertical().getBuilderSnippet().getTotalUpcomingProjects());
				isThisSectionVisible = true;
			}
			if (!isThisSectionVisible) {
				builderCard.setVisibility(View.GONE);
			}
		} else {
			// With no builder snippet there is nothing to show, so the card is hidden without
			// reading any field.
			builderCard.setVisibility(View.GONE);
		}
	}
}
