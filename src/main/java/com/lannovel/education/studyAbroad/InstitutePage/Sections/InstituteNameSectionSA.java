/*
 * Shows the institute header, made of a logo, the name, an establishment line and an about block,
 * all read from the institute response. onCreateView finds the four views that bindData fills.
 * bindData stops early when no response is present and leaves those views unset.
 */
package com.lannovel.education.studyAbroad.InstitutePage.Sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.education.studyAbroad.models.GetInstituteById.InstitutePageResponse;
import com.lannovel.education.util.ReadMoreWithTitle;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.widget.ExpandableTextView;
import com.lannovel.ui.widget.LannovelImageView;

public class InstituteNameSectionSA extends VapSection {

  public LannovelImageView logoView;
  public TextView establishedText;
  public ReadMoreWithTitle aboutSection;
  public ExpandableTextView nameText;
  public InstitutePageResponse response;

  @Override
  public final void bindData() {
    super.bindData();
    response = (InstitutePageResponse) adHolder.getResponse().GetAd;
    if (response == null) return;
    logoView.setImageUrl(response.getLogoUrl());
    // The name is trimmed first, so leading or trailing whitespace from the response is not shown.
    nameText.setExpandedText(response.getInstituteName().trim());
    // A year of 1850 and a type of Public read "Established in 1850 | Public University".
    establishedText.setText("Established in " + response.getEstablishYear() + " | " + response.getUniversityType() + " University");
    aboutSection.setTitleText("About");

    StringBuilder stringBuilder = new StringBuilder();

    // About paragraphs are joined with no separator, so ["A.", "B."] becomes "A.B.".
    for (String string : response.getAbout()) {
      stringBuilder.append(string);
    }
    aboutSection.setContentText(stringBuilder.toString());
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


    View root = inflater.inflate(R.layout.institute_name_section, container, false);
    logoView = (LannovelImageView) root.findViewById(R.id.logo_image);
    nameText = (ExpandableTextView) root.findViewById(R.id.inst_name);
    establishedText = (TextView) root.findViewById(R.id.establishment_date);
    aboutSection = (ReadMoreWithTitle) root.findViewById(R.id.about);
    return root;
  }


}
