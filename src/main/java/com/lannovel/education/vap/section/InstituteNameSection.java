package com.lannovel.education.vap.section;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.education.models.institutePage.InstitutePageResponse;
import com.lannovel.education.util.ReadMoreWithTitle;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.widget.ExpandableTextView;
import com.lannovel.ui.widget.LannovelImageView;

/**
 * Head of an Indian institute's page: its logo, name and address.
 */
public class InstituteNameSection extends VapSection {

    public LannovelImageView logoView;
    public ExpandableTextView nameText;
    public TextView addressText;
    public ReadMoreWithTitle aboutSection;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.institute_name_section, container, false);
        logoView = (LannovelImageView) root.findViewById(R.id.logo_image);
        nameText = (ExpandableTextView) root.findViewById(R.id.inst_name);
        addressText = (TextView) root.findViewById(R.id.establishment_date);
        aboutSection = (ReadMoreWithTitle) root.findViewById(R.id.about);
        // The description has its own section on these pages.
        aboutSection.setVisibility(View.GONE);
        return root;
    }

    @Override
    public final void bindData() {
        if (adHolder == null || !(adHolder.getResponse().GetAd instanceof InstitutePageResponse)) return;
        InstitutePageResponse institute = (InstitutePageResponse) adHolder.getResponse().GetAd;
        logoView.placeholderResId = R.drawable.ic_education_temp_logo;
        logoView.setImageUrl(institute.getLogoUrl());
        nameText.setExpandedText(institute.getInstituteName() != null ? institute.getInstituteName().trim() : "");
        if (TextUtils.isEmpty(institute.getAddress())) {
            addressText.setVisibility(View.GONE);
        } else {
            addressText.setVisibility(View.VISIBLE);
            addressText.setText(institute.getAddress());
        }
    }
}
