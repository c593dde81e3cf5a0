/*
 * Shows the ad id and view count at the foot of an ad page, plus a report-ad entry for viewers who
 * did not post the ad. When the session source is "myads" the report entry stays hidden. The click
 * handler receives both this section and the session.
 */
package com.lannovel.ui.vapv2.sections;

import vaplisteners.ReportAdClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.vapv2.VAPSession;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseVapSession;

public class ReportAdSection extends VapSection {

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.vap_report_ad_section_layout, null);
    }

    @Override
    public final void onSectionVisible() {
        // The session is cast to BaseVapSession below, so it must be of that type.
        VAPSession vapSession = getSession();
        // The id and view-count texts below are a string resource with the raw value appended,
        // shown in the app-wide typeface.
        View linearLayout = getView();
        ((TextViewCustom) linearLayout.findViewById(R.id.vap_report_ad_section_ad_id)).setTypeface(UserUtils.getTypeface(LannovelApplication.appContext));
        ((TextViewCustom) linearLayout.findViewById(R.id.vap_report_ad_section_ad_id)).setText(getActivity().getResources().getString(R.string.vap_ad_id) + adHolder.getAd().getId());
        // The poster never sees the report entry; other viewers see it unless the session source
        // is "myads", compared without regard to case.
        if (!adHolder.getAd().getIsPoster()) {
            BaseVapSession baseVapSession = (BaseVapSession) vapSession;
            if (!"myads".equalsIgnoreCase(baseVapSession.getSource()) && !"myads".equalsIgnoreCase(baseVapSession.getSource())) {
                linearLayout.findViewById(R.id.vap_report_ad_section_layout).setVisibility(View.VISIBLE);
                // A click listener is attached only when the entry is shown.
                linearLayout.findViewById(R.id.vap_report_ad_section_layout).setOnClickListener(new ReportAdClickListener(this, baseVapSession));
            } else {
                linearLayout.findViewById(R.id.vap_report_ad_section_layout).setVisibility(View.GONE);
            }
        } else {
            linearLayout.findViewById(R.id.vap_report_ad_section_layout).setVisibility(View.GONE);
        }
        ((TextView) linearLayout.findViewById(R.id.vap_report_ad_section_view_count)).setTypeface(UserUtils.getTypeface(LannovelApplication.appContext));
        ((TextView) linearLayout.findViewById(R.id.vap_report_ad_section_view_count)).setText(getResources().getString(R.string.ad_section_view_count) + adHolder.getAd().getViewCount());
    }
}
