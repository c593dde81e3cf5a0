/*
 * Shows the course website as a clickable link. populateViews reads the website from the course
 * response and sets it as spannable text so Linkify can add link spans. When the text is
 * non-empty, StringUtil then formats those spans.
 */
package com.lannovel.education.vap.section;

import android.os.Bundle;
import android.text.Spannable;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.education.models.coursePage.CoursePageResponse;
import com.lannovel.education.util.StringUtil;
import com.lannovel.ui.vapv2.VapSection;

public class EducationContactInfoSection extends VapSection {

    public TextView websiteView;

    @Override
    public final void populateViews() {

        String website = ((CoursePageResponse) adHolder.getResponse().GetAd).getWebsite();

        // The SPANNABLE buffer type is what lets getText be cast to Spannable below.
        websiteView.setText(website, TextView.BufferType.SPANNABLE);

        Linkify.addLinks(websiteView, Linkify.ALL);

        // getWebsite() must not return null here, because isEmpty is called on it. An empty string
        // skips the span formatting.
        if (!website.isEmpty()) {
            Spannable spannable = (Spannable) websiteView.getText();
            StringUtil.formatSpannable(spannable);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.course_website, viewGroup, false);
        TextView labelView = inflate.findViewById(R.id.label);
        websiteView = inflate.findViewById(R.id.website);

        return inflate;
    }
}
