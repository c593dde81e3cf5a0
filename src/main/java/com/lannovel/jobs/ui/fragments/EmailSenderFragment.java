/*
 * Lets the user compose an email to one or more candidates and send it. The arguments give the
 * recipient names and emails and a From type. onViewCreated binds the inputs and lists the names,
 * and onClick checks the subject and body before sending through CommunicationHelper. The fragment
 * is also its own DBCommunication callback, so onSuccess and onError close the progress dialog and
 * then either finish the activity with a result or show an error.
 */
package com.lannovel.jobs.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.android.network.NetworkException;
import com.lannovel.homes.Utils;
import com.lannovel.jobs.CommunicationHelper;
import com.lannovel.jobs.controls.DBCommunication;
import com.lannovel.jobs.rest.models.dbproduct.JobsResponce;
import com.lannovel.jobs.ui.Utills;
import com.lannovel.jobs.ui.activities.CommunicationActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment To Display Details to Confirm Email
 */

public class EmailSenderFragment extends Fragment implements View.OnClickListener, DBCommunication {

    public View rootView;
    public TextView recipientsView;
    public EditText subjectInput;
    public EditText bodyInput;
    public TextView counterView;
    public TextView subjectErrorView;
    public TextView bodyErrorView;
    public int fromType;
    public EmailSenderFragment callback;
    /**
     * Computed in onResume as 2000 minus the body length; for example, a 150-character body leaves
     * 1850.
     */
    public int remainingChars;
    /**
     * Created on the first send; dismissed on success, on error and when the view is destroyed.
     */
    public ProgressDialog progressDialog;
    /**
     * Parallel lists: names are shown to the user and emails are sent. For bulk sends both are
     * replaced by the argument lists in onCreate.
     */
    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<String> emails = new ArrayList<>();

    public final void showErrorAndFinish(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    @Override
    public final void onSuccess(JobsResponce result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Only a SUCCESS type closes the screen, returning RESULT_OK with type EMAIL to the
        // caller. Any other type leaves the form open after the dialog is dismissed.
        if (result.getType().equals("SUCCESS")) {
            Toast.makeText(getActivity(), getString(R.string.msgsent), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("type", "EMAIL");
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

    }

    @Override
    public final void onClick(View view) {
        // Both error views are updated together so each empty field shows its own message, and
        // nothing is sent until both fields have text.
        if (Utils.isEmptyOrNull(subjectInput.getText().toString()) || Utils.isEmptyOrNull(bodyInput.getText().toString())) {
            subjectErrorView.setVisibility(Utils.isEmptyOrNull(subjectInput.getText().toString()) ? View.VISIBLE : View.GONE);
            bodyErrorView.setVisibility(Utils.isEmptyOrNull(bodyInput.getText().toString()) ? View.VISIBLE : View.GONE);
            return;
        }
        subjectErrorView.setVisibility(View.GONE);
        bodyErrorView.setVisibility(View.GONE);
        HashMap<String, Object> request = new HashMap<>();
        request.put("replyTo", "noreply@marketplace.example");
        request.put("subject", subjectInput.getText().toString());
        request.put("body", bodyInput.getText().toString());

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Sending ... ");
            progressDialog.show();
        }
        // From 1 sends to the email list and also passes the number of recipients. From 2 sends
        // without a recipient list. Both report back to callback, and any other value sends
        // nothing.
        switch (fromType) {
            case 1:
                request.put("recipientList", emails != null ? emails.toArray() : "");
                CommunicationHelper.sendPackUsage(101, request, callback, emails.size());
                break;

            case 2:
                CommunicationHelper.sendApplicationUsage(101, request, callback);
                break;
        }

        return;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // individual true means single "name" and "email" strings; otherwise string lists
            // under the same keys replace the empty defaults. Without arguments the lists stay
            // empty and fromType stays 0.
            if (getArguments().getBoolean("individual")) {

                names.add(getArguments().getString("name"));
                emails.add(getArguments().getString("email"));

            } else {

                names = getArguments().getStringArrayList("name");
                emails = getArguments().getStringArrayList("email");

            }

            fromType = getArguments().getInt("From");
        }
        // callback is passed to CommunicationHelper so results come back to this fragment's
        // onSuccess and onError.
        callback = this;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_sendemail, container, false);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public final void onError(NetworkException error) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // A failure that arrives after the screen was left shows nothing.
        if (!isAdded())
            return;
        // Only an HTTP 400 with a body is parsed as a JobsResponce. Each listed ERROR code shows
        // its message and finishes the screen, except 3057, which opens the expired-product dialog
        // and needs a CommunicationActivity host. Codes not listed show nothing more. Any other
        // failure shows the generic error and finishes the screen.
        if (error != null && error.response != null && error.response.networkResponse.statusCode == 400 && error.response.body != null) {
            Gson gson = new Gson();
            JobsResponce result = gson.fromJson(error.response.body.toString(), JobsResponce.class);

            if (result != null && result.getType().equals("ERROR")) {
                switch (result.getCode()) {
                    case 3057: {
                        ((CommunicationActivity) getActivity()).showProductExpiredDialog();
                        break;
                    }
                    case 3058: {
                        showErrorAndFinish(getString(R.string.inactiveerror));
                        break;
                    }
                    case 3059: {
                        showErrorAndFinish(getString(R.string.limiterror));
                        break;
                    }
                    case 3060: {
                        showErrorAndFinish(getString(R.string.msgnotsenterror));
                        break;
                    }
                    case 3061: {
                        showErrorAndFinish(getString(R.string.somethingwentwrong));
                        break;
                    }
                    case 3093: {
                        showErrorAndFinish(getString(R.string.candaidateerror));
                        break;
                    }
                    case 3094: {
                        showErrorAndFinish(getString(R.string.invitationerror));
                        break;
                    }
                }
            }
        } else
            showErrorAndFinish(getString(R.string.somethingwentwrong));

        // The activity result is set to RESULT_CANCELED after any error that reaches this point.
        getActivity().setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // bodyInput is bound in onViewCreated, which runs before onResume. An empty body gives
        // 2000 remaining.
        remainingChars = 2000 - bodyInput.getText().length();
        counterView.setText(getString(R.string.jobs_char_remaining, remainingChars));

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recipientsView = (TextView) rootView.findViewById(R.id.recipients);
        subjectInput = (EditText) rootView.findViewById(R.id.subject_input);
        bodyInput = (EditText) rootView.findViewById(R.id.msg_input);
        subjectErrorView = (TextView) rootView.findViewById(R.id.error_subject);
        bodyErrorView = (TextView) rootView.findViewById(R.id.error_msg);

        // List.toString gives "[x, y]". The replace removes any space before a comma, and
        // substring drops the brackets, giving "x, y". An empty list "[]" becomes an empty string.
        String recipients = names.toString();
        recipients = recipients.replace(" ,", ",");
        recipients = recipients.substring(1, recipients.length() - 1);
        recipientsView.setText(recipients);
        // For a bulk send with more than five names, Utills.applyWhenLaidOut is applied to the
        // recipients view with 1, "More" and true.
        if (!getArguments().getBoolean("individual") && names.size() > 5) {
            Utills.applyWhenLaidOut(recipientsView, 1, "More", true);
        }
        // counterView is bound here so that onResume and EmailTextWatcher can update it.
        counterView = (TextView) rootView.findViewById(R.id.char_counter);
        bodyInput.addTextChangedListener(new EmailTextWatcher(this));
        rootView.findViewById(R.id.backButton).setOnClickListener(this);

    }
}
