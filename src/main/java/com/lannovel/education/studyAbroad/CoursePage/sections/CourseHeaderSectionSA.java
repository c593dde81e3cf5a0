/*
 * Shows the header of a course page: institute name, course name, a logo and a background image.
 * onCreateView caches the four views in fields. bindSection fills them from the course-page
 * response, so it must run after onCreateView.
 */
package com.lannovel.education.studyAbroad.CoursePage.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.education.studyAbroad.CoursePage.models.CoursePageResponse;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.widget.LannovelImageView;

public class CourseHeaderSectionSA extends VapSection {

    public CoursePageResponse coursePageResponse;
    public TextView instituteNameText;
    public TextView courseNameText;
    public LannovelImageView logoImage;
    public LannovelImageView backgroundImage;

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.course_header_1, container, false);
        instituteNameText = view.findViewById(R.id.header1InstituteNameText);
        courseNameText = view.findViewById(R.id.header1CourseNameText);
        logoImage = view.findViewById(R.id.logoImageView);
        // Fallback drawable for the logo, set before any URL is bound.
        logoImage.defaultResId = R.drawable.ic_education_temp_logo;
        backgroundImage = view.findViewById(R.id.backgroundImageView);
        return view;
    }

    @Override
    public final void bindSection() {
        // Reads the ad model's response as a CoursePageResponse. The cast throws if the ad carries
        // another response type, and the text lookups throw if it is null.
        super.bindSection();
        coursePageResponse =(CoursePageResponse)adModel.getResponse().GetAd;

        instituteNameText.setText(coursePageResponse.getInstituteName());
        courseNameText.setText(coursePageResponse.getCourseName());
        logoImage.setImageUrl(coursePageResponse.getLogoUrl());
        backgroundImage.setImageUrl(coursePageResponse.getBackImageUrl());
    }
}
