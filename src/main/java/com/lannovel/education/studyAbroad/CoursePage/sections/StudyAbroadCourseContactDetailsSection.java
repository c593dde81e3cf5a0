/*
 * Adds call and enquiry buttons to a course page. bindSection reads the institute id from the
 * course-page response and attaches click listeners that receive this section. launchEnquiryForm
 * uses the context saved in onAttach and the bound response to open a form screen for a result.
 * onDestroy cancels network requests tagged with this section.
 */
package com.lannovel.education.studyAbroad.CoursePage.sections;

import courselisteners.CallClickListener;
import courselisteners.EnquiryClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.education.studyAbroad.CoursePage.models.CoursePageResponse;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.vapv2.VapSection;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyAbroadCourseContactDetailsSection extends VapSection {
    public Context context;
    public CoursePageResponse coursePageResponse;
    public TextView callButton;
    public TextView enquiryButton;
    public final String source = "sa-course";
    /**
     * Stays null when the response is null, because it is only set in that case.
     */
    public Long instituteId;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.study_abroad_contact_details_course_page, container,false);
        callButton = view.findViewById(R.id.callButton);
        enquiryButton = view.findViewById(R.id.enquiryButton);
        return view;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void bindSection() {
        super.bindSection();
        coursePageResponse = (CoursePageResponse) adModel.getResponse().GetAd;

        if (coursePageResponse != null){
            // The id is unboxed to a long here, so a null id in the response throws.
            instituteId = coursePageResponse.getInstituteId().longValue();
        }

        // Both listeners hold this section, so they see the fields set above when clicked.
        callButton.setOnClickListener(new CallClickListener(this));

        enquiryButton.setOnClickListener(new EnquiryClickListener(this));
    }

    /**
     * Static entry point for opening the enquiry form. It needs section.context to be an Activity,
     * because of the cast at the end, and section.coursePageResponse to be non-null for the
     * institute name. Page and action go both into a JSON string under "DATA" and in as plain
     * extras.
     */
    public static void launchEnquiryForm(StudyAbroadCourseContactDetailsSection section, String page, String action, long instituteId) {
        Intent intent = new Intent(section.context, GenericFormActivity.class);
        intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 4);
        JSONObject object = new JSONObject();
        try {
            object.put("subcategoryId", "");
            // Concatenating with "" turns a null page into the text "null".
            object.put("page", page + "");
            object.put("action", action);
        } catch (JSONException e) {
            // A failed put is only logged; the intent still carries whatever fields were added
            // before the failure.
            e.printStackTrace();
        }
        intent.putExtra("DATA", object.toString());
        intent.putExtra("instituteId", instituteId);
        intent.putExtra("instituteName", section.coursePageResponse.getInstituteName());
        intent.putExtra("subCategory", 194002);
        intent.putExtra("subcategoryId", 194002);
        intent.putExtra("page", page);
        intent.putExtra("action", action);
        ((Activity) section.context).startActivityForResult(intent, SearchAndBrowseActivity.FILTER_REQUEST_CODE);
    }

    @Override
    public final void onDestroy() {
        // Cancels this section's pending requests before the fragment is torn down.
        LannovelNetwork.getInstance().cancelRequests(this);
        super.onDestroy();
    }

}
