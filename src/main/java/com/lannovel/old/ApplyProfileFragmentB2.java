/*
 * Shows step 2 of the job application: name, salary and, when the host has options, education and
 * experience dropdowns, prefilled from saved step 2 preference data. Submitting with arguments
 * present and a network connection saves the values to preferences, logs an event with the apply
 * id and subcategory, and marks step 2 submitted in ApplyCandidateProfile.params. The cancel link
 * records the current field status and opens a confirmation dialog. Options come from the host's
 * getOptions, so the fragment must be hosted by ApplyCandidateProfile, and its arguments carry
 * JobsApplyData inside a nested "recievedIntent" bundle.
 */
package com.lannovel.old;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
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

public class ApplyProfileFragmentB2 extends Fragment implements View.OnClickListener {

    public View view;
    /**
     * Null when the host has no Education options; together with experienceList it decides whether
     * both dropdown rows show and whether the event carries their values.
     */
    public ArrayList educationList;
    public ArrayList experienceList;
    public EditText salaryView;
    public EditText nameEdit;
    public RelativeLayout mEducationLayout;
    public RelativeLayout mExperienceLayout;
    public TextView mCancelLink;
    public Button submitButton;
    public FragmentActivity activity;
    public Bundle arguments;
    public SpinnerCustom mEducationSpinner;
    public SpinnerCustom mExperienceSpinner;
    /**
     * Read from the "apply_id" argument and sent in the submit event; when it is missing, "" +
     * turns it into the text "null".
     */
    public String mApplyId;
    public JobsApplyData mJobsApplyData;
    /**
     * Fetched in onCreateView; used both to prefill the fields and to save them on submit.
     */
    public PreferenceManager mPreferenceManager;

    public final void saveStatus(boolean isFinalSubmission){
        // The same static map that step 1 filled; this overwrites step 1's blank step 2 defaults.
        HashMap<String, String> params = ApplyCandidateProfile.params;

        params.put("Education", com.google.android.gms.measurement.internal.CommonHelpers.putThenStringBuilder(params, "Name",
                ViewInflater.isEmpty(nameEdit) ? "No" : "Yes", "")
                .append(mEducationSpinner.getText().toString()).toString());
        // Records the dropdown text as shown, which is empty when nothing is chosen.
        params.put("Experience", "" + mExperienceSpinner.getText().toString());
        // Commas are stripped, so "25,000" is recorded as "25000".
        params.put("Salary", "" + salaryView.getText().toString().replace(",", ""));
        // Step 2 is only reachable after step 1, so this is set to Yes on every call.
        params.put("Step1Submit", "Yes");
        // Only a successful submit passes true; onCreateView and the cancel link pass false.
        params.put("Step2Submit", isFinalSubmission ? "Yes" : "No");
    }

    @Override
    public final void onClick(View arg0) {

        // Submit path: the host's refreshUiNow runs first, then the role, city and step "2"
        // analytics params are built.
        if (arg0 == submitButton) {

            ((ApplyCandidateProfile) activity).refreshUiNow();
            HashMap<String, String> advanceAnalyticsObserver = new HashMap<String, String>();
            // Needs mJobsApplyData, which is only set when arguments were present in onCreateView.
            advanceAnalyticsObserver.put(GATracker.CODE.ROLE.toString(), mJobsApplyData.getmRole());
            advanceAnalyticsObserver.put("City", UserUtils.getCity());
            advanceAnalyticsObserver.put("step", "2");
            // Both arguments and a network connection are required; otherwise a no-connection
            // toast is shown and nothing is saved or logged.
            if ((arguments != null) && (Utils.isNetworkAvailable(activity))) {

                String from = ApplyCandidateProfile.from;
                if (from != null) {
                    // "JOBS_SNB" in any letter case picks the SNB submit code, any other non-null
                    // source picks VAP, and no source picks the plain apply-submit code.
                    if (from.equalsIgnoreCase("JOBS_SNB")) {
                        Objects.toString(GATracker.CODE.CLK_APPLY_SUBMIT_SNB);
                        HashMap eventMap = GATracker.eventMap;
                    } else {
                        Objects.toString(GATracker.CODE.CLK_APPLY_SUBMIT_VAP);
                        HashMap eventMap = GATracker.eventMap;
                    }
                }else {
                    Objects.toString(GATracker.CODE.APPLY_SUBMIT);
                    HashMap eventMap = GATracker.eventMap;
                }

                // Unlike step 1, no field here is validated; empty values are saved and sent as
                // they are.
                String name = nameEdit.getText().toString();
                String salary = null;

                salary = salaryView.getText().toString();


                String educationQualification = mEducationSpinner.getText().toString();
                String experiencePosition = mExperienceSpinner.getText().toString();

                HashMap<String, String> jobsDataList = new HashMap<String, String>();
                jobsDataList.put("jobs_name", "" + name);
                jobsDataList.put("jobs_education", "" + educationQualification);
                jobsDataList.put("jobs_experience", "" + experiencePosition);
                jobsDataList.put("jobs_salary", "" + salary);
                // Slot 2 is step 2's preference slot, which onCreateView reads back to prefill the
                // fields.
                mPreferenceManager.saveJobsData(2, jobsDataList);

                // add a bundle so that we can put the values in the bundle and send for logging the event to analytics
                Bundle bundle = new Bundle();
                bundle.putString("apply_id", "" + mApplyId);
                bundle.putString("user_name", "" + name);
                // Commas are removed for the event, though the preference copy keeps them as
                // typed; for example "25,000" is sent as "25000".
                bundle.putString("salary", "" + salary.replaceAll(",", ""));
                bundle.putString("gSubcatId", "" + mJobsApplyData.getSubCatId());
                // Education and experience go into the event only when the host offered both
                // option lists.
                if ((experienceList != null) && (educationList != null)) {
                    bundle.putString("experience", "" + experiencePosition);
                    bundle.putString("education", "" + educationQualification);
                }
                HashMap<String, Object> eventData = new HashMap<>();
                Utils.logEvent(bundle, eventData);

                saveStatus(true);
            } else {
                Toast.makeText(activity, getResources().getString(R.string.no_connection), Toast.LENGTH_LONG).show();
            }

        }
        if (arg0 == mCancelLink) {
            // Records the fields with Step2Submit as "No" before the dialog appears, whatever the
            // user picks next.
            saveStatus(false);
            // ask for confirmation before leaving the apply form
            String message = activity.getResources().getString(2131758619);
            Dialog dialog = new Dialog(activity, 2131821093);
            dialog.setContentView(2131493632);
            // Touching outside the dialog does not dismiss it, so it closes only through its
            // buttons or its key listener.
            dialog.setCanceledOnTouchOutside(false);
            TextView messageView = (TextView) dialog.findViewById(2131301539);
            Button secondButton = (Button) dialog.findViewById(2131298309);
            Button firstButton = (Button) dialog.findViewById(2131298308);
            firstButton.setText(activity.getResources().getString(2131755437));
            secondButton.setText(activity.getResources().getString(2131755389));
            secondButton.setTextSize(14.0F);
            firstButton.setTextSize(14.0F);
            secondButton.setPadding(5, 5, 5, 5);
            firstButton.setPadding(5, 5, 5, 5);
            messageView.setText(message);
            // Both buttons use the same listener class, given this fragment, the dialog and an
            // index that tells them apart: 0 for the first button, 1 for the second.
            firstButton.setOnClickListener(new ApplyCancelDialogClickListener(this, dialog, 0));
            secondButton.setOnClickListener(new ApplyCancelDialogClickListener(this, dialog, 1));
            dialog.setOnKeyListener(new ApplyCancelDialogKeyListener(this, 0));
            // Showing a dialog for a finishing activity can fail with a bad window token, so it is
            // shown only while the activity is still alive.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, mJobsApplyData and mApplyId stay null, and onResume and submit then
        // have no JobsApplyData to read.
        arguments = getArguments();
        if (arguments != null) {
            // get the intent from previous activity
            mJobsApplyData = (JobsApplyData) arguments.getBundle("recievedIntent").get("JobsApplyData");

            // get the apply ID of the selected AD
            mApplyId = arguments.getString("apply_id");
        }
        mPreferenceManager = PreferenceManager.getInstance(getActivity());
        view = inflater.inflate(R.layout.applycandidateprofileb2, container, false);
        activity = getActivity();

        // Get relative views for education and experience
        mEducationLayout = (RelativeLayout) view.findViewById(R.id.educationlayout);
        mExperienceLayout = (RelativeLayout) view.findViewById(R.id.experiencelayout);

        nameEdit = (EditText) view.findViewById(R.id.name_et);
        salaryView = (EditText) view.findViewById(R.id.salary_et);
        mEducationSpinner = (SpinnerCustom) view.findViewById(R.id.educationspinner);
        mExperienceSpinner = (SpinnerCustom) view.findViewById(R.id.experiencespinner);

        submitButton = (Button) view.findViewById(2131296944);
        mCancelLink = (TextView) view.findViewById(R.id.cancel_link);

        // These spinner listeners are replaced by the spinners themselves when options exist;
        // onClick ignores spinner clicks either way.
        mEducationSpinner.setOnClickListener(this);
        mExperienceSpinner.setOnClickListener(this);
        // set the listeners for the button
        submitButton.setOnClickListener(this);
        // The cancel link and the submit button both route to onClick, which tells them apart by
        // identity.
        mCancelLink.setOnClickListener(this);

        salaryView.addTextChangedListener(new AuthCallbackHandler(this));


        // Each list is null when the host's attributes have no matching entry or that entry has no
        // opts.
        educationList = ((ApplyCandidateProfile) getActivity()).getOptions("Education");
        experienceList = ((ApplyCandidateProfile) getActivity()).getOptions("Experience");

        // The rows hide only when neither list exists; if either list exists, both rows are shown
        // and both spinners get adapters.
        if ((educationList == null) && (experienceList == null)) {
            mEducationLayout.setVisibility(View.GONE);
            mExperienceLayout.setVisibility(View.GONE);
        } else {
            mEducationLayout.setVisibility(View.VISIBLE);
            mExperienceLayout.setVisibility(View.VISIBLE);
            // Add the adapters for the education and experience
            mExperienceSpinner.setSingleDataAdapter(FieldManager.getSpinnerAdapter(activity, experienceList));
            mExperienceSpinner.setOnClickListener(mExperienceSpinner);

            // Add the adapters for the education and experience
            mEducationSpinner.setSingleDataAdapter(FieldManager.getSpinnerAdapter(activity, educationList));
            mEducationSpinner.setOnClickListener(mEducationSpinner);
        }

        // Prefills from slot 2, written by an earlier submit; a missing key yields null text.
        Map jobsDataList = mPreferenceManager.getJobsData(2);
        nameEdit.setText((CharSequence) jobsDataList.get("jobs_name"));
        mEducationSpinner.setText((CharSequence) jobsDataList.get("jobs_education"));
        mExperienceSpinner.setText((CharSequence) jobsDataList.get("jobs_experience"));
        salaryView.setText((CharSequence) jobsDataList.get("jobs_salary"));
        if (mExperienceSpinner.length() > 0) {
            mEducationSpinner.setSelectedByItem((String) jobsDataList.get("jobs_education"));
        }
        if (mEducationSpinner.length() > 0) {

            mExperienceSpinner.setSelectedByItem((String) jobsDataList.get("jobs_experience"));
        }

        // record the initial field status
        saveStatus(false);

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();

        HashMap<String, String> advanceAnalyticsObserver = new HashMap<String, String>();
        // Like step 1's onResume, this builds role, city and step params and picks a page-load
        // code by the launch source, but it writes no "from" key into the shared params.
        advanceAnalyticsObserver.put(GATracker.CODE.ROLE.toString(), mJobsApplyData.getmRole());
        advanceAnalyticsObserver.put("City", UserUtils.getCity());
        advanceAnalyticsObserver.put("step", "2");

        // "JOBS_SNB" in any letter case picks the SNB page-load code, any other non-null source
        // picks VAP, and no source picks the plain apply code.
        String from = ApplyCandidateProfile.from;
        if (from != null) {
            if (from.equalsIgnoreCase("JOBS_SNB")) {

                Objects.toString(GATracker.CODE.PGLOAD_APPLY_SNB);
                HashMap eventMap = GATracker.eventMap;

            } else {

                Objects.toString(GATracker.CODE.PGLOAD_APPLY_VAP);
                HashMap eventMap = GATracker.eventMap;
            }
        } else {
            Objects.toString(GATracker.CODE.APPLY);
            HashMap eventMap = GATracker.eventMap;
        }
    }
}
