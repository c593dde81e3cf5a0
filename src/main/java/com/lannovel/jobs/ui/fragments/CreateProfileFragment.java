/*
 * Collects a job seeker's name, mobile, email, role, city and optional locality, fills them in
 * from the logged-in account and saved preferences, then checks them and posts them as a profile
 * request. onCreateView binds the widgets into profileViews and builds createProfile from the
 * PreferenceManager. onClick either opens a picker activity for role, city or locality or, for
 * submit, checks each field, saves the values to preferences and sends a POST whose main content
 * is a list of numbered Question entries. Picker results come back through onActivityResult, which
 * writes them into the views and into createProfile or preferences, where submit reads them.
 * onStart and onStop register and unregister a local broadcast receiver, and onDestroy cancels any
 * request still tagged "create_alert".
 */
package com.lannovel.jobs.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputLayout;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.network.Method;
import com.lannovel.jobs.IOnBackPress;
import com.lannovel.jobs.Util;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.extras.PreferenceManager;
import com.lannovel.jobs.rest.models.CreateProfile;
import com.lannovel.jobs.rest.models.CreateProfileResponse;
import com.lannovel.jobs.rest.models.Question;
import com.lannovel.jobs.rest.models.Role;
import com.lannovel.jobs.rest.volley.VolleyHelper;
import com.lannovel.jobs.ui.activities.RolePickerActivity;
import com.lannovel.network.VolleyManager;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.models.City;
import com.lannovel.old.models.Location;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.FormUtils;
import com.lannovel.ui.controls.CitySelectionActivity;
import com.lannovel.ui.controls.LocationSelectionActivity;
import com.lannovel.userv2.AccountHelper;
import com.lannovel.userv2.CTAUtil;
import com.lannovel.userv2.account.AccountUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment To Display Details to Create Profile
 */

public class CreateProfileFragment extends Fragment implements View.OnClickListener, IOnBackPress, CTAUtil.CTACallback {

    /**
     * Holds every widget the form reads or writes. It is set in onCreateView and read by onClick,
     * onActivityResult and onCtaSelected.
     */
    public ProfileViews profileViews;
    public View rootView;
    /**
     * A new receiver is created on each onStart, and onStop unregisters that same instance, so
     * every registration has a matching removal.
     */
    public ProfileBroadcastReceiver localReceiver;
    /**
     * Wraps the shared preferences; its editor and preferences fields store the jobs_* keys that
     * keep the form values between visits.
     */
    public PreferenceManager preferenceManager;
    /**
     * Working copy of the form values. It is built from the PreferenceManager in onCreateView,
     * updated by picker results, and filled from the fields during validation in onClick before it
     * is sent.
     */
    public CreateProfile createProfile;

    /**
     * Builds one entry of the request's questions list. Submit uses ids 1 to 6 for name, mobile,
     * email, role, city and locality. answerId carries a selected option id, such as the role
     * answer id or the city id, and is 0 for free text.
     */
    public static Question createQuestion(int questionId, int answerId, String answer) {

        Question dynamicProductQuestion = new Question();
        dynamicProductQuestion.setQuestionId(questionId);
        dynamicProductQuestion.setAnswer(answer);
        dynamicProductQuestion.setAnswerId(answerId);
        return dynamicProductQuestion;
    }

    @Override
    public final void handleBackPress() {
        // Shows a discard-confirmation dialog instead of leaving at once. What a confirmed discard
        // does is handled by ActionClickListener, which is built with this fragment and action 0.
        DialogRepo.showConfirmationDialog(getActivity(), "", getResources().getString(R.string.jobs_discard_create_profile), getResources().getString(R.string.jobs_dialog_discard),
                true, new ActionClickListener(this, 0)
        );
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK leaves the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if(data != null)
                {
                    // The outcome counts as success only when the extra equals "success" exactly,
                    // and a missing extra counts as failure. Either way, the number and its status
                    // are passed to AccountUtils.updateVerifiedContacts.
                    boolean status = "success".equals(data.getStringExtra("verification_result"));
                    String mobile = data.getExtras().getString("mobile");
                    if (status)
                        //bind the field in case mobile number addition/ verification is successful
                        FormUtils.bindPrefilledField(getActivity(), profileViews.mobile, FormUtils.InputType.MOBILE, false, null);
                    else
                        Toast.makeText(getActivity(), getString(R.string.mobile_not_verified), Toast.LENGTH_SHORT).show();
                    AccountUtils.updateVerifiedContacts(null, mobile, status);
                }
                    break;
                // Locality picker result. Only the text view is updated here;
                // createProfile.locality is read from the view again on submit.
                case 939:
                    profileViews.locality.setText(data.getStringExtra("selected_location"));
                    break;
                // City picker result. The new city becomes the user's city, and the old locality
                // is cleared in both the view and the model because it belonged to the previous
                // city. Localities for the new city are then loaded by id, which is 0 if the extra
                // is missing.
                case 934:
                    profileViews.city.setText(data.getStringExtra("selected_item"));
                    UserUtils.setUserCityName(data.getStringExtra("selected_item"));
                    UserUtils.setUserCityId(data.getLongExtra("selected_city_id", 0), getActivity());
                    profileViews.locality.setText("");
                    createProfile.locality = "";
                    JobsHelper.loadLocalities(data.getLongExtra("selected_city_id", 0), getActivity());
                    break;
                // Role picker result. The label that is shown and saved under jobs_role is the
                // translated name when the result carries a translatedText extra, and the plain
                // name otherwise. The answer id and the numeric id go into both createProfile and
                // preferences, because submit reads jobs_answer_id and jobs_role_id back from
                // preferences.
                case 938:
                    Role role = data.getParcelableExtra("Role");
                    String translatedText = data.getStringExtra("translatedText");
                    SharedPreferences.Editor editor = preferenceManager.editor;
                    if (translatedText != null) {
                        profileViews.role.setText(role.translatedText);
                        editor.putString("jobs_role", role.translatedText);
                        editor.apply();
                    } else {
                        profileViews.role.setText(role.name);
                        editor.putString("jobs_role", role.name);
                        editor.apply();
                    }
                    createProfile.answerId = role.answerId;
                    editor.putString("jobs_answer_id", role.answerId);
                    editor.apply();
                    // Concatenating the numeric id with an empty string gives the string form
                    // stored as roleId.
                    createProfile.roleId = role.id + "";
                    editor.putString("jobs_role_id", role.id + "");
                    editor.apply();
                    break;
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // Submit checks the fields and sends them. Taps on city, role and locality each open the
        // matching picker, with the request code that onActivityResult switches on.
        if (view == profileViews.submit) {

            // With no network, no field is checked and only a toast is shown.
            if (Utils.isNetworkConnected(getActivity())) {
                // Every field is checked even after one fails, so all error messages appear
                // together; res records whether any check failed. Each failing text field calls
                // requestFocus in turn, so focus ends on the last one that failed.
                boolean res = true;
                if (!TextUtils.isEmpty(profileViews.name.getText().toString().trim())) {
                    createProfile.userName = com.google.android.gms.measurement.internal.CommonHelpers.trimmedText(profileViews.name);
                    profileViews.tilName.setErrorEnabled(false);
                } else {
                    profileViews.tilName.setError("Enter User Name.");
                    res = false;
                    profileViews.name.requestFocus();
                }
                // Mobile and email are taken untrimmed, unlike the name.
                if (FieldManager.isValidMobile(profileViews.mobile.getText().toString())) {
                    createProfile.mobileNumber = profileViews.mobile.getText().toString();
                    profileViews.tilMobile.setErrorEnabled(false);
                } else {
                    profileViews.tilMobile.setError("Enter Valid Mobile Number.");
                    res = false;
                    profileViews.mobile.requestFocus();
                }
                if (FieldManager.isValidEmail(profileViews.email.getText().toString())) {
                    createProfile.emailId = profileViews.email.getText().toString();
                    profileViews.tilEmail.setErrorEnabled(false);
                } else {
                    profileViews.tilEmail.setError("Enter Valid Email Id.");
                    res = false;
                    profileViews.email.requestFocus();
                }
                // Role, city and locality are picker-driven text views, so their errors toggle a
                // separate error view instead of a TextInputLayout error.
                if (profileViews.role.getText().toString().length() > 0) {
                    createProfile.role = profileViews.role.getText().toString();
                    profileViews.errorRole.setVisibility(View.GONE);
                } else {
                    profileViews.errorRole.setVisibility(View.VISIBLE);
                    res = false;
                }
                if (profileViews.city.getText().toString().trim().length() > 0) {
                    profileViews.errorCity.setVisibility(View.GONE);
                    createProfile.city = profileViews.city.getText().toString();
                } else {
                    profileViews.errorCity.setVisibility(View.VISIBLE);
                    res = false;
                }
                // Locality is required only when localities are loaded for the user's current
                // city, which is the same check onCreateView uses to show or hide the field. When
                // the check is skipped, createProfile.locality keeps the value set from
                // preferences or cleared by the city picker.
                if (Location.hasLocationLoaded(getActivity(), UserUtils.getUserCityId())) {
                    if (profileViews.locality.getText().toString().trim().length() > 0) {
                        profileViews.errorLocality.setVisibility(View.GONE);
                        createProfile.locality = profileViews.locality.getText().toString();
                    } else {
                        profileViews.errorLocality.setVisibility(View.VISIBLE);
                        res = false;
                    }
                }
                // Preferences are written before the request is sent, so the entered values are
                // kept for the next visit even if the request later fails.
                if (res) {
                    //store the created values of the fields in preferences
                    SharedPreferences.Editor editor = preferenceManager.editor;
                    editor.putString("jobs_name", createProfile.userName);
                    editor.apply();
                    editor.putString("jobs_phone", createProfile.mobileNumber);
                    editor.apply();
                    editor.putString("jobs_email", createProfile.emailId);
                    editor.apply();
                    editor.putString("jobs_role", createProfile.role);
                    editor.apply();
                    preferenceManager.saveLocality(createProfile.locality);
                    // The host activity must be a BaseActivity, which supplies the progress
                    // indicator.
                    final BaseActivity baseActivity = (BaseActivity) getActivity();
                    baseActivity.showProgress(getString(R.string.progress_please_wait));
                    List<Question> questions = new ArrayList<>();
                    Question question1 = createQuestion(1, 0, createProfile.userName);
                    questions.add(question1);
                    Question question2 = createQuestion(2, 0, createProfile.mobileNumber);
                    questions.add(question2);
                    Question question3 = createQuestion(3, 0, createProfile.emailId);
                    questions.add(question3);
                    Question question4;
                    // Role question: the answer id saved by the role picker is used first. Failing
                    // that, the saved role id is looked up in Util.roles. If neither gives an id,
                    // question 4 is left out. For example, a jobs_answer_id of "12" gives question
                    // 4 with answerId 12 and the role text as its answer.
                    if (!TextUtils.isEmpty(preferenceManager.preferences.getString("jobs_answer_id", ""))) {
                        question4 = createQuestion(4, Integer.parseInt(preferenceManager.preferences.getString("jobs_answer_id", "")), createProfile.role);
                        questions.add(question4);
                    } else if (!TextUtils.isEmpty(preferenceManager.preferences.getString("jobs_role_id", ""))) {
                        // only the first matching role with an answer id is sent
                        for (Role role : Util.roles) {
                            if (role.id == Integer.parseInt(preferenceManager.preferences.getString("jobs_role_id", ""))) {
                                if (!TextUtils.isEmpty(role.answerId)) {
                                    question4 = createQuestion(4, Integer.parseInt(role.answerId), createProfile.role);
                                    questions.add(question4);
                                    break;
                                }
                            }
                        }
                    }
                    // City question: answerId is the current user city id, turned into an int
                    // through its string form.
                    Question question5 = createQuestion(5, Integer.parseInt(UserUtils.getUserCityId() + ""), createProfile.city);
                    questions.add(question5);
                    // The locality question is added only when a locality is set. Questions 1, 2,
                    // 3 and 5 are always present, so the list has 4 to 6 entries.
                    if (!TextUtils.isEmpty(createProfile.locality)) {
                        Question question6 = createQuestion(6, 0, createProfile.locality);
                        questions.add(question6);
                    }

                    // The top-level fields repeat some of the question answers, and each one is
                    // included only when it is non-empty.
                    HashMap<String, Object> request = new HashMap<>();
                    if (createProfile != null && !TextUtils.isEmpty(createProfile.roleId)) {
                        request.put("roleId", createProfile.roleId);
                    }
                    if (createProfile != null && !TextUtils.isEmpty(createProfile.emailId)) {
                        request.put("emailId", createProfile.emailId);
                    }
                    if (createProfile != null && !TextUtils.isEmpty(createProfile.city)) {
                        // desiredCityId is looked up from the city name, not taken from the stored
                        // user city id.
                        request.put("desiredCityId", City.getCityId(getActivity(), createProfile.city));
                    }
                    if (createProfile != null && !TextUtils.isEmpty(createProfile.mobileNumber)) {
                        request.put("mobile", createProfile.mobileNumber);
                    }
                    request.put("source", "0");

                    request.put("questions", questions);

                    // userId and loggedIn are sent only for a logged-in user; otherwise the
                    // request carries neither.
                    if (UserUtils.isLoggedIn())
                    {
                        request.put("userId", UserUtils.getUserId());
                        request.put("loggedIn", true);
                    }
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("X-Lannovel-Client", "jobs");
                    headers.put("Content-Type", "Application/json");

                    // The request is tagged "create_alert", the same tag onDestroy uses to cancel
                    // it.
                    VolleyHelper.sendRequest(Method.POST, "https://api.marketplace.example/jobs/v1/profile/candidate/createProfile", CreateProfileResponse.class, headers, request,
                            new CreateProfileResponseListener(this), "create_alert");
                }
            } else
                Toast.makeText(getActivity(), getResources().getString(R.string.noconnecterror), Toast.LENGTH_LONG).show();
            return;
        } else if (view == profileViews.city) {
            Intent intent = new Intent(getActivity(), CitySelectionActivity.class);
            startActivityForResult(intent, 934);
            return;
        } else if (view == profileViews.role) {
            Intent intent = new Intent(getActivity(), RolePickerActivity.class);
            startActivityForResult(intent, 938);
            return;
        } else if (view == profileViews.locality) {
            Intent locationIntent = new Intent(getActivity(), LocationSelectionActivity.class);
            // The picker gets the city id held on the current user object and selection mode 1.
            // Its result returns under request code 939.
            locationIntent.putExtra("selected_city_id", LannovelApplication.currentUser._lCityId);
            locationIntent.putExtra("selection_mode", 1);
            startActivityForResult(locationIntent, 939);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching to container; the fragment framework adds the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_create_profile, container, false);
        // The widgets are gathered into a local ProfileViews and only then assigned to the field.
        ProfileViews profileViews = new ProfileViews();
        profileViews.role = (TextView) rootView.findViewById(R.id.role);
        profileViews.city = (TextView) rootView.findViewById(R.id.city);
        profileViews.locality = (TextView) rootView.findViewById(R.id.locality);
        profileViews.errorRole = (TextView) rootView.findViewById(R.id.error_role);
        profileViews.errorCity = (TextView) rootView.findViewById(R.id.error_city);
        profileViews.errorLocality = (TextView) rootView.findViewById(R.id.error_locality);
        profileViews.name = (EditText) rootView.findViewById(R.id.name);
        profileViews.mobile = (EditText) rootView.findViewById(R.id.mobile);
        profileViews.email = (EditText) rootView.findViewById(R.id.email);
        profileViews.tilName = (TextInputLayout) rootView.findViewById(R.id.tilName);
        profileViews.tilMobile = (TextInputLayout) rootView.findViewById(R.id.tilMobile);
        profileViews.tilEmail = (TextInputLayout) rootView.findViewById(R.id.tilEmail);
        profileViews.submit = rootView.findViewById(R.id.submit);
        this.profileViews = profileViews;
        // preferenceManager must exist before createProfile, because CreateProfile is constructed
        // from it.
        preferenceManager = PreferenceManager.getInstance(getActivity());
        createProfile = new CreateProfile(preferenceManager);
        /**
         * Fill in the values in fields
         */
        profileViews.name.setText(UserUtils.isLoggedIn() ? UserUtils.getUserName() : createProfile.userName);
        // For a logged-in user with a known email, the field is bound to the account value through
        // FormUtils.bindPrefilledField. Otherwise the saved value is shown and the field is
        // enabled. The mobile field below follows the same pattern.
        if (UserUtils.isLoggedIn() && UserUtils.getUserEmail() != null) {
            FormUtils.bindPrefilledField(getActivity(), profileViews.email, FormUtils.InputType.EMAIL, true, null);
        } else {
            profileViews.email.setText(createProfile.emailId);
            profileViews.email.setEnabled(true);
        }
        if (UserUtils.isLoggedIn() && (UserUtils.getUserMobile() != null)) {
            profileViews.mobile.setTag(null);
            FormUtils.bindPrefilledField(getActivity(), profileViews.mobile, FormUtils.InputType.MOBILE, true, null);
        } else {
            profileViews.mobile.setText(createProfile.mobileNumber);
            profileViews.mobile.setEnabled(true);
        }

        // The role text is restored only when a role id is saved, so a saved role name without an
        // id stays hidden.
        if (!TextUtils.isEmpty(createProfile.roleId)) {
            profileViews.role.setText(createProfile.role);
        }
        // A saved locality fills both the view and the model, so submit can send it even when the
        // locality check is skipped.
        if (!TextUtils.isEmpty(preferenceManager.preferences.getString("jobs_locality", ""))) {
            profileViews.locality.setText(preferenceManager.preferences.getString("jobs_locality", ""));
            createProfile.locality = preferenceManager.preferences.getString("jobs_locality", "");
        }
        if (UserUtils.getUserCityName() != null) {
            profileViews.city.setText(UserUtils.getUserCityName());
            createProfile.city = UserUtils.getUserCityName();
        }
        // Locality is offered only if localities are loaded for the user's city. The same check
        // makes it mandatory on submit.
        profileViews.locality.setVisibility(Location.hasLocationLoaded(getActivity(), UserUtils.getUserCityId()) ? View.VISIBLE : View.GONE);
        profileViews.locality.setOnClickListener(this);
        profileViews.role.setOnClickListener(this);
        profileViews.city.setOnClickListener(this);
        profileViews.submit.setOnClickListener(this);

        return rootView;
    }

    @Override
    public final void onDestroy()
    {
        // Cancels any create-profile request still pending under the "create_alert" tag set in
        // onClick.
        VolleyManager.getInstance(LannovelApplication.context).cancelRequests("create_alert");
        super.onDestroy();
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        localReceiver = new ProfileBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("done");
        filter.addAction("loading");
        // The receiver listens only for the local "done" and "loading" actions, and only between
        // onStart and onStop.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(localReceiver, filter);
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(localReceiver);
    }

    @Override
    public final void onCtaSelected(String cta)
    {
        // Matching ignores case because the label is lower-cased before the switch. Any label that
        // does not match a case is ignored.
        String cta1 = cta.toLowerCase();
        switch (cta1) {
            case "change email":
                profileViews.email.setText("");
                profileViews.email.requestFocus();
                break;
            // Add email trims the input and checks it against the platform email pattern. A valid
            // address starts AccountUtils.addEmail with an AddEmailCallback for this fragment. An
            // invalid one dismisses any account progress dialog and shows a toast.
            case "add email":
                if (UserUtils.isNetworkAvailable(LannovelApplication.context))
                {
                    final String emailId = profileViews.email.getText() != null ? com.google.android.gms.measurement.internal.CommonHelpers.trimmedText(profileViews.email) : "";
                    if (!TextUtils.isEmpty(emailId) && Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
                        AccountUtils.addEmail(getActivity(), emailId, false, new AddEmailCallback(this));
                    } else {
                        AccountUtils.dismissProgressDialog();
                        com.google.android.gms.measurement.internal.CommonHelpers.showToast(LannovelApplication.context, R.string.enter_valid_email, LannovelApplication.context, 0);
                    }
                }
                else            {
                    com.google.android.gms.measurement.internal.CommonHelpers.showToast(LannovelApplication.context, R.string.noconnecterror, LannovelApplication.context, 0);
                }
                break;
            // The activity is finished first and then still used as the context for opening the
            // login screen.
            case "login": getActivity().finish();
                AccountHelper.showLoginScreenDefault(getActivity(), null, null, null);
                break;
            // Verification starts only for a non-empty number that passes
            // FieldManager.isValidMobile; otherwise, or with no network, a toast is shown.
            case "add mobile":
                if (UserUtils.isNetworkAvailable(LannovelApplication.context))
                {
                    final String number = profileViews.mobile.getText() != null ? com.google.android.gms.measurement.internal.CommonHelpers.trimmedText(profileViews.mobile) : "";
                    if (!TextUtils.isEmpty(number) && FieldManager.isValidMobile(number)) {
                        AccountUtils.startAddMobileVerification(CreateProfileFragment.this, number, true);
                    } else
                        com.google.android.gms.measurement.internal.CommonHelpers.showToast(LannovelApplication.context, R.string.valid_mobile, LannovelApplication.context, 0);
                }
                else
                    com.google.android.gms.measurement.internal.CommonHelpers.showToast(LannovelApplication.context, R.string.noconnecterror, LannovelApplication.context, 0);

                break;
            // Change mobile and change email both clear their field and move focus to it so a new
            // value can be typed.
            case "change mobile": profileViews.mobile.setText("");
                profileViews.mobile.requestFocus();
                break;

        }
    }
}
