/*
 * Lists the institute's quick facts as rows in a vertical card built in code. onAttach keeps the
 * context that onCreateView and the row builders use, and onCreateView makes the empty container.
 * bindData reads the facts from the response and hands them to populateQuickFacts. hasData lets a
 * parent ask beforehand whether there is anything to show, by checking that the fact list is
 * non-empty.
 */
package com.lannovel.education.studyAbroad.InstitutePage.Sections;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lannovel.R;
import com.lannovel.education.studyAbroad.models.GetInstituteById.InstitutePageResponse;
import com.lannovel.education.studyAbroad.models.GetInstituteById.QUICKFACT;
import com.lannovel.education.util.ReadMoreWithTitle;
import com.lannovel.education.util.SingleRowQuickFact;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.vapv2.VAPSession;
import com.lannovel.ui.vapv2.VapSection;

import java.util.List;

public class QuickFactsSection extends VapSection {

  /**
   * Set in onAttach, which the fragment lifecycle runs before onCreateView needs it.
   */
  public Context context;
  public LinearLayout container;
  public List quickFacts;

  @Override
  public boolean hasData(GetAdModel response, VAPSession session) {
    return ((InstitutePageResponse) response.getResponse().GetAd).getQuickfacts().size() > 0;
  }


  @Override
  public void bindData() {
    InstitutePageResponse student = (InstitutePageResponse) adHolder.getResponse().GetAd;
    if (student == null) return;
    quickFacts = student.getQuickfacts();
    populateQuickFacts(quickFacts);
  }

  public final void populateQuickFacts(List list) {

    // Clearing first means a repeated bind rebuilds the list instead of adding duplicate rows.
    container.removeAllViews();


    for (QUICKFACT quickFact : (List<QUICKFACT>) list) {
      // A new 1dp divider with 14dp side margins is made for every fact, but it is added only when
      // that fact's row is added.
      View view = new View(context);

      ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UserUtils.dpToPx(1));
      layoutParams.setMargins(UserUtils.dpToPx(14), 0, UserUtils.dpToPx(14), 0);
      view.setLayoutParams(layoutParams);
      view.setBackgroundColor(getResources().getColor(R.color.divider_color));


      // A fact aligned "right" becomes a single title-and-value row. Any other alignment gets a
      // grey read-more block with 14dp padding.
      if (quickFact.alignment.equals("right")) {

        SingleRowQuickFact singleRowQuickFact = new SingleRowQuickFact(context);
        singleRowQuickFact.setTitleText(quickFact.title);
        StringBuilder sb = new StringBuilder();
        // The text is the value, or nothing when the value is null, followed by each list entry
        // plus ", ". A null value with the list [MBA, MS] gives "MBA, MS, ".
        sb.append(quickFact.value != null ? quickFact.value : "");

        if (quickFact.listValue != null) {

          for (String val : quickFact.listValue) {
            sb.append(val);
            sb.append(", ");
          }


        }
        // A fact is dropped when its text is empty, or reads "null" in any letter case after
        // trimming. A fact with no value and no list therefore adds neither a row nor a divider.
        if (!sb.toString().trim().equals(null) && !TextUtils.isEmpty(sb.toString()) && !sb.toString().trim().equalsIgnoreCase("null")) {
          singleRowQuickFact.setContentText(sb.toString());
          container.addView(singleRowQuickFact);
          container.addView(view);
        }

      } else {
        ReadMoreWithTitle readMoreWithTitle = new ReadMoreWithTitle(context);
        readMoreWithTitle.setTitleText(quickFact.title);
        readMoreWithTitle.setBackgroundColor(getResources().getColor(R.color.grey));
        readMoreWithTitle.setPadding(UserUtils.dpToPx(14), UserUtils.dpToPx(14), UserUtils.dpToPx(14), UserUtils.dpToPx(14));

        StringBuilder sb = new StringBuilder();
        sb.append(quickFact.value != null ? quickFact.value : "");
        if (quickFact.listValue != null) {
          for (String val : quickFact.listValue) {
            sb.append(val);
            sb.append(", ");
          }

        }
        if (!sb.toString().trim().equals(null) && !TextUtils.isEmpty(sb.toString()) && !sb.toString().trim().equalsIgnoreCase("null")) {
          readMoreWithTitle.setContentText(sb.toString());
          container.addView(readMoreWithTitle);
          container.addView(view);
        }
      }
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    container = new LinearLayout(context);
    container.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_view_bg_vertical));
    ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    marginLayoutParams.setMargins(0, 0, 0, UserUtils.dpToPx(10));
    container.setLayoutParams(marginLayoutParams);
    container.setOrientation(LinearLayout.VERTICAL);
    // The layout is vertical with a 10dp bottom margin. Each kept fact adds its row and then its
    // divider below it.
    container.setShowDividers(LinearLayout.SHOW_DIVIDER_END);

    return container;
  }

}
