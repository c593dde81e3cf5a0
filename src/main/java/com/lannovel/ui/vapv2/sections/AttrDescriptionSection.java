/*
 * Hosts the attributes and description sections under a two-tab TabLayout and shows one of them at
 * a time as a child fragment. populateViews builds both sections and passes them this fragment's
 * arguments. It asks each one whether it would be hidden, removes the tab of an empty one, and
 * labels the first tab from the metacategory gid. onCreateView must run first, because
 * populateViews reads the tab layout from the view; the tab listener is given this section.
 */
package com.lannovel.ui.vapv2.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.R;
import com.lannovel.ui.vapv2.VapSection;

import vapsections.AttrDescriptionTabListener;

public class AttrDescriptionSection extends VapSection {

    public VapSection attributesSection;
    public VapSection descriptionSection;
    public boolean attributesEmpty;

    @Override
    public final void populateViews() {

        // The factory methods are public and not final, so subclasses can return other section
        // types.
        attributesSection = createAttributesSection();
        descriptionSection = createDescriptionSection();

        attributesSection.setArguments(getArguments());
        descriptionSection.setArguments(getArguments());

        attributesEmpty = attributesSection.isHidden(adHolder, getSession());

        boolean descriptionEmpty = descriptionSection.isHidden(adHolder, getSession());

        TabLayout tabLayout = getView().findViewById(R.id.tab_layout);

        //Show desc/attr depending on what is not empty.
        if (attributesEmpty && !descriptionEmpty) {
            // Tab 0 belongs to attributes and tab 1 to description. When both are empty or both
            // have content, both tabs stay and attributes is shown.
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.removeTabAt(0);

            showSection(descriptionSection);
        } else if (!attributesEmpty && descriptionEmpty) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.removeTabAt(1);

            showSection(attributesSection);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            showSection(attributesSection);
        }

        //Set Tab names for Details/Specifications section
        TabLayout.Tab detailsTab = tabLayout.getTabAt(0);
        // After a removal, index 0 holds whichever tab is left, so in the attributes-empty case
        // this renames the description tab.
        if (null != detailsTab) {
            String gid = adHolder.getAd().getMetacategory().getGid();
            String detailLabel = "SPECIFICATIONS";
            // gid must be numeric, or parseInt throws NumberFormatException; any gid not listed
            // keeps SPECIFICATIONS.
            switch (Integer.parseInt(gid)) {

                case -4:
                case 1:
                case 161:
                case 179:
                    detailLabel = "DETAILS";
                    break;
                case 194:
                    // Only gid 194 depends on the tab contents: DESCRIPTION when attributes are
                    // empty, otherwise DETAILS.
                    if (attributesEmpty)
                        detailLabel = "DESCRIPTION";
                    else
                        detailLabel = "DETAILS";
                    break;
                case 246:
                case 281:
                    detailLabel = "DETAILS";
                    break;
            }

            detailsTab.setText(detailLabel);
        }
    }

    public VapSection createAttributesSection() {
        return new AttributesSection();
    }

    public VapSection createDescriptionSection() {
        return new DescriptionSection();
    }

    public final void showSection(VapSection section) {
        // Does nothing before the view exists; otherwise the given section replaces whatever child
        // fragment sits in R.id.section.
        if (getView() != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.section, section, null);
            transaction.commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.vap_attrdescription_section, null);

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        tabLayout.setOnTabSelectedListener(new AttrDescriptionTabListener(this));

        return view;
    }

}
