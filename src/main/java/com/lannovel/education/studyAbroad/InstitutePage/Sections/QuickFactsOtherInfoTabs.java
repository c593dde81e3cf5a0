/*
 * Hosts two child sections, quick facts and other info, under a tab bar, and swaps the chosen one
 * into a container through the child fragment manager. bindData builds both children fresh and
 * passes them this section's arguments. It asks each child whether the response has data, removes
 * the tab of the missing one when only one has data, and sets the tab titles. The tab listener
 * made in onCreateView is given this section.
 */
package com.lannovel.education.studyAbroad.InstitutePage.Sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.R;
import com.lannovel.ui.vapv2.VapSection;

import listeners.TabSelectedListener;

public class QuickFactsOtherInfoTabs extends VapSection {

  public QuickFactsSection quickFactsSection;
  public OtherInfoSection otherInfoSection;
  public boolean hasQuickFacts;

  @Override
  public final void bindData() {
    quickFactsSection = new QuickFactsSection();
    otherInfoSection = new OtherInfoSection();
    quickFactsSection.setArguments(getArguments());
    otherInfoSection.setArguments(getArguments());
    hasQuickFacts = quickFactsSection.hasData(adHolder, session);
    boolean hasOtherInfo = otherInfoSection.hasData(adHolder, session);

    TabLayout tabLayout = getView().findViewById(R.id.qf_tab_layout);

    // Traced cases: when both or neither have data, both tabs stay and quick facts is shown. With
    // only quick facts, tab 1 is removed. With only other info, tab 0 is removed, so other info
    // moves to index 0.
    if (!hasQuickFacts || hasOtherInfo) {
      if (hasQuickFacts || !hasOtherInfo) {
        tabLayout.setVisibility(View.VISIBLE);
        showSection(quickFactsSection);
      } else {
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.removeTabAt(0);
        showSection(otherInfoSection);
      }
    } else {
      tabLayout.setVisibility(View.VISIBLE);
      tabLayout.removeTabAt(1);
      showSection(quickFactsSection);
    }

    // Whatever branch ran above, this last step sets the titles of the tabs left and shows the
    // section chosen above, so that is the section left in the container.
    tabLayout.setVisibility(View.VISIBLE);
    // Index 0 is titled for whichever section now sits there, because after a removal the tab that
    // remains shifts to index 0.
    TabLayout.Tab tab = tabLayout.getTabAt(0);
    if (tab != null)
      tab.setText(hasQuickFacts || !hasOtherInfo ? "QUICK FACTS" : "OTHER INFO");
    tab = tabLayout.getTabAt(1);
    if (tab != null)
      tab.setText("OTHER INFO");
    showSection(hasQuickFacts || !hasOtherInfo ? quickFactsSection : otherInfoSection);
  }


  public final void showSection(VapSection section) {

    // Without a view there is no container yet, so the swap is skipped.
    if (getView() == null)
      return;

    FragmentManager fragmentManager = getChildFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    // replace drops whatever child is already in the container, so only one section shows at a
    // time.
    fragmentTransaction.replace(R.id.qf_other_info_container, section, null);
    fragmentTransaction.commit();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


    View view = inflater.inflate(R.layout.quickfacts_other_info_tabs, null);
    TabLayout tabLayout = view.findViewById(R.id.qf_tab_layout);
    tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
    return view;
  }

}
