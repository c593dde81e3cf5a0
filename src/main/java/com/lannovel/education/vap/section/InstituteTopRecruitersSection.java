package com.lannovel.education.vap.section;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.education.models.institutePage.InstitutePageResponse;
import com.lannovel.ui.vapv2.VapSection;

/**
 * The companies that recruit at an Indian institute, joined in one line.
 */
public class InstituteTopRecruitersSection extends VapSection {

    public TextView recruitersText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.education_facilities_section, parent, false);
        ((TextView) root.findViewById(R.id.education_section_title)).setText("Top Recruiters");
        LinearLayout rows = root.findViewById(R.id.education_section_rows);
        recruitersText = new TextView(inflater.getContext());
        rows.addView(recruitersText);
        return root;
    }

    @Override
    public final void bindData() {
        if (adHolder == null || !(adHolder.getResponse().GetAd instanceof InstitutePageResponse)) return;
        recruitersText.setText(TextUtils.join(", ", ((InstitutePageResponse) adHolder.getResponse().GetAd).getTopRecruiters()));
    }
}
