/*
 * Shows the first step of a job application: it asks a response producer for the step's questions,
 * builds one input view per question, pre-fills name, mobile, email and locality, and lets the
 * user pick a location in a separate selection activity. When Continue is tapped, it validates the
 * fields, collects the answers, adds question entries 4, 5 and 6 built from the role, city and
 * locality, saves the contact fields for next time, and hands the list to the host through
 * IApplyProfile. Progress is recorded in the static ActivityNewApplyDetails.stepAnswers map, which
 * the host shares. onCreateView must run before the response arrives, because onSuccess fills
 * views and reads fields set there.
 */
package com.lannovel.jobs.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.jobs.FieldsEditorFocusChangeListenerGA;
import com.lannovel.jobs.IApplyProfile;
import com.lannovel.jobs.Parser;
import com.lannovel.jobs.extras.ApplyStep1ResponseProducer;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.extras.PreferenceManager;
import com.lannovel.jobs.rest.models.IdValue;
import com.lannovel.jobs.rest.models.JobsApplyData;
import com.lannovel.jobs.rest.models.JobsQuestionResponse;
import com.lannovel.jobs.rest.models.Question;
import com.lannovel.jobs.ui.ViewErrorList;
import com.lannovel.jobs.ui.ViewFactory;
import com.lannovel.jobs.ui.activities.ActivityNewApplyDetails;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.network.VolleyManager;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.models.City;
import com.lannovel.old.models.Data;
import com.lannovel.old.models.Location;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.FormUtils;
import com.lannovel.ui.controls.CityFilterHelper;
import com.lannovel.ui.controls.CitySelectionActivity;
import com.lannovel.ui.controls.LocationSelectionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Serves as its own click listener, pre-filled field callback and network callback, so the
 * response handler and the Continue handler share the fields below.
 */
public class ApplyProfileFragmentB1 extends Fragment implements View.OnClickListener, FormUtils.ViewCallback, LannovelNetworkRequest.Callback<JobsQuestionResponse>{

    public View                                        rootView;
    /**
     * container receives the question views built in onSuccess; locationContainer wraps the
     * location picker and is also where location errors are shown.
     */
    public LinearLayout                                container, locationContainer;
    public SpinnerCustom                               citySpinner;
    public Bundle                                      arguments;
    public JobsApplyData                               applyData;
    /**
     * Comes from the current city when its id is non-zero, otherwise from the apply data; passed
     * to the locality picker and the locality checks.
     */
    public long                                        cityId;
    public FragmentActivity activity;
    public FieldsEditorFocusChangeListenerGA           nameFocusListener, mobileFocusListener, emailFocusListener;
    public TextView                                    titleView, subtitleView;
    public String                                      subCatId, buttonText, sectionTitle;
    /**
     * Raw list of maps parsed from the response in onSuccess; each map is read through its "id"
     * key and, for id "4", its "answers" list of IdValue entries.
     */
    public ArrayList                                   questions;
    public PreferenceManager                           preferenceManager;
    public ViewErrorList                               errorList;
    /**
     * Filled by ViewFactory in onSuccess and trimmed of the views for questions 5 and 6; read on
     * Continue for validation and answer collection, and cleared in onDestroy.
     */
    public final ArrayList<View>                       viewList = new ArrayList<>();
    public EditText                                    mobileEditText;
    public EditText                                    emailEditText;
    /**
     * True for sub-category 296, or when localities are loaded for the user's city; it gates the
     * location check and decides whether locality answers come from the spinner.
     */
    public boolean                                     locationLoaded;
    /**
     * Created on the first requestStep1 call and reused afterwards; onDestroy unregisters this
     * fragment from its callbacks.
     */
    public ApplyStep1ResponseProducer                  step1Producer;
    public LinearLayout                                headerLayout;
    public ConstraintLayout                            waNotifLayout;
    public CheckBox                                    waNotifCheckBox;
    /**
     * Both opt-in flags are read from shared preferences in onCreate, before onCreateView decides
     * whether to show the opt-in row.
     */
    public boolean waNotifOptIn                = false;
    public boolean waNotifAutoCheck            = false;
    /**
     * When non-empty, this takes precedence over the spinner selection as the locality answer;
     * Continue overwrites it with the default name for the question 6 answer.
     */
    public String  localityName;

    public ApplyProfileFragmentB1() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flags are loaded here so that they are already set when onCreateView builds the
        // opt-in row.
        super.onCreate(savedInstanceState);
        waNotifOptIn = SharedPreferenceManager.getBoolean(LannovelApplication.context,"enable_wa_notif_optin",false);
        waNotifAutoCheck = SharedPreferenceManager.getBoolean(LannovelApplication.context,"wa_notif_permission_autocheck",false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        rootView  = inflater.inflate(R.layout.jobs_main_apply_profile_b1, null);

        arguments = this.getArguments();
        // The arguments must hold the apply data under "JobsApplyData"; most later steps read
        // role, city and sub-category from it.
        applyData = (JobsApplyData) arguments.get("JobsApplyData");

        // Tells the host activity that the flow is on step 1.
        ActivityNewApplyDetails.currentStep = 1;
        preferenceManager = PreferenceManager.getInstance(this.getActivity());
        this.activity = this.getActivity();
        errorList = new ViewErrorList(this.getActivity());

        titleView = (TextView) rootView.findViewById(R.id.fragment_title);
        headerLayout = (LinearLayout) rootView.findViewById(R.id.header);
        subtitleView = (TextView) rootView.findViewById(R.id.jobs_header_title);
        locationContainer = (LinearLayout) rootView.findViewById(R.id.step_one_view_location);
        citySpinner = (SpinnerCustom) rootView.findViewById(R.id.mobile_companycityspinner_spinner);
        waNotifLayout = (ConstraintLayout) rootView.findViewById(R.id.wa_notif_layout);
        this.container = (LinearLayout) rootView.findViewById(R.id.question_view_container);


        // The spinner stays visible until onSuccess or onError hides it.
        rootView.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        citySpinner.setOnClickListener(this);
        rootView.findViewById(R.id.step_one_continue).setOnClickListener(this);

        if (arguments.getString("jobs_apply_title") == null) {
            getResources().getString(R.string.top_profile_title1);
        }

        // Besides being shown, the section title is compared with the top_details string to choose
        // which tracking category clicks and submits are reported under.
        sectionTitle = arguments.getString("jobs_apply_section_title");
        if (sectionTitle == null) {
            sectionTitle = getResources().getString(R.string.top_details);
        }

        buttonText = arguments.getString("jobs_button_text");
        if (buttonText == null) {
            buttonText = getResources().getString(R.string.shine_recommended_jobs_apply);
        }

        ((Button) rootView.findViewById(R.id.step_one_continue)).setText(buttonText);
        titleView.setText(sectionTitle);

        subCatId = applyData.getSubCatId();
        rootView.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        // A current city id of 0 means no city, so the apply data's city id is used instead;
        // Long.parseLong throws if that id is not numeric.
        if (LannovelApplication.currentCity._lCityId != 0) {
            cityId = LannovelApplication.currentCity._lCityId;
        } else {
            cityId = Long.parseLong(applyData.getCityId());
        }

        // Starts loading localities for the chosen city so that onSuccess can later check whether
        // location data is available.
        JobsHelper.loadLocalities(cityId, getActivity());
        // Each new view resets both submit flags to "No"; a valid Continue sets Step1Submit to
        // "Yes".
        HashMap stepAnswers = ActivityNewApplyDetails.stepAnswers;
        stepAnswers.put("Step1Submit", "No");
        stepAnswers.put("Step2Submit", "No");
        updateHeader();
//      For showing WA opt-in
        {
            // The checkbox is bound only when the opt-in flag is on; otherwise waNotifCheckBox
            // stays null, and Continue then skips the opt-in update.
            if (waNotifOptIn) {
                waNotifLayout.setVisibility(View.VISIBLE);
                waNotifCheckBox = (CheckBox) waNotifLayout.findViewById(R.id.checkbox_wa_notif);
                waNotifCheckBox.setChecked(waNotifAutoCheck);
            }else
            {
                waNotifLayout.setVisibility(View.GONE);
            }
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The request is issued first and the fragment then subscribes; the question response
        // reaches onSuccess or onError through that subscription.
        super.onActivityCreated(savedInstanceState);
        requestStep1();

        step1Producer.addCallback(ApplyProfileFragmentB1.this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes nearby locations for the current city each time the fragment becomes visible.
        Location.fetchNearByLocations(getActivity(), LannovelApplication.currentCity._lCityId);
    }

    @Override
    public void onDestroyView() {
        // Drops view and argument references with the view; the same fragment must rebuild them in
        // onCreateView before any handler uses them again.
        citySpinner = null;
        container = null;
        errorList = null;
        arguments = null;
        applyData = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Clears the question views, unregisters from the producer so a late response does not
        // reach this fragment, and cancels requests tagged "apply_step_1".
        if (viewList != null) {
            viewList.clear();
        }

        if(step1Producer != null) {
            step1Producer.callbacks.remove(ApplyProfileFragmentB1.this);
        }

        VolleyManager.getInstance(LannovelApplication.context).cancelAll("apply_step_1");
        super.onDestroy();
    }

    public void clearEditText(int id)
    {
        // Id 0 clears the email field and id 1 clears the mobile field, each followed by focus;
        // other ids, or a field not yet bound, do nothing.
        switch(id)
        {
            case 0:
                if(emailEditText != null)
                {
                    emailEditText.setText("");
                    emailEditText.requestFocus();
                }
                break;
            case 1:
                if(mobileEditText != null)
                {
                    mobileEditText.setText("");
                    mobileEditText.requestFocus();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The request codes match those sent by onClick: 200 comes back from
        // LocationSelectionActivity with a locality name, and 1101 from CitySelectionActivity with
        // a city id.
        switch (requestCode) {
            case 200:
                if (resultCode == Activity.RESULT_OK) {
                    // The spinner keeps a single selection, so the old item is removed before the
                    // new one is added.
                    citySpinner.selectedItems.clear();
                    citySpinner.setText(data.getStringExtra("selected_location"));
                    citySpinner.selectedItems.add(data.getStringExtra("selected_location"));
                }
                break;
            case 1101:
                if (resultCode == Activity.RESULT_OK) {

                    if (data == null) {
                        return;
                    }

                    // A missing extra yields id 0; when City.getCity finds no city, the current
                    // selection is left as it was.
                    long id = data.getLongExtra("selected_city_id", 0);
                    Data city = City.getCity(getActivity(), id);

                    if (city != null) {
                        citySpinner.selectedItems.clear();
                        citySpinner.setText(city.name);
                        citySpinner.selectedItems.add(city.name);
                    }
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mobile_companycityspinner_spinner: {
                // The same title check as in onCreateView picks the tracking category for the
                // location tap.
                if (sectionTitle.equalsIgnoreCase(getActivity().getResources().getString(R.string.top_details))) {
                    GATracker.trackEvent("lannovelJobs", "lannovelJobs_apply1", "_location_click");
                } else {
                    GATracker.trackEvent("lannovelJobs", "lannovelJobs_callsetup", "_location_click");
                }

                Intent intent = new Intent();
                // Sub-category 296 picks a whole city (category 93) with result code 1101; all
                // others pick a locality within cityId with result code 200.
                if (subCatId.equals("296")) {
                    intent = new Intent(getActivity(), CitySelectionActivity.class);
                    intent.putExtra("from_page", CityFilterHelper.PAGE.DEFAULT);
                    intent.putExtra("category_id", 93);
                    startActivityForResult(intent, 1101);
                } else {
                    intent = new Intent(getActivity(), LocationSelectionActivity.class);
                    intent.putExtra("selected_city_id", cityId);
                    intent.putExtra("selection_mode", 1);
                    startActivityForResult(intent, 200);
                }
                break;
            }
            case R.id.step_one_continue: {

                // Each focus listener reports a tracking event only if its field's text changed;
                // the listeners are null when a field was bound as pre-filled.
                if (nameFocusListener != null && nameFocusListener.textChanged) {
                    nameFocusListener.trackEvent();
                }

                if (mobileFocusListener != null && mobileFocusListener.textChanged) {
                    mobileFocusListener.trackEvent();
                }

                if (emailFocusListener != null && emailFocusListener.textChanged) {
                    emailFocusListener.trackEvent();
                }

                // Questions 4 and 5 are answered in code below rather than by views, so they are
                // left out of validation. Example: ids 1,2,3,4,5,6 give 1,2,3,6 for a normal
                // sub-category and 1,2,3,5,6 for sub-category 296.
                ArrayList filtered = new ArrayList<>();

                for (HashMap question : (ArrayList<HashMap>) questions) {
                    if (question.get("id").equals("4")) {
                        continue;
                    }

                    if (subCatId.equals("296") ? false : question.get("id").equals("5")) {
                        continue;
                    }

                    filtered.add(question);
                }

                boolean invalidLoc = false;

                // A location is required only when locality data is loaded; the error text depends
                // on the sub-category, and any old error is cleared first.
                if (locationContainer != null) {
                    errorList.clearError(locationContainer);
                    if (locationLoaded && citySpinner.selectedItems.size() == 0) {
                        invalidLoc = true;
                        errorList.showError(locationContainer, activity.getString(subCatId.equals("296") ? R.string.location_question_text : R.string.loc_labels_label_choose));
                    }

                }

                // A false result from validate means no field error; together with a valid
                // location, the step can go ahead.
                if (!errorList.validate(viewList, filtered) && !invalidLoc) {
                    if (viewList.size() > 0) {
                        // The answers read from the views start the list, and questions 4, 5 and 6
                        // are appended to it.
                        ArrayList questions = ViewFactory.collectAnswers(viewList);
                        // Question 4 carries the role. Its answer id is found in the answers of
                        // question "4": entries without a translation match on value, while
                        // translated entries match on either form and then replace the answer with
                        // the untranslated value. For example, role "Y" against an entry with
                        // value "X" and translation "Y" gives that entry's id with answer "X".
                        Question question = new Question();
                        question.setQuestionId(4);
                        if (!TextUtils.isEmpty(applyData.getmRole())) {
                            question.setAnswer(applyData.getmRole());
                        }

                        for (HashMap answer : (ArrayList<HashMap>) ApplyProfileFragmentB1.this.questions) {
                            if (!answer.get("id").equals("4")) {
                                continue;
                            }

                            for (IdValue cdd : (List<IdValue>) answer.get("answers")) {
                                if (cdd.translatedValue == null) {
                                    if (cdd.value.equals(applyData.getmRole())) {
                                        question.setAnswerId(cdd.id);
                                        break;
                                    }
                                } else if (cdd.translatedValue.equals(applyData.getmRole()) || cdd.value.equals(applyData.getmRole())) {
                                    question.setAnswerId(cdd.id);
                                    question.setAnswer(cdd.value);
                                    break;
                                }
                            }
                        }

                        questions.add(question);

                        String locationId;
                        // For sub-category 296, question 5 holds the chosen city (localityName,
                        // else the first spinner item), and its id comes from City.getCityId. When
                        // localities are not loaded, the answer is null and the user's city id is
                        // used. Question 6 repeats the same answer with id 0.
                        if (subCatId.equals("296") ? true : false) {
                            Question soleProprietoryInvestor = new Question();
                            soleProprietoryInvestor.setQuestionId(5);

                            if (locationLoaded) {
                                if (!(localityName == null
                                        || TextUtils.isEmpty(localityName))) {
                                    soleProprietoryInvestor.setAnswer(localityName);
                                } else {
                                    // The location check above guarantees a selection whenever
                                    // locationLoaded is true, so get(0) has an item here.
                                    soleProprietoryInvestor.setAnswer(citySpinner.selectedItems.get(0));
                                }
                                locationId = City.getCityId(getActivity(), soleProprietoryInvestor.getAnswer());
                            } else {
                                soleProprietoryInvestor.setAnswer(null);
                                locationId = UserUtils.getUserCityId() + "";
                            }

                            // Integer.parseInt throws if the looked-up city id is not numeric.
                            soleProprietoryInvestor.setAnswerId(Integer.parseInt(locationId));
                            questions.add(soleProprietoryInvestor);

                            Question updatedAnsQuestion = new Question();
                            updatedAnsQuestion.setQuestionId(6);
                            updatedAnsQuestion.setAnswerId(0);
                            updatedAnsQuestion.setAnswer(soleProprietoryInvestor.getAnswer());

                            questions.add(updatedAnsQuestion);
                        } else {
                            // For other sub-categories, question 5 is the apply data's city with
                            // its name, and question 6 is the locality: localityName, else the
                            // spinner selection, else the city name when localities are not
                            // loaded.
                            locationId = applyData.getCityId();
                            Question othersQuestion = new Question();
                            othersQuestion.setQuestionId(5);
                            othersQuestion.setAnswerId(Integer.parseInt(locationId));
                            othersQuestion.setAnswer(City.getCityName(getActivity(), locationId));
                            questions.add(othersQuestion);

                            Question locQuestion = new Question();
                            locQuestion.setQuestionId(6);
                            locQuestion.setAnswerId(0);
                            if (locationLoaded) {
                                if (!(localityName == null
                                        || TextUtils.isEmpty(localityName))) {
                                    locQuestion.setAnswer(localityName);
                                } else {
                                    locQuestion.setAnswer(citySpinner.selectedItems.get(0));
                                }
                            } else {
                                locQuestion.setAnswer(City.getCityName(getActivity(), locationId));
                            }
                            questions.add(locQuestion);
                        }

                        // Marks the step as submitted in the shared map; Locality is the spinner's
                        // first item only when localities are loaded, and empty otherwise.
                        HashMap stepAnswers = ActivityNewApplyDetails.stepAnswers;
                        stepAnswers.put("Step1Submit", "Yes");
                        stepAnswers.put("Name", "Yes");
                        stepAnswers.put("Email", "Yes");
                         stepAnswers.put("Mobile", "Yes");

                        if (citySpinner.selectedItems != null && locationLoaded) {
                            stepAnswers.put("Locality", citySpinner.selectedItems.get(0) + "");
                        } else {
                            stepAnswers.put("Locality", "");
                        }

                        // Stays empty unless a question 2 answer is present; it is passed to the
                        // opt-in update below.
                        String phoneNo = "";

                        HashMap dataMap = new HashMap();

                        // Question ids 1, 2 and 3 map to name, phone and email. Id 6 maps to
                        // locality only outside sub-category 296, and it also refreshes
                        // localityName with the location's default name.
                        for (Question question2 : (ArrayList<Question>) questions) {
                            if (1 == question2.getQuestionId().intValue()) {
                                dataMap.put("jobs_name", question2.getAnswer() + "");
                            }

                            if (2 == question2.getQuestionId().intValue()) {
                                phoneNo = question2.getAnswer();
                                dataMap.put("jobs_phone", question2.getAnswer() + "");
                            }

                            if (3 == question2.getQuestionId().intValue()) {
                                dataMap.put("jobs_email", question2.getAnswer() + "");
                            }

                            if (subCatId.equals("296") ? false : 6 == question2.getQuestionId().intValue()) {
                                localityName = Location.getLocationDefaultName(getActivity(), question2.getAnswer());
                                dataMap.put("jobs_locality", question2.getAnswer() + "");
                            }
                        }

                        // Saved under slot 1, which onSuccess reads back to pre-fill the fields
                        // the next time this step is shown.
                        preferenceManager.saveJobsData(1, dataMap);

                        if (sectionTitle.equalsIgnoreCase(getActivity().getResources().getString(R.string.top_details))) {
                            GATracker.trackEvent("lannovelJobs", "lannovelJobs_apply1", "_step1_click");
                        } else {
                            GATracker.trackEvent("lannovelJobs", "lannovelJobs_callsetup", "_start_click");
                        }
                        ((IApplyProfile) getActivity()).updateSelection(questions, null, Integer.parseInt("1"));
                        // Sends the opt-in choice with the entered phone number only when the
                        // opt-in row was shown.
                        if (waNotifCheckBox != null)
                        {
                            Utils.updateWhatsAppOptIn(null,waNotifCheckBox.isChecked(),phoneNo);
                        }

                        HashMap<String, Object> eventAttr = new HashMap<>();

                        eventAttr.put(GATracker.CODE.ROLE.toString(), applyData.getmRole());
                        eventAttr.put("City", UserUtils.getUserCityName());
                        eventAttr.put("step", "1");

                        if (ActivityNewApplyDetails.fromSource != null) {
                            if (ActivityNewApplyDetails.fromSource.equalsIgnoreCase("JOBS_SNB")) {
                                Objects.toString(GATracker.CODE.CLK_APPLY_SUBMIT_SNB);
                            } else {
                                Objects.toString(GATracker.CODE.CLK_APPLY_SUBMIT_VAP);
                            }
                        } else {
                            Objects.toString(GATracker.CODE.APPLY_SUBMIT);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Request for Step-1
     */

    public void requestStep1() {
        // The producer is built once with the apply data current at that moment; later calls reuse
        // it and only send a new request.
        if(step1Producer == null) {
            step1Producer = new ApplyStep1ResponseProducer(getActivity(), applyData);
        }
        step1Producer.request();
    }

    public void updateHeader()
    {
        // The banner shows while the host reports apply limit left above zero; otherwise it is
        // hidden.
        if(ActivityNewApplyDetails.applyLimitLeft>0)
        {
            headerLayout.setVisibility(View.VISIBLE);
            subtitleView.setText(getString(R.string.limit_crossed_future_color));
        }
        else
        {
            headerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(final JobsQuestionResponse response) {
         View view = getView();
         // A response that arrives after the fragment is detached is ignored.
         if (!isAdded()) {
             return;
         }

        // The parsed maps replace any earlier list; an empty result falls through to the error
        // toast below.
        questions = Parser.parseQuestions(6, response.getQuestionSnippetList());

        if (questions.size() > 0) {
            HashMap eventAttr = new HashMap();
            eventAttr.put(GATracker.CODE.ROLE.toString(), applyData.getmRole());
            eventAttr.put("City", UserUtils.getUserCityName());
            eventAttr.put("step", "1");

            // Records in the shared map whether the flow came from the "JOBS_SNB" source (SNB) or
            // from any other named source (VAP).
            if (ActivityNewApplyDetails.fromSource != null) {
                if (ActivityNewApplyDetails.fromSource.equalsIgnoreCase("JOBS_SNB")) {
                    ActivityNewApplyDetails.stepAnswers.put("from", "SNB");
                    Objects.toString(GATracker.CODE.PGLOAD_APPLY_SNB);
                } else {
                    ActivityNewApplyDetails.stepAnswers.put("from", "VAP");
                    Objects.toString(GATracker.CODE.PGLOAD_APPLY_VAP);
                }
            } else {
                Objects.toString(GATracker.CODE.APPLY);
            }

            titleView.setVisibility(View.VISIBLE);

            ((IApplyProfile) getActivity()).getClass();
            // The location block, the Continue row and the form become visible only once questions
            // exist, and the progress spinner is hidden.
            view.findViewById(R.id.step_one_view_location).setVisibility(View.VISIBLE);
            view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            locationContainer.setVisibility(View.VISIBLE);
            view.findViewById(R.id.step_one_location).setVisibility(View.VISIBLE);
            view.findViewById(R.id.step_one_continue_layout).setVisibility(View.VISIBLE);

            // ViewFactory fills viewList; the loop below identifies views by ids 1, 2, 3, 5 and 6,
            // matching the question ids used on Continue.
            ViewFactory viewFactory = new ViewFactory(this.getActivity(), questions, viewList);
            viewFactory.buildViews(false);

            // Holds the contact and locality values saved by an earlier Continue under slot 1.
            Map dataMap = preferenceManager.getJobsData(1);

            // Sub-category 296 always treats location as loaded but starts with no selection, so
            // the user has to pick a city before Continue passes.
            if (subCatId.equals("296")) {
                citySpinner.setText(getString(R.string.sole_investor));
                locationLoaded = true;
                citySpinner.selectedItems.clear();
            } else {

                // Whether localities are loaded is checked for the user's city, while the saved
                // locality is restored only if cityId also has locations; otherwise the picker is
                // hidden and Locality is recorded as "NA".
                locationLoaded = Location.hasLocationLoaded(getActivity(), UserUtils.getUserCityId());

                if (!TextUtils.isEmpty((String) dataMap.get("jobs_locality"))) {
                    if (locationLoaded && Location.getLocations(getActivity(), cityId).size() > 0) {
                        citySpinner.selectedItems.clear();
                        citySpinner.selectedItems.add(dataMap.get("jobs_locality") + "");
                        // A saved value of the text "null" is still selected but is not shown on
                        // the spinner.
                        if (!(((String) dataMap.get("jobs_locality")).equalsIgnoreCase("null"))) {
                            citySpinner.setText((String) dataMap.get("jobs_locality"));
                        }
                        HashMap stepAnswers = ActivityNewApplyDetails.stepAnswers;
                        stepAnswers.put("Locality", dataMap.get("jobs_locality") + "");
                    } else {
                        locationContainer.setVisibility(View.GONE);
                        HashMap stepAnswers = ActivityNewApplyDetails.stepAnswers;
                        stepAnswers.put("Locality", "NA");
                    }
                }

                // With no locality data the picker is hidden, and Continue then skips the location
                // check and builds question 6 from the city name.
                if (!locationLoaded) {
                    locationContainer.setVisibility(View.GONE);
                }
            }

            // A copy is iterated because views are removed from viewList in the loop; the views
            // for 5 and 6 are dropped since the spinner supplies location.
            for (View q : new ArrayList<>(viewList)) {

                if (q.getId() == 6 || q.getId() == 5) {
                    viewList.remove(q);
                    continue;
                }

                // The name is taken from the user profile when present, else from saved data; the
                // Name flag reflects only the saved data.
                if (q.getId() == 1) {
                    EditText jobLocation = (EditText) q.findViewById(R.id.val_job_custom_field);
                    if (!TextUtils.isEmpty(UserUtils.getUserName())) {
                        jobLocation.setText(UserUtils.getUserName());
                    } else {
                        jobLocation.setText((String) dataMap.get("jobs_name"));
                    }

                    nameFocusListener = JobsHelper.createFocusListener(this.getActivity(), sectionTitle, "_name_click");
                    ((EditText) q.findViewById(R.id.val_job_custom_field)).setOnFocusChangeListener(nameFocusListener);
                    ((EditText) q.findViewById(R.id.val_job_custom_field)).addTextChangedListener(nameFocusListener);

                    HashMap stepAnswers = ActivityNewApplyDetails.stepAnswers;
                    stepAnswers.put("Name", TextUtils.isEmpty((String) dataMap.get("jobs_name")) ? "No" : "Yes");
                }

                if (q.getId() == 2) {
                    EditText jobMobile = (EditText) q.findViewById(R.id.val_job_custom_field);
                    mobileEditText = jobMobile;

                    jobMobile.setTag(null);

                    // Without a logged-in user or a stored mobile, the field is editable,
                    // pre-filled from saved data and tracked; otherwise FormUtils binds it as a
                    // pre-filled field with this fragment as the callback.
                    if (!UserUtils.isUserLoggedIn()
                            || UserUtils.getUserMobile() == null) {
                        jobMobile.setText((String) dataMap.get("jobs_phone"));

                        mobileFocusListener = JobsHelper.createFocusListener(this.getActivity(), sectionTitle, "_mobile_click");
                        ((EditText) q.findViewById(R.id.val_job_custom_field)).setOnFocusChangeListener(mobileFocusListener);
                        ((EditText) q.findViewById(R.id.val_job_custom_field)).addTextChangedListener(mobileFocusListener);

                        jobMobile.setEnabled(true);
                    } else {
                        FormUtils.bindPrefilledField(ApplyProfileFragmentB1.this.getActivity(), jobMobile, FormUtils.InputType.MOBILE, true, ApplyProfileFragmentB1.this);
                    }

                    HashMap stepAnswers = ActivityNewApplyDetails.stepAnswers;
                    stepAnswers.put("Mobile", TextUtils.isEmpty((String) dataMap.get("jobs_phone")) ? "No" : "Yes");
                }
                if (q.getId() == 3) {
                    EditText mailid = (EditText) q.findViewById(R.id.val_job_custom_field);

                    emailEditText = mailid;

                    emailEditText.setTag(null);

                    // The email field follows the same split as mobile: FormUtils binding for a
                    // logged-in user with an email, an editable tracked field otherwise.
                    if(UserUtils.isUserLoggedIn() &&
                            UserUtils.getUserEmail() != null) {
                        FormUtils.bindPrefilledField(getActivity(), emailEditText, FormUtils.InputType.EMAIL, true, ApplyProfileFragmentB1.this);
                    }
                    else{

                        emailEditText.setText((String) dataMap.get("jobs_email"));

                        emailFocusListener = JobsHelper.createFocusListener(getActivity(), sectionTitle, "_emailid_click");
                        ((EditText) q.findViewById(R.id.val_job_custom_field)).setOnFocusChangeListener(emailFocusListener);
                        ((EditText) q.findViewById(R.id.val_job_custom_field)).addTextChangedListener(emailFocusListener);

                        emailEditText.setEnabled(true);

                    }
                    HashMap stepAnswers = ActivityNewApplyDetails.stepAnswers;
                    stepAnswers.put("Email", TextUtils.isEmpty((String) dataMap.get("jobs_email")) ? "No" : "Yes");
                }

                // A view that already has a parent cannot be added to another one, so it is
                // detached before being placed in the container.
                if (q.getParent() != null) {
                    ((ViewGroup) q.getParent()).removeView(q);
                }

                container.addView(q);
            }

            // The mandatory-fields note appears only after the form has been built.
            rootView.findViewById(R.id.step_one_mandatory).setVisibility(View.VISIBLE);
        }
        // Some error occurred - show message and close
        else if (isAdded()) {
            // An empty question list is treated as a fatal error: a toast is shown and the host
            // activity is closed.
            Toast.makeText(ApplyProfileFragmentB1.this.getActivity(), R.string.msg_api_fatal_error, Toast.LENGTH_SHORT).show();
            this.getActivity().finish();
        }
    }

    @Override
    public void onError(int errorCode, String response) {
        // Shows the server response as a toast, hides the progress spinner if the view still
        // exists, and closes the host activity.
        JobsHelper.showErrorToast(activity, response);
        View view = getView();
        if(view != null)
        {
            view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        }
        getActivity().finish();
    }
}
