/*
 * Collects a recruiter's name, mobile, email and city and sends them as a lead-generation POST.
 * onCreateView binds the form views into a ContactFormViews holder and routes clicks on the city
 * field and submit button to onClick. onActivityCreated then prefills fields from stored user data
 * and attaches a tracking watcher to the name field. Tapping the city opens CitySelectionActivity,
 * and onActivityResult fills in and stores the chosen city. Submit checks every field, and only
 * when all pass does it send the form, with LeadGenCallback receiving the reply.
 */
package com.lannovel.jobs.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.jobs.FieldsEditorFocusChangeListenerGA;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.rest.volley.VolleyHelper;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.controls.CitySelectionActivity;

import java.util.HashMap;

public class RecruiterContactDetailsFragment extends Fragment implements  View.OnClickListener
{
    /**
     * Holder for the bound form views. It is set in onCreateView, and every later callback
     * dereferences it.
     */
    public ContactFormViews formViews;

    /**
     * Created in onActivityCreated and read in onClick, so submit depends on that step having run.
     */
    public FieldsEditorFocusChangeListenerGA nameWatcher;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_post_contact, container, false);
        ContactFormViews contactFormViews = new ContactFormViews();
        contactFormViews.city = (TextView) view.findViewById(R.id.cityName);
        contactFormViews.cityHint = (TextView) view.findViewById(R.id.cityErrorMessage);
        contactFormViews.name = (EditText) view.findViewById(R.id.name_value);
        contactFormViews.mobile = (EditText) view.findViewById(R.id.mobilenumber_value);
        contactFormViews.email = (EditText) view.findViewById(R.id.email_value);
        contactFormViews.nameLayout = (TextInputLayout) view.findViewById(R.id.nameError);
        contactFormViews.mobileLayout = (TextInputLayout) view.findViewById(R.id.mobileError);
        contactFormViews.emailLayout = (TextInputLayout) view.findViewById(R.id.emailError);
        contactFormViews.submitButton = view.findViewById(R.id.submit);
        formViews = contactFormViews;

        // Both listeners point to this fragment, and onClick tells them apart by view id.
        formViews.city.setOnClickListener(this);
        formViews.submitButton.setOnClickListener(this);

        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Each stored value prefills its field only when non-empty. An empty stored value leaves
        // whatever the layout already holds.
        if (!TextUtils.isEmpty(UserUtils.getName()))
            formViews.name.setText(UserUtils.getName());

        // The same watcher listens to focus and text changes on the name field. Submit sends its
        // event only when textChanged is set.
        nameWatcher = new FieldsEditorFocusChangeListenerGA("marketJobs_searchcandidates", "_name_click");
        formViews.name.setOnFocusChangeListener(nameWatcher);
        formViews.name.addTextChangedListener(nameWatcher);

        if (!TextUtils.isEmpty(UserUtils.getEmail()))
            formViews.email.setText(UserUtils.getEmail());

        if (!TextUtils.isEmpty(UserUtils.getMobile()))
            formViews.mobile.setText(UserUtils.getMobile());

        if (!TextUtils.isEmpty(UserUtils.getCity()))
        {
            formViews.city.setText(UserUtils.getCity());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1101, the code used by the city click, is
        // handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 1101)
        {
            formViews.city.setText(data.getStringExtra("selected_item"));
            UserUtils.setCity(data.getStringExtra("selected_item"));
            // A missing "selected_city_id" extra becomes 0. That 0 is both stored as the city id
            // and used to load localities.
            UserUtils.setCityId(data.getLongExtra("selected_city_id", 0), getActivity());
            JobsHelper.loadLocalities(data.getLongExtra("selected_city_id", 0), getActivity());

        }
    }

    @Override
    public final void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.cityName:
                Intent intent = new Intent(getActivity(), CitySelectionActivity.class);
                startActivityForResult(intent, 1101);
                break;
            case R.id.submit:
                // When offline, submit stops before any tracking or validation.
                if (!Utils.isOnline(getActivity()))
                {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_connection), Toast.LENGTH_LONG).show();
                    return;
                }

                if (nameWatcher.textChanged)
                {
                    nameWatcher.trackEvent();
                }
                // The submit click is tracked, and then the host is cast to BaseActivity and asked
                // to refresh its UI before validation.
                GATracker.sendEvent("marketJobs", "marketJobs_searchcandidates", "_submit_click");
                ((BaseActivity)getActivity()).refreshUiNow();
                // Each check runs even after an earlier failure, so all errors show at once.
                // requestFocus is called for each failing field, so the last failing one keeps
                // focus; an empty name plus an invalid email leaves focus on the email.
                boolean isValid = true;
                String inputName = formViews.name.getText().toString().trim();
                // The name is trimmed only for this check, so whitespace-only input fails. The
                // untrimmed text is what gets sent.
                if (TextUtils.isEmpty(inputName))
                {
                    isValid = false;
                    formViews.nameLayout.setError("Enter User Name.");
                    formViews.name.requestFocus();
                }
                else
                {
                    formViews.nameLayout.setErrorEnabled(false);
                }

                if (!FieldManager.isValidMobile(formViews.mobile.getText().toString()))
                {
                    isValid = false;
                    formViews.mobileLayout.setError("Enter Valid Mobile Number.");
                    formViews.mobile.requestFocus();
                }
                else
                {
                    formViews.mobileLayout.setErrorEnabled(false);
                }

                if (!FieldManager.isValidEmail(formViews.email.getText().toString()))
                {
                    isValid = false;
                    formViews.emailLayout.setError("Enter Valid Email Id.");
                    formViews.email.requestFocus();
                }
                else
                {
                    formViews.emailLayout.setErrorEnabled(false);
                }
                // The city has no error layout. A blank city only reveals the cityHint text and
                // does not move focus.
                if (formViews.city.getText().toString().trim().length() <= 0)
                {
                    isValid = false;
                    formViews.cityHint.setVisibility(View.VISIBLE);
                }
                else
                {
                    formViews.cityHint.setVisibility(View.GONE);
                }
                if (isValid)
                {
                    // The headers map is passed to addHeaders empty.
                    HashMap headers = new HashMap();
                    HashMap formParams = new HashMap();
                    formParams.put("name", formViews.name.getText().toString());
                    formParams.put("email", formViews.email.getText().toString());
                    formParams.put("mobile", formViews.mobile.getText().toString());
                    formParams.put("city", formViews.city.getText().toString());
                    // Each value is the field's raw text, plus a fixed "source" of "android".
                    formParams.put("source", "android");
                    Method method = Method.POST;
                    LeadGenCallback callback = new LeadGenCallback(RecruiterContactDetailsFragment.this);
                    LannovelRequest request;
                    // only non-GET requests carry the form params as a body
                    if (method == Method.GET)
                    {
                        LannovelRequest.Builder builder = new LannovelRequest.Builder();
                        builder.requestBuilder.method = method;
                        builder.appendBasicHeaders = true;
                        builder.addHeaders(headers);
                        builder.requestBuilder.contentType = "multipart/form-data;boundary=s2retfgsGSRFsERFGHfgdfgw734yhFHW567TYHSrf4yarg";
                        builder.appendBasicParams = true;
                        VolleyHelper.setRequestUrl(builder, "https://secure.marketplace.example/jobs/hire/leadgen?aj=1&demo=1", formParams);
                        request = new LannovelRequest(builder);
                    }
                    else
                    {
                        // The form params become a Gson body and are also passed to
                        // VolleyHelper.setRequestUrl along with the lead-gen URL.
                        LannovelRequest.Builder builder = new LannovelRequest.Builder();
                        builder.requestBuilder.method = method;
                        builder.appendBasicHeaders = true;
                        builder.addHeaders(headers);
                        GsonRequestBodyConverter converter = new GsonRequestBodyConverter<>();
                        builder.requestBuilder.setBody(formParams, converter);
                        builder.requestBuilder.contentType = "multipart/form-data;boundary=s2retfgsGSRFsERFGHfgdfgw734yhFHW567TYHSrf4yarg";
                        builder.appendBasicParams = true;
                        VolleyHelper.setRequestUrl(builder, "https://secure.marketplace.example/jobs/hire/leadgen?aj=1&demo=1", formParams);
                        request = new LannovelRequest(builder);
                    }
                    // The reply is parsed as a String through the Gson converter and passed to
                    // LeadGenCallback, which holds this fragment.
                    request.execute(callback, new GsonResponseBodyConverter<>(String.class));
                }
                else
                {
                    ((BaseActivity) getActivity()).notifyLanguageChanged();
                }

                break;

        }
    }
}
