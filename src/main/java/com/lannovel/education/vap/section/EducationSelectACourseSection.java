package com.lannovel.education.vap.section;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.education.models.institutePage.InstitutePageResponse;
import com.lannovel.education.ui.CollegeSelectionActivity;
import com.lannovel.old.utils.CategoryUtils;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.VapSection;

import java.util.ArrayList;

/**
 * "Select a course" on an Indian institute's page: the institute's course picker opens, and the
 * picked course's page follows.
 */
public class EducationSelectACourseSection extends VapSection implements View.OnClickListener {

    public static final int REQUEST_COURSE = 1008;

    public TextView courseButton;
    public Long instituteId;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_a_course_section, container, false);
        courseButton = (TextView) view.findViewById(R.id.course_button);
        return view;
    }

    @Override
    public final void bindData() {
        if (adHolder == null || !(adHolder.getResponse().GetAd instanceof InstitutePageResponse)) return;
        instituteId = ((InstitutePageResponse) adHolder.getResponse().GetAd).getInstituteId();
        courseButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (instituteId == null || getContext() == null) return;
        Intent intent = new Intent(getContext(), CollegeSelectionActivity.class);
        intent.putExtra("flowToExpandableList", true);
        intent.putExtra("instituteId", instituteId.longValue());
        startActivityForResult(intent, REQUEST_COURSE);
    }

    /** The page of a course of this institute. */
    public static Intent createCoursePageIntent(android.content.Context context, long instituteId, int courseId) {
        ArrayList<String> adIds = new ArrayList<>();
        adIds.add(String.valueOf(courseId));
        Intent intent = new Intent(context, VAPActivity.class);
        intent.putExtra("from", "Education");
        intent.putExtra("ad_id_list", adIds);
        intent.putExtra("instituteID", instituteId);
        intent.putExtra("cat_id", -101);
        ArrayList<String> category = new ArrayList<>();
        category.add(CategoryUtils.IdText.COURSE);
        intent.putExtra("KEY_CATEGORY_LIST", category);
        return intent;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_COURSE || resultCode != android.app.Activity.RESULT_OK || data == null || instituteId == null) {
            return;
        }
        startActivity(createCoursePageIntent(getContext(), instituteId, data.getIntExtra("resultId", 0)));
    }
}
