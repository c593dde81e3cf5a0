/*
 * Fills a career card with the institute's agency rankings, read from the institute response held
 * by the section's ad holder. onCreateView inflates the layout and keeps the title, ranking and
 * label views that bindData fills, so it must run first. Rankings are rendered as HTML and capped
 * at four lines, and with no rankings both ranking views are hidden.
 */
package com.lannovel.education.studyAbroad.InstitutePage.Sections;

import compat.HtmlCompat;

import runnables.PostRunnable;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.education.studyAbroad.models.GetInstituteById.Career;
import com.lannovel.education.studyAbroad.models.GetInstituteById.InstitutePageResponse;
import com.lannovel.ui.vapv2.VapSection;

import java.util.List;

public class CareerSection extends VapSection {

  public TextView titleText;


  public View rootView;
  public TextView rankingText;
  public InstitutePageResponse response;
  public TextView rankingLabel;

  @Override
  public final void bindData() {
    super.bindData();
    response = ((InstitutePageResponse) adHolder.getResponse().GetAd);
    titleText.setText("Career");
    LinearLayout view = (LinearLayout) getView();

    // Null and empty career lists are treated the same: both ranking views are hidden, which
    // leaves only the title.
    if (response.getCareer() != null && response.getCareer().size() != 0) {
      List<Career> career = response.getCareer();
      StringBuilder sb = new StringBuilder();
      sb.append("<b>Rank </b>");
      // Each entry becomes one line after a bold prefix, so entries A ranked 5 and B ranked 12
      // give "<b>Rank </b>A : 5<br />B : 12<br />".
      for (Career item : career) {
        sb.append(item.agencyName);
        sb.append(" : ");
        sb.append(item.ranking);
        sb.append("<br />");
      }
      String html = sb.toString();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        rankingText.setText(HtmlCompat.fromHtml(html));
      } else {
        rankingText.setText(Html.fromHtml(html));
      }
      rankingText.setMaxLines(4);
      // The runnable is posted so it runs later on the UI thread, given the same four-line limit
      // and the raw HTML string.
      rankingText.post(new PostRunnable(4, this, html));
    } else {
      rankingText.setVisibility(View.GONE);
      rankingLabel.setVisibility(View.GONE);
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    rootView = inflater.inflate(R.layout.career_section, null);
    titleText = rootView.findViewById(R.id.title_text);
    rankingText = rootView.findViewById(R.id.ranking_text);
    rankingLabel = rootView.findViewById(R.id.ranking_label);
    return rootView;
  }

}
