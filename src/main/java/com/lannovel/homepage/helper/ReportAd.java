/*
 * Activity form for reporting an ad: the user picks a reason from a radio group and types a
 * description. onSubmit validates both, then posts a JSON report or shows inline errors, or a
 * network dialog when offline. The ad id and category id come from intent extras, and the "from"
 * extra decides whether an analytics event fires on submit. Error labels are hidden again as soon
 * as the user changes the reason or edits the description, through the radio listener and the
 * TextWatcher methods. The server reply goes to a ReportAdCallback bound to this activity and is
 * read as a plain string.
 */
package com.lannovel.homepage.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.ui.GenericErrorList;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportAd extends BaseActivity implements TextWatcher {

    public EditText descriptionEditText;
    public View progressView;
    public RadioGroup radioGroup;
    public RadioButton radioButton;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 222 while the user is still not logged in closes the form; any other
        // result, or a successful login, leaves it open.
        if (resultCode == 222 && !AuthenticationManager.INSTANCE.isLoggedIn()) {
            this.finish(); // Finish this activity on unsuccessful sign in
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vap_report_ad);
        radioGroup = (RadioGroup) findViewById(R.id.reason_group);
        progressView = findViewById(R.id.progress_container);
        progressView.setVisibility(View.GONE);
        TextView reportAds = (TextView) findViewById(R.id.report_add);
        SpannableString spannableReportAds = new SpannableString(
                getResources().getString(R.string.report_add));
        // The first character is coloured red and everything from the third character to the end
        // black, leaving the second character in the default colour; the label string needs at
        // least two characters, or setSpan throws.
        spannableReportAds.setSpan(new ForegroundColorSpan(Color.BLACK), 2,
                getResources().getString(R.string.report_add).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableReportAds.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        reportAds.setText(spannableReportAds);

        TextView description = (TextView) findViewById(R.id.report_description);
        SpannableString spannableDescription = new SpannableString(
                getResources().getString(R.string.description));
        // Same colouring as the report label, applied to the description heading.
        spannableDescription.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableDescription.setSpan(new ForegroundColorSpan(Color.BLACK), 2,
                getResources().getString(R.string.description).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        description.setText(spannableDescription);

        descriptionEditText = (EditText) findViewById(R.id.description);
        // Registering the activity as watcher lets onTextChanged hide the description error on any
        // edit.
        descriptionEditText.addTextChangedListener(this);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                findViewById(R.id.report_add_error).setVisibility(View.GONE);
            }
        });

        if (getIntent() != null) {
            getIntent().getStringExtra("adId");
            getIntent().getStringExtra("catId");
        }

        GATracker.trackCode(GATracker.CODE.REPORT_AD.toString());
    }

    public void onSubmit(View view) {
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), 0);
        } catch (Exception localException) {
        }
        progressView.setVisibility(View.VISIBLE);
        // With no reason checked the group returns -1 (View.NO_ID), findViewById yields null, and
        // radioButton stays null, which drives the validation below.
        radioButton = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());

        String ARG_SOURCE = getIntent().getStringExtra("from");
        String fraudInd = null;
        if (radioButton != null && radioButton.getText() != null) {
            fraudInd = radioButton.getText().toString();
        }

        // The analytics event fires only when the "from" extra equals "vap" ignoring case and a
        // reason is selected. It is sent even if the later validation or network check fails, and
        // its label ends with an underscore and the reason code, e.g. "_FRAUD".
        if (!TextUtils.isEmpty(ARG_SOURCE) && "vap".equalsIgnoreCase(ARG_SOURCE) && !TextUtils.isEmpty(fraudInd)) {
            String prefix = "classifieds" + getIntent().getStringExtra("catId");
            GATracker.trackEvent(prefix,
                    com.google.android.gms.measurement.internal.CommonHelpers.concat(prefix, "_vap"),
                    GATracker.CODE.REPORTAD.toString() + "_" + mapReasonToCode(fraudInd));
        }

        if (Utils.isNetworkAvailable(this)) {
            // A report is sent only when the trimmed description is non-empty and a reason is
            // chosen; a description of only spaces counts as empty here.
            if ((descriptionEditText.getText()
                    .toString()
                    .trim()
                    .length() > 0) && (radioButton != null)) {

                // errorViews is a static list; it is emptied before the request is built.
                GenericErrorList.errorViews.clear();
                HashMap<String, String> headers = new HashMap<>();
                headers.put("X-Lannovel-Client", "androidapp");

                JSONObject inputJson = new JSONObject();
                try {
                    // A missing adId extra makes JSONObject.put remove the key, so the body then
                    // has no entityId.
                    inputJson.put("entityId", getIntent().getStringExtra("adId"));
                    inputJson.put("entityType", "AD");
                    inputJson.put("reporterEmail", UserUtils.getEmail());
                    if (radioButton != null) {
                        findViewById(R.id.report_add_error)
                                .setVisibility(View.GONE);
                        // The reason is sent as a fixed code from mapReasonToCode, not as the
                        // visible label text.
                        inputJson.put("reportReason", mapReasonToCode(radioButton.getText()
                                .toString()));
                    }

                    inputJson.put("reportDescription", descriptionEditText.getText()
                            .toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LannovelRequest.Builder builder = new LannovelRequest.Builder();
                Request.Builder requestBuilder = builder.requestBuilder;
                requestBuilder.method = Method.POST;
                builder.appendBasicHeaders = true;
                requestBuilder.url = "https://api.classifieds.example/reportEntity";
                builder.appendBasicParams = true;
                builder.addAuthHeaders = true;
                builder.setHeaders(headers);
                // The body is the JSON text encoded with the platform default charset, which is
                // UTF-8 on Android.
                requestBuilder.body = inputJson.toString().getBytes();
                requestBuilder.contentType = "application/json";

                // The progress view stays visible here; this method does not hide it once the
                // request is sent.
                new LannovelRequest(builder).execute(new ReportAdCallback(this), new ToStringResponseBodyConverter());
            } else {
                progressView.setVisibility(View.GONE);
                // A reason with an empty description shows only the description error, and no
                // reason with text entered shows only the reason error; every other invalid case,
                // including neither one provided, shows both.
                if (descriptionEditText.getText()
                        .toString()
                        .trim()
                        .length() == 0 && radioButton != null) {

                    findViewById(R.id.describe_problem_error).setVisibility(View.VISIBLE);
                } else if(radioButton == null && textutil.EditTexts.textLength(descriptionEditText) > 0) {
                    findViewById(R.id.report_add_error).setVisibility(View.VISIBLE);
                }else  {
                    findViewById(R.id.describe_problem_error).setVisibility(View.VISIBLE);
                    findViewById(R.id.report_add_error).setVisibility(View.VISIBLE);
                }
            }
        } else {
            progressView.setVisibility(View.GONE);
            // Without a network nothing is validated or sent; the progress view is hidden and a
            // dialog is shown instead.
            DialogRepo.showDialog(this, "Network Error", getResources().getString(R.string.network_down), "OK", false, null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        findViewById(R.id.describe_problem_error).setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Compares case-insensitively against localized reason labels; text matching none of the
     * abuse, fraud or incorrect-info strings falls through to "SOLD". Null input throws, so both
     * callers pass non-empty text taken from a checked button.
     */
    public String mapReasonToCode(String textContent) {
        if(textContent.equalsIgnoreCase(getResources().getString(R.string.abuse))) {
            return "ABUSE";
        }else if(textContent.equalsIgnoreCase(getResources().getString(R.string.fraud))) {
            return "FRAUD";
        }else if(textContent.equalsIgnoreCase(getResources().getString(R.string.incorrect_info))) {
            return "INCORRECT_INFO";
        } else {
            return "SOLD";
        }
    }
}
