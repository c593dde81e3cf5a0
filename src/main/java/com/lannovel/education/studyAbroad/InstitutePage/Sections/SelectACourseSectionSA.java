/*
 * Lets the user pick a course at this institute and then opens the detail page for that course.
 * bindData stores the institute id from the response and wires the course button. openCoursePicker
 * starts the picker for a result, and onActivityResult turns the picked course into a new
 * VAPActivity launch. Both intents need the context kept in onAttach.
 */
package com.lannovel.education.studyAbroad.InstitutePage.Sections;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.education.studyAbroad.models.GetInstituteById.InstitutePageResponse;
import com.lannovel.escrow.vap2.BackNavigationListener;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.models.Metacategory;
import com.lannovel.old.models.Subcategory;
import com.lannovel.old.utils.CategoryUtils;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.VapSection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectACourseSectionSA extends VapSection {
  public TextView courseButton;
  public Context context;
  public Long instituteId;
  public Integer courseId;

  @Override
  public final void bindData() {
    super.bindData();
    // The id has to be read here, before any click, because openCoursePicker does nothing while it
    // is still null.
    instituteId = ((InstitutePageResponse) adHolder.getResponse().GetAd).instituteId;

    courseButton.setOnClickListener(new BackNavigationListener(this, 12));
  }

  /**
   * Opens the course picker for this institute; the picked course comes back under request 1008.
   */
  public final void openCoursePicker() {
    if (instituteId == null || context == null) return;
    Intent intent = new Intent(context, com.lannovel.education.ui.CollegeSelectionActivity.class);
    // These extras describe the flow and the institute to the picker. Request code 1008 is the one
    // that onActivityResult checks for.
    intent.putExtra("flowToExpandableList", true);
    intent.putExtra("fromStudyAbroad", true);
    intent.putExtra("instituteId", instituteId.longValue());
    startActivityForResult(intent, 1008);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    getActivity();

    // Only request code 1008 with RESULT_OK is handled. Any other result goes no further than
    // super.
    if ((requestCode == 1008) && (resultCode == Activity.RESULT_OK)) {
      // A successful result must carry data. If resultId is missing, the course id falls back to
      // 0.
      String selectedCourse = data.getStringExtra("resultName");
      courseId = data.getIntExtra("resultId", 0);
      // The detail page gets a one-element id list that holds the course id as text, so course 57
      // gives ["57"].
      ArrayList adIdList = new ArrayList();
      adIdList.add(String.valueOf(courseId));
      Intent i2 = new Intent(context, VAPActivity.class);
      i2.putExtra("fetchState", AdListFetcher.FetchStatus.STATUS_COMPLETED);
      i2.putExtra("from", "Education");
      i2.putExtra("ad_id_list", adIdList);
      // The institute id is sent both as adid and as instituteId, together with the course id and
      // the fixed category id.
      i2.putExtra("adid", instituteId);
      i2.putExtra("courseId", courseId);
      i2.putExtra("instituteId", instituteId);
      i2.putExtra("cat_id", 311003);
      int visibility = BaseActivity.visibleState;
      Metacategory meta = new Metacategory();
      meta.gid = "194";
      meta.name = "Education & Training";
      meta.id = "0";
      Subcategory subCat194002 = new Subcategory();
      subCat194002.id = "194002";
      subCat194002.name = "STUDY ABROAD";
      List subCatList = new ArrayList();
      // Only the study-abroad course entry goes into the category list passed to the detail page.
      subCatList.add(CategoryUtils.IdText.STUDY_ABROAD_COURSE);
      i2.putExtra("KEY_CATEGORY_LIST", (Serializable) subCatList);
      // The page is started with getContext() rather than as a result request, so nothing comes
      // back to this section.
      getContext().startActivity(i2);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.select_a_course_section, container, false);
    courseButton = (TextView) view.findViewById(R.id.course_button);
    return view;
  }

}
