package com.lannovel.education.studyAbroad.CountryPage.Sections;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.education.studyAbroad.CountryPage.models.BenifitsBlock;
import com.lannovel.education.studyAbroad.CountryPage.models.CountryPageResponse;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.VAPSession;
import com.lannovel.ui.vapv2.VapSection;

/**
 * Why study in the country: the benefits block's title and one bulleted line per benefit. A country
 * without benefits hides the section.
 */
public class BenefitSection extends VapSection {

	public TextView titleText;
	public LinearLayout benefitsContainer;

	public static BenifitsBlock benefitsOf(GetAdModel model) {
		if (model == null || model.getResponse() == null || !(model.getResponse().GetAd instanceof CountryPageResponse)) {
			return null;
		}
		return ((CountryPageResponse) model.getResponse().GetAd).getBenifitsBlock();
	}

	@Override
	public boolean hasData(GetAdModel response, VAPSession session) {
		BenifitsBlock block = benefitsOf(response);
		return block != null && block.values != null && !block.values.isEmpty();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sa_country_benefits_section, container, false);
		titleText = view.findViewById(R.id.sa_benefits_title);
		benefitsContainer = view.findViewById(R.id.sa_benefits_container);
		return view;
	}

	@Override
	public void bindData() {
		View view = getView();
		if (view == null) return;
		BenifitsBlock block = benefitsOf(adHolder);
		if (block == null || block.values == null || block.values.isEmpty()) {
			view.setVisibility(View.GONE);
			return;
		}
		view.setVisibility(View.VISIBLE);
		titleText.setText(TextUtils.isEmpty(block.title) ? "Benefits" : block.title);
		benefitsContainer.removeAllViews();
		for (String benefit : block.values) {
			if (TextUtils.isEmpty(benefit)) continue;
			TextView line = new TextView(view.getContext());
			line.setText("\u2022 " + benefit);
			line.setPadding(0, 4, 0, 4);
			benefitsContainer.addView(line);
		}
	}
}
