/*
 * Shows the project card for a listing page section. onCreateView caches the views and gives both
 * images the same drawable for loading and for error. bindSection reads the project snippet from
 * adHolder cast to VapMain. It fills the cover, logo, name (clickable by project id), address,
 * status, type with a badge background chosen by type, and review count. It hides the card when
 * the snippet is absent or no field had content.
 */
package com.lannovel.homes.vapv2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.homes.network.image.AnimatedNetworkImageView;
import com.lannovel.ui.vapv2.VapSection;

import projectlisteners.ProjectClickListener;

public class REVapSectionAboutProject extends VapSection {

	public CardView projectCard;
	public AnimatedNetworkImageView coverImage;
	public AnimatedNetworkImageView projectLogoImage;
	public TextView projectNameText;
	public TextView addressText;
	public TextView statusText;
	public TextView typeText;
	public TextView typeBadge;
	public TextView reviewsText;
	public LinearLayout reviewsLayout;
	public View reviewsDivider;

	public VapMain vapMain;

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
		View layout = layoutInflater.inflate(2131494144, parent, false);

		projectCard = (CardView) layout.findViewById(R.id.vap_card_project);
		coverImage = (AnimatedNetworkImageView) layout.findViewById(R.id.vap_cover_image);
		projectLogoImage = (AnimatedNetworkImageView) layout.findViewById(2131300397);
		projectNameText = (TextView) layout.findViewById(R.id.vap_text_project_name);
		addressText = (TextView) layout.findViewById(R.id.vap_text_address);
		statusText = (TextView) layout.findViewById(R.id.vap_text_status);
		typeText = (TextView) layout.findViewById(R.id.vap_text_type);
		typeBadge = (TextView) layout.findViewById(R.id.vap_text_type_badge);
		reviewsText = (TextView) layout.findViewById(R.id.vap_text_reviews);
		reviewsLayout = layout.findViewById(R.id.vap_reviews_layout);
		reviewsDivider = layout.findViewById(R.id.vap_reviews_divider);

		// Loading and error use the same drawable, so a failed or pending load looks the same as
		// the placeholder.
		coverImage.setDefaultImageResId(2131232233);
		coverImage.setErrorImageResId(2131232233);
		projectLogoImage.setDefaultImageResId(2131231888);
		projectLogoImage.setErrorImageResId(2131231888);

		return layout;
	}

	@Override
	public final void bindSection() {
		vapMain = (VapMain) adHolder;
		if (vapMain.getData().getVertical().getProjectSnippet() != null) {
			projectCard.setVisibility(View.VISIBLE);

			boolean isThisSectionVisible = false;

			// An empty cover URL leaves the default image in place and the view visible, unlike
			// the logo, which is hidden.
			if (!TextUtils.isEmpty(vapMain.getData().getVertical().getProjectSnippet().getImageUrl())) {
				coverImage.setImageUrl(Utils.getResizedImageUrl(1, vapMain.getData().getVertical().getProjectSnippet().getImageUrl()));
				isThisSectionVisible = true;
			}
			if (!TextUtils.isEmpty(vapMain.getData().getVertical().getProjectSnippet().getLogoImageUrl())) {
				projectLogoImage.setImageUrl(Utils.getResizedImageUrl(1, vapMain.getData().getVertical().getProjectSnippet().getLogoImageUrl()));
				isThisSectionVisible = true;
			} else {
				projectLogoImage.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(vapMain.getData().getVertical().getProjectSnippet().getName())) {
				projectNameText.setText(vapMain.getData().getVertical().getProjectSnippet().getName());
				long metaId = vapMain.getData().getVertical().getProjectSnippet().getId();
				// The click listener is given this section, the project id and 1, and it is
				// attached only when a name is shown.
				projectNameText.setOnClickListener(new ProjectClickListener(this, metaId, 1));
				isThisSectionVisible = true;
			}
			// Either locality or city alone counts as content, but the address text needs both.
			// Locality "Baner" with city "Pune" gives "Baner, Pune". City alone gives empty text,
			// yet the card can still show.
			String locality = vapMain.getData().getVertical().getProjectSnippet().getAddress().getLocality();
			String city = vapMain.getData().getVertical().getProjectSnippet().getAddress().getCity();
			if (!TextUtils.isEmpty(locality)) {
				isThisSectionVisible = true;
			}
			if (!TextUtils.isEmpty(city)) {
				isThisSectionVisible = true;
			}
			if (!TextUtils.isEmpty(locality) && !TextUtils.isEmpty(city)) {
				addressText.setText(locality + ", " + city);
				isThisSectionVisible = true;
			} else {
				addressText.setText("");
			}
			if (!TextUtils.isEmpty(vapMain.getData().getVertical().getProjectSnippet().getStatus())) {
				statusText.setText(vapMain.getData().getVertical().getProjectSnippet().getStatus());
				isThisSectionVisible = true;
			}
			if (!TextUtils.isEmpty(vapMain.getData().getVertical().getProjectSnippet().getType())) {
				String type = vapMain.getData().getVertical().getProjectSnippet().getType();
				// Matching ignores case, so "VILLA" picks the villa background. A type outside
				// these seven keeps the layout's badge background, and the type text is still
				// shown as received.
				if (type.equalsIgnoreCase("Apartment")) {
					typeBadge.setBackgroundResource(2131232206);
				} else if (type.equalsIgnoreCase("villa")) {
					typeBadge.setBackgroundResource(2131232250);
				} else if (type.equalsIgnoreCase("plots")) {
					typeBadge.setBackgroundResource(2131232232);
				} else if (type.equalsIgnoreCase("shop")) {
					typeBadge.setBackgroundResource(2131232247);
				} else if (type.equalsIgnoreCase("office")) {
					typeBadge.setBackgroundResource(2131232229);
				} else if (type.equalsIgnoreCase("flatmates")) {
					typeBadge.setBackgroundResource(2131232216);
				} else if (type.equalsIgnoreCase("agriculture")) {
					typeBadge.setBackgroundResource(2131232151);
				}
				typeText.setText(type);
				isThisSectionVisible = true;
			}
			// When Utils.isEmptyOrNull reports no review total, both the reviews layout and its
			// divider are hidden. Otherwise the total gets " reviews" appended, for example 12
			// gives "12 reviews".
			if (Utils.isEmptyOrNull(vapMain.getData().getVertical().getProjectSnippet().getTotalReviews())) {
				reviewsLayout.setVisibility(View.GONE);
				reviewsDivider.setVisibility(View.GONE);
			} else {
				reviewsText.setText(vapMain.getData().getVertical().getProjectSnippet().getTotalReviews() + " reviews");
				isThisSectionVisible = true;
			}
			if (!isThisSectionVisible) {
				projectCard.setVisibility(View.GONE);
			}
		} else {
			projectCard.setVisibility(View.GONE);
		}
	}
}
