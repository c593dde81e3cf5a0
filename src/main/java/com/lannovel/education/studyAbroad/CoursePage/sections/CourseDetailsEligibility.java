/*
 * Hosts two child sections, course details and eligibility, under one tab strip in a course page.
 * onCreateView inflates the tab layout. bindSection then builds both children, asks each whether
 * it has content, and trims the tabs to match. It shows one child in the frame through
 * showSection, which replaces whatever child was there before.
 */
package com.lannovel.education.studyAbroad.CoursePage.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.R;
import com.lannovel.ui.vapv2.VapSection;

import courselisteners.TabSelectionListener;

public class CourseDetailsEligibility extends VapSection {
    public Eligibility eligibility;
    public CourseDetails courseDetails;
    public boolean hasCourseDetails;

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The tab strip and child frame both come from this layout; bindSection looks the strip up
        // again by the same id.
        View view = inflater.inflate(R.layout.course_page_coursedetails_eligibility, null);
        TabLayout tabLayout = view.findViewById(R.id.tlt_course_details_eligibility);
        // The listener is handed this section instance, so tab changes can reach its public
        // fields.
        tabLayout.setOnTabSelectedListener(new TabSelectionListener(this));
        return view;
    }

    @Override
    public final void bindSection() {
        courseDetails = new CourseDetails();
        eligibility = new Eligibility();
        courseDetails.setArguments(getArguments());
        eligibility.setArguments(getArguments());
        hasCourseDetails = courseDetails.hasContent(adModel, session);
        boolean hasEligibility = eligibility.hasContent(adModel, session);
        TabLayout tabLayout = getView().findViewById(R.id.tlt_course_details_eligibility);
        // Worked case: details has content and eligibility has none, so tab 1 is removed, leaving
        // the single details tab, and details is shown.
        if (hasCourseDetails && !hasEligibility) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.removeTabAt(1);
            showSection(courseDetails);
        } else if (!hasCourseDetails && hasEligibility) {
            tabLayout.setVisibility(View.VISIBLE);
            // Removing tab 0 shifts eligibility to index 0, which is why the label code below
            // checks the same condition.
            tabLayout.removeTabAt(0);
            showSection(eligibility);
        } else {
            // Reached when both children have content and also when neither does; both tabs stay
            // and details is shown first.
            tabLayout.setVisibility(View.VISIBLE);
            showSection(courseDetails);
        }
        tabLayout.setVisibility(View.VISIBLE);
        // Tabs are looked up by index: 0 is course details (or eligibility when it is the only
        // tab left), 1 is eligibility. An index with no tab is skipped.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null) {
            tab.setText(!hasCourseDetails && hasEligibility ? "ELIGIBILITY" : "COURSE DETAILS");
        }
        tab = tabLayout.getTabAt(1);
        if (tab != null) {
            tab.setText("ELIGIBILITY");
        }
    }

    public final void showSection(VapSection v) {
        // Without a view there is no frame to put the child in, so the call does nothing.
        if (getView() != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes the previously shown child, so only one of the two sections is
            // attached at a time.
            transaction.replace(R.id.ly_course_page_coursedetails_eligibility, v, null);
            transaction.commit();
        }
    }

}
