/*
 * Shows step 1 of the job application: a role dropdown, phone and email, prefilled from saved step
 * 1 preference data and labelled from the fragment arguments. Submitting with a network connection
 * validates all three fields and shows an error view for each bad one. When all three pass, it
 * saves the values back to preferences, logs an apply event and marks step 1 submitted in the
 * shared ApplyCandidateProfile.params. onAttributesLoaded, the IAttributesLoad callback, fills the
 * dropdown from getOptions("Role"). The fragment casts its activity to ApplyCandidateProfile, so
 * it only works hosted there.
 */
package com.lannovel.old;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.jobs.extras.PreferenceManager;
import com.lannovel.jobs.rest.models.JobsApplyData;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;

import helpers.ViewInflater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ApplyProfileFragmentB1 extends Fragment implements View.OnClickListener, ApplyCandidateProfile.IAttributesLoad {

    public View view;
    public Bundle arguments;
    /**
     * Taken from the "JobsApplyData" argument; onResume reads its role, so the arguments must
     * carry it before the fragment resumes.
     */
    public JobsApplyData mJobsApplyData;
    public Button btnSubmit;
    public TextView errorRole, errorEmail, errorMob, applyTitle;
    public SpinnerCustom roleDropDown;
    public EditText emailText, phoneView;
    /**
     * Default label; onCreateView replaces it with the "jobs_button_text" argument or a string
     * resource whenever arguments exist.
     */
    public String applyBtnText = "Apply";
    public String applyTitleText;
    /**
     * Cached in onCreateView; onClick uses it for the network check, the cast to the host and
     * toasts.
     */
    public FragmentActivity activity;
    public PreferenceManager preferenceManager;

    /**
     * Stores which step 1 fields are filled in, for analytics.
     *
     * @param isStep1Submitted whether step 1 has been submitted
     */
    public final void saveStatus(boolean isStep1Submitted){
        // Writes into the activity's static map, so the values outlive this fragment until
        // ApplyCandidateProfile.onCreate clears them.
        HashMap<String, String> params = ApplyCandidateProfile.params;

        // Each step 1 field is recorded as "Yes" when filled and "No" when empty.
        params.put("Role", TextUtils.isEmpty(roleDropDown.getText().toString()) ? "No" : "Yes");

        params.put("Email", ViewInflater.isEmpty(emailText) ? "No" : "Yes");

        params.put("Mobile", ViewInflater.isEmpty(phoneView) ? "No" : "Yes");

        /**
         * Now add default values for step 2 attribute
         */
        params.put("Name", "No");
        // ApplyProfileFragmentB2.saveStatus later overwrites these blanks and sets Step1Submit to
        // Yes.
        params.put("Education", "");
        params.put("Experience", "");
        params.put("Salary", "");
        params.put("Step2Submit", "No");
        // onCreateView passes false; only a submit that passes validation passes true.
        params.put("Step1Submit", isStep1Submitted ? "Yes" : "No");
    }

    @Override
    public final void onClick(View arg0) {
        // Handles two views, the role dropdown and the submit button; clicks on any other view
        // fall through with no effect.
        if (arg0 == roleDropDown) {
            // Re-select the current role in the dropdown.
            if ((((ApplyCandidateProfile) getActivity()).getOptions("Role") != null) && (roleDropDown.length() > 0)) {
                roleDropDown.setSelectedByItem(roleDropDown.getText().toString());
            }
        }
        // Offline, submitting only shows a no-connection toast; nothing is validated, saved or
        // logged.
        if (arg0 == btnSubmit) {
            if (Utils.isNetworkAvailable(activity)) {
                ((ApplyCandidateProfile) activity).refreshUiNow();

                String from = ApplyCandidateProfile.from;
                if (from != null) {
                    from.equalsIgnoreCase("JOBS_SNB");
                }

                // first check if role value is present or not
                StringBuilder error = new StringBuilder();

                // Each check appends its message to error and shows or hides its own error view,
                // so one tap flags every bad field at once rather than stopping at the first.
                String rolePos = null;
                if (roleDropDown.getText() != null) {
                    rolePos = roleDropDown.getText().toString().trim();
                    if (TextUtils.isEmpty(rolePos)) {
                        error.append(getResources().getString(R.string.validate_role));
                        error.append("\n");
                        errorRole.setVisibility(View.VISIBLE);
                    } else {
                        errorRole.setVisibility(View.GONE);
                    }

                }

                // validate the phone number
                String phone = null;
                if (phoneView.getText() != null) {
                    phone = com.google.android.gms.measurement.internal.CommonHelpers.trimmedText(phoneView);
                    // A phone counts as invalid when it is blank or FieldManager.isValidPhone
                    // rejects it.
                    if (TextUtils.isEmpty(phone) || !FieldManager.isValidPhone(phone)) {
                        error.append(getResources().getString(R.string.validate_phone));
                        error.append("\n");
                        errorMob.setVisibility(View.VISIBLE);
                    } else {
                        errorMob.setVisibility(View.GONE);

                    }

                }
                String emailId = null;
                if (emailText.getText() != null) {
                    emailId = com.google.android.gms.measurement.internal.CommonHelpers.trimmedText(emailText);
                    if (TextUtils.isEmpty(emailId) || !Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
                        error.append(getResources().getString(R.string.validate_email));
                        error.append("\n");
                        errorEmail.setVisibility(View.VISIBLE);
                    } else {
                        errorEmail.setVisibility(View.GONE);
                    }
                }

                // An empty buffer means all three checks passed.
                if (error.length() == 0) {

                    HashMap<String, String> jobsDataList = new HashMap<String, String>();
                    // Saved as typed, untrimmed, in step 1's preference slot; onCreateView reads
                    // them back into the fields next time.
                    jobsDataList.put("jobs_phone", "" + phoneView.getText().toString());
                    jobsDataList.put("jobs_email", "" + emailText.getText().toString());
                    jobsDataList.put("jobs_role", "" + roleDropDown.getText().toString());
                    preferenceManager.saveJobsData(1, jobsDataList);

                    // add a bundle so that we can put the values in the bundle and send for logging the event to analytics
                    Bundle bundleSNB = new Bundle();
                    // The "" + prefix turns a null value into the text "null" instead of failing.
                    bundleSNB.putString("adId", "" + mJobsApplyData.getAdId());
                    bundleSNB.putString("mobile", "" + phone);
                    bundleSNB.putString("utm_param", "" + Utils.getUtmParams(activity));
                    bundleSNB.putString("emailId", "" + emailId);
                    bundleSNB.putString("alertNeeded", "1");

                    bundleSNB.putString("type", "apply");
                    bundleSNB.putString("apply_action", "Apply");

                    bundleSNB.putString("role", "" + rolePos);

                    HashMap<String, Object> eventData = new HashMap<>();
                    Utils.logEvent(bundleSNB, eventData);

                    // Only this path records Step1Submit as Yes.
                    saveStatus(true);

                } else {
                    ((ApplyCandidateProfile) activity).notifyLanguageChanged();
                }

            } else {
                // Toast text comes from the no_connection string resource.
                Toast.makeText(activity, getResources().getString(R.string.no_connection), Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // When arguments are null, every argument read is skipped: the title stays null, the
        // button keeps "Apply" and mJobsApplyData stays unset.
        arguments = getArguments();

        // set the fields taken from bundle for the UI fields, falling back to resources
        if (arguments != null) {
            // Each missing key falls back to a string resource; for example, no "jobs_apply_title"
            // gives the tab_jobs string.
            applyTitleText = arguments.getString("jobs_apply_title");
            if (applyTitleText == null) {
                applyTitleText = getResources().getString(R.string.tab_jobs);
            }

            if (arguments.getString("jobs_apply_section_title") == null) {
                getResources().getString(R.string.job_type);
            }
            applyBtnText = arguments.getString("jobs_button_text");
            if (applyBtnText == null) {
                applyBtnText = getResources().getString(R.string.action_button_apply);
            }
            // The same bundle that ApplyCandidateProfile passed in from its launch extras.
            mJobsApplyData = (JobsApplyData) arguments.get("JobsApplyData");
        }
        preferenceManager = PreferenceManager.getInstance(getActivity());
        view = inflater.inflate(R.layout.applycandidateprofileb1, container, false);
        activity = getActivity();

        phoneView = (EditText) view.findViewById(R.id.apply_mob_et);
        emailText = (EditText) view.findViewById(R.id.contact_bar_email_et);
        roleDropDown = (SpinnerCustom) view.findViewById(R.id.spinner_role);
        // Error holders
        errorRole = (TextView) view.findViewById(R.id.errorselectrole);
        errorEmail = (TextView) view.findViewById(R.id.enteremailerror);
        errorMob = (TextView) view.findViewById(R.id.enterphoneerror);
        TextView jobTypeText = (TextView) view.findViewById(R.id.tv_jobname);

        applyTitle = (TextView) view.findViewById(R.id.Ad_previewtitle);
        btnSubmit = (Button) view.findViewById(R.id.submitbutton);

        applyTitle.setText(applyTitleText);

        btnSubmit.setText(applyBtnText);

        // set the listeners
        btnSubmit.setOnClickListener(this);
        // Both clicks go to this fragment's onClick until onAttributesLoaded gives the dropdown
        // its own listener.
        roleDropDown.setOnClickListener(this);

        // retrieve the values for the fields saved in shared preference before and set the text accordingly
        Map jobsData = preferenceManager.getJobsData(1);
        // Slot 1 holds the step 1 values written by a successful submit; a missing key yields null
        // text, which leaves an EditText empty.
        phoneView.setText((CharSequence) jobsData.get("jobs_phone"));
        emailText.setText((CharSequence) jobsData.get("jobs_email"));
        roleDropDown.setText((CharSequence) jobsData.get("jobs_role"));

        // set default values for all the analytics observers
        saveStatus(false);

        getArguments().getInt("jobs_apply_no_of_steps");

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();

        HashMap<String, String> pageParams = new HashMap<String, String>();
        // Needs mJobsApplyData, so the arguments must have carried JobsApplyData.
        pageParams.put(GATracker.CODE.ROLE.toString(), mJobsApplyData.getmRole());
        pageParams.put("City", "" + UserUtils.getCity());
        pageParams.put("step", "1");

        String from = ApplyCandidateProfile.from;
        if (from != null) {
            // A "JOBS_SNB" source, in any letter case, records "SNB" under the shared "from" key,
            // and any other non-null source records "VAP"; with no source the key is not written.
            if (from.equalsIgnoreCase("JOBS_SNB")) {
                ApplyCandidateProfile.params.put("from", "SNB");
                Objects.toString(GATracker.CODE.PGLOAD_APPLY_SNB);
                HashMap eventMap = GATracker.eventMap;
            } else {
                ApplyCandidateProfile.params.put("from", "VAP");
                Objects.toString(GATracker.CODE.PGLOAD_APPLY_VAP);
                HashMap eventMap = GATracker.eventMap;
            }
        } else {
            Objects.toString(GATracker.CODE.APPLY);
            HashMap eventMap = GATracker.eventMap;
        }
    }

    @Override
    public final void onAttributesLoaded() {
        // Does nothing when the host has no Role options, that is, when getOptions returns null.
        ArrayList options = ((ApplyCandidateProfile) getActivity()).getOptions("Role");
        if (options != null) {
            // Add the adapters for the role dropdown
            roleDropDown.setSingleDataAdapter(FieldManager.getSpinnerAdapter(activity, options));

            // From here the dropdown handles its own clicks, replacing the fragment listener set
            // in onCreateView, so onClick's dropdown branch no longer runs.
            roleDropDown.setOnClickListener(roleDropDown);
            // Keeps a prefilled role, such as one restored from preferences, selected in the new
            // adapter.
            if (roleDropDown.length() > 0) {
                roleDropDown.setSelectedByItem(roleDropDown.getText().toString());
            }
        }

    }
}
