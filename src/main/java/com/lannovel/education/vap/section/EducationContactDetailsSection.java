/*
 * Sticky footer with Call and Enquire buttons for an institute page. populateViews stores the
 * institute response and id, then picks pageType "college" or "course" from the session source. It
 * attaches listeners that hold a reference to this section. openGenericForm is a static helper
 * that opens the generic form activity with the page, action and institute details. The context
 * used to start that activity is captured in onAttach. Network requests tagged with this section
 * are cancelled in onDestroy.
 */
package com.lannovel.education.vap.section;

import educationlisteners.EnquireClickListener;
import educationlisteners.CallClickListener;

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
import com.lannovel.education.models.institutePage.InstitutePageResponse;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import org.json.JSONException;
import org.json.JSONObject;

public class EducationContactDetailsSection extends VapSection {

    public TextView callView;
    public TextView enquireView;
    public InstitutePageResponse institutePage;
    public Long instituteId;
    public String pageType;
    /**
     * Set in onAttach. openGenericForm casts it to Activity, so the host must be one.
     */
    public Context context;

    public EducationContactDetailsSection() {
    }

    /**
     * Reads institutePage, so populateViews must have run first. The result comes back to the host
     * activity under FILTER_REQUEST_CODE.
     */
    public static void openGenericForm(EducationContactDetailsSection educationContactDetailsSection,
                                       String pageType,
                                       String action,
                                       long instituteId) {
        Intent intent = new Intent(educationContactDetailsSection.context, GenericFormActivity.class);
        intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 4);
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("subcategoryId", "");
            // pageType + "" turns a null pageType into the string "null".
            dataObject.put("page", pageType + "");
            dataObject.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Page and action travel both inside the DATA JSON and as separate extras.
        intent.putExtra("DATA", dataObject.toString());
        intent.putExtra("instituteId", instituteId);
        intent.putExtra("instituteName", educationContactDetailsSection.institutePage.getInstituteName());
        intent.putExtra("subCategory", 194001);
        intent.putExtra("subcategoryId", 194001);
        intent.putExtra("page", pageType);
        intent.putExtra("action", action);
        ((Activity) educationContactDetailsSection.context).startActivityForResult(intent, SearchAndBrowseActivity.FILTER_REQUEST_CODE);
    }

    @Override
    public final void populateViews() {
        super.populateViews();

        institutePage = (InstitutePageResponse) adHolder.getResponse().GetAd;

        // With a null response, instituteId keeps its earlier value, which is null on first use.
        if (institutePage != null) {
            instituteId = institutePage.getInstituteId();
            institutePage.getInstituteName();
        }

        ((BaseVapSession) getVapSession()).getSource();


        // The source "college-snB", in any letter case, gives "college". Any other source, null
        // included, gives "course".
        if ("college-snB".equalsIgnoreCase(((BaseVapSession) getVapSession()).getSource())) {
            pageType = "college";
        } else {
            pageType = "course";
        }

        enquireView.setOnClickListener(new EnquireClickListener(this));
        callView.setOnClickListener(new CallClickListener(this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.contact_details, viewGroup, false);
        enquireView = inflate.findViewById(R.id.enquire);
        callView = inflate.findViewById(R.id.call);

        return inflate;
    }

    @Override
    public final void onDestroy() {
        // Cancels network requests tagged with this section before the base teardown runs.
        LannovelNetwork.getInstance().cancelRequests(this);

        super.onDestroy();
    }
}
