/*
 * Country page section fragment for the experts panel: onCreateView inflates a header layout and
 * hides its title, and addExpertsFragment later puts a StudyAbroadExpertsFragment into the experts
 * container as a child fragment.
 */
package com.lannovel.education.studyAbroad.CountryPage.Sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;


import com.lannovel.R;
import com.lannovel.education.studyAbroad.homePage.StudyAbroadExpertsFragment;
import com.lannovel.ui.vapv2.VapSection;

public class StudyAbroadExpertsSection extends VapSection {

    public View contentView;

    @Override
    public final void addExpertsFragment() {
        // getView stays null until onCreateView has returned, so calling this earlier adds
        // nothing; replace then swaps out any experts fragment already in the container.
        if (getView() != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.experts_fragment_container, new StudyAbroadExpertsFragment(), null);
            transaction.commit();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container layout parameters are applied; the root is
        // also kept in contentView.
        contentView = inflater.inflate(R.layout.su_section_experts_header, null);
        TextView  headerTv = contentView.findViewById(R.id.experts_panel_header);
        headerTv.setVisibility(View.GONE);
        return contentView;
    }
}
