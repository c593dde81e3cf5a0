/*
 * Gives the institute page its enquiry and call buttons. bindData copies the institute id and name
 * from the response, then attaches a click listener to each button and passes this section to it.
 * launchEnquiryForm builds the enquiry form intent from those fields.
 */
package com.lannovel.education.studyAbroad.InstitutePage.Sections;

import listeners.CallClickListener;
import listeners.EnquiryClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.education.studyAbroad.models.GetInstituteById.InstitutePageResponse;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.vapv2.VapSection;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyAbroadContactDetailsSection extends VapSection {

  public TextView enquiryButton;
  public TextView callButton;

  public InstitutePageResponse response;
  public Long instituteId;
  public Context context;
  public String instituteName;
  public final String sourceType = "sa-college";

  /**
   * Static and given the section, so a listener can call it. The section's context must be an
   * Activity, because the form is started through that Activity for a result under the filter
   * request code, and so the result goes to the Activity and not to this fragment.
   */
  public static void launchEnquiryForm(StudyAbroadContactDetailsSection section, String pageName, String actionName, long adId) {

    Intent intent = new Intent(section.context, GenericFormActivity.class);
    intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 4);
    JSONObject jsonObject = new JSONObject();
    try {
      // A JSON failure is only printed, and the intent is still sent with whatever was put before
      // the failure. For page P and action A, the data holds an empty subcategoryId, page P and
      // action A.
      jsonObject.put("subcategoryId", "");
      jsonObject.put("page", "" + pageName);
      jsonObject.put("action", actionName);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    intent.putExtra("DATA", jsonObject.toString());
    // The adId argument is sent as instituteId. The page and action go both inside DATA and as
    // separate extras.
    intent.putExtra("instituteId", adId);
    intent.putExtra("instituteName", section.instituteName);
    intent.putExtra("subcategoryId", 194002);
    intent.putExtra("subCategory", 194002);
    intent.putExtra("page", pageName);
    intent.putExtra("action", actionName);
    ((Activity) section.context).startActivityForResult(intent, SearchAndBrowseActivity.FILTER_REQUEST_CODE);
  }

  @Override
  public final void onDestroy() {
    // Drop pending network requests tagged with this section
    LannovelNetwork.getInstance().cancelRequestsWithTag(this);
    super.onDestroy();
  }

  @Override
  public final void bindData() {

    super.bindData();

    response = (InstitutePageResponse) adHolder.getResponse().GetAd;
    // With no response, the id and name keep their earlier values, which are null on a first bind,
    // and the buttons are still wired.
    if (response != null) {
      instituteId = response.getInstituteId();
      instituteName = response.getInstituteName();
    }
    enquiryButton.setOnClickListener(new EnquiryClickListener(this));
    callButton.setOnClickListener(new CallClickListener(this));

  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.sa_contact_details, container, false);
    enquiryButton = root.findViewById(R.id.study_abroad_contact_details_enquiry_button);
    callButton = root.findViewById(R.id.study_abroad_contact_details_call_button);

    return root;
  }
}
