/*
 * Fills the course header with a banner from the first course image, the institute name, the
 * course name from the response attributes, and the logo. Views are found in onCreateView and
 * filled in populateViews from the course response held by the ad holder.
 */
package com.lannovel.education.vap.section;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.education.models.coursePage.CoursePageResponse;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.widget.LannovelImageView;

public class CourseTitleImageSection extends VapSection {

    public LannovelImageView bannerImage;
    public TextView instituteNameView;
    public TextView courseNameView;
    public LannovelImageView logoImage;
    public CoursePageResponse coursePage;

    @Override
    public final void populateViews() {
        super.populateViews();

        coursePage = (CoursePageResponse) adHolder.getResponse().GetAd;

        // No banner is loaded when the image list is null or empty.
        if (coursePage.getImages() != null && coursePage.getImages().size() > 0) {
            bannerImage.loadImage(coursePage.getImages().get(0));
        }
        // A null institute name is shown as empty text.
        instituteNameView.setText((coursePage.getInstituteName() != null ? coursePage.getInstituteName() : ""));

        String courseName = "";

        JsonObject attributes = coursePage.getAttributes();
        if (attributes != null) {
            // toString on a Gson string element keeps its JSON quotes, giving "\"MBA\"" for MBA,
            // and the replace below strips them. That replace removes every double quote,
            // including any inside the name. A missing key gives "".
            courseName = (attributes.get("courseName") != null ?
                    attributes.get("courseName").toString() : "");
            Long.parseLong((attributes.get("courseId") != null ?
                    attributes.get("courseId").getAsString() : "0"));
        }

        courseName = courseName.replace("\"", "");
        courseNameView.setText(courseName);


        // The logo is loaded without a null check on its URL.
        logoImage.loadImage(coursePage.getLogoUrl());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.course_title_and_image, viewGroup, false);
        instituteNameView = (TextView) inflate.findViewById(R.id.institute_name);
        courseNameView = (TextView) inflate.findViewById(R.id.course_name);
        logoImage = (LannovelImageView) inflate.findViewById(R.id.logo_image);
        logoImage.placeholderResId = R.drawable.ee_addetail_image_placeholder;
        bannerImage = (LannovelImageView) inflate.findViewById(R.id.course_banner);


        return inflate;
    }
}
