/*
 * Composes and sends an SMS to one or more candidates, then closes the host screen with a result.
 * Recipient names and numbers arrive in the arguments, and the message field shows a
 * remaining-character count. A tap on send routes the text through CommunicationHelper according
 * to the From argument. The fragment itself is the DBCommunication callback: onSuccess and onError
 * dismiss the progress dialog and, in most outcomes, show a toast and finish the activity.
 */
package com.lannovel.jobs.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homes.Utils;
import com.lannovel.jobs.CommunicationHelper;
import com.lannovel.jobs.controls.DBCommunication;
import com.lannovel.jobs.rest.models.dbproduct.JobsResponce;
import com.lannovel.jobs.ui.Utills;
import com.lannovel.jobs.ui.activities.CommunicationActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SmsSenderFragment extends Fragment implements View.OnClickListener, DBCommunication {

    public View rootView;
    public TextView recipientsText;
    public EditText messageInput;
    public ProgressDialog progressDialog;
    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<String> mobiles = new ArrayList<>();
    public TextView counterText;
    public int remainingChars;
    /**
     * Copied from the From argument; 1 and 2 select the send path in onClick, and any other value
     * sends nothing.
     */
    public int source;

    /**
     * Always this fragment, set in onCreate and passed to CommunicationHelper as the callback.
     */
    public SmsSenderFragment listener;
    public TextView errorText;

    public void finishWithMessage(String message) {
        Context context = getActivity();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        // Finishing right after the toast is fine because a toast stays on screen after its
        // activity closes.
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Individual mode adds one name and one number to the empty lists. Group mode swaps in
            // the argument lists, which are null if those keys are absent.
            if (getArguments().getBoolean("individual")) {
                names.add(getArguments().getString("name"));
                mobiles.add(getArguments().getString("mobile"));
            } else {
                names = getArguments().getStringArrayList("name");
                mobiles = getArguments().getStringArrayList("mobile");
            }
            source = getArguments().getInt("From");
        }
        listener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_send_sms, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recipientsText = (TextView) rootView.findViewById(R.id.fragment_send_sms_recipient);
        messageInput = (EditText) rootView.findViewById(R.id.fragment_send_sms_message_input);
        errorText = (TextView) rootView.findViewById(R.id.fragment_send_sms_errortext);
        // The list's toString wraps the items in brackets, and the substring strips them; for
        // example [Asha, Ravi] becomes Asha, Ravi.
        String recipients = names.toString().replace(" ,", ",  ");
        recipientsText.setText(recipients.substring(1, recipients.length() - 1));
        // Individual sends never reach this, whatever the count; groups of six or more names are
        // passed to Utills.applyWhenLaidOut.
        if (!getArguments().getBoolean("individual") && names.size() > 5) {
            Utills.applyWhenLaidOut(recipientsText, 1, "More", true);
        }

        counterText = (TextView) rootView.findViewById(R.id.fragment_send_sms_remainingchars);
        messageInput.addTextChangedListener(new CounterTextWatcher(this));

        rootView.findViewById(R.id.fragment_send_sms_sendbutton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An empty or null message only reveals the error text; no request is made.
        if (Utils.isEmptyOrNull(messageInput.getText().toString())) {
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setVisibility(View.GONE);
            HashMap<String, Object> params = new HashMap<>();
            params.put("sms_content", messageInput.getText().toString());
            // The dialog is built and shown only when none exists, so repeated taps do not stack
            // dialogs.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Sending ... ");
                progressDialog.show();
            }
            switch (source) {
                case 2:
                    CommunicationHelper.sendApplicationUsage(100, params, listener);
                    break;
                case 1:
                    // Pack sends carry the numbers as an array plus their count; with null numbers
                    // the field is an empty string and the count is 0.
                    params.put("mobile", mobiles != null ? mobiles.toArray() : "");
                    CommunicationHelper.sendPackUsage(100, params, listener, mobiles != null ? mobiles.size() : 0);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The counter assumes a 160-character SMS: for example, 25 typed characters give 135
        // remaining. The watcher keeps it current after this.
        remainingChars = 160 - messageInput.getText().length();
        counterText.setText(getString(R.string.remaining_char, remainingChars));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed here so the dialog does not outlive the view it was shown over.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onError(NetworkException error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A failure that arrives after the screen was left shows nothing.
        if (!isAdded()) {
            return;
        }
        if (error != null) {
            Response response = error.response;
            // Only a 400 with a body is decoded. Every other failure, including a null error, ends
            // with the SMS-limit message.
            if (response != null && response.networkResponse.statusCode == 400) {
                Object obj = response.body;
                if (obj != null) {
                    // A 400 response carries an error code in its body
                    JobsResponce jobsResponce = new Gson().fromJson(obj.toString(), JobsResponce.class);
                    if (jobsResponce != null && jobsResponce.getType().equals("ERROR")) {
                        // Each listed code finishes with its own string resource, except 3057,
                        // which keeps the screen open and shows the host's product-expired dialog.
                        // 3061 and unknown codes fall back to the SMS-limit message.
                        switch (jobsResponce.getCode()) {
                            case 3093:
                                finishWithMessage(getString(2131756683));
                                break;
                            case 3094:
                                finishWithMessage(getString(2131756682));
                                break;
                            case 3057:
                                // The host activity must be a CommunicationActivity for this cast
                                // to hold.
                                CommunicationActivity activity = (CommunicationActivity) getActivity();
                                activity.showProductExpiredDialog();
                                break;
                            case 3058:
                                finishWithMessage(getString(2131756686));
                                break;
                            case 3059:
                                finishWithMessage(getString(2131756685));
                                break;
                            case 3060:
                                finishWithMessage(getString(2131756684));
                                break;
                            case 3061:
                            default:
                                finishWithMessage(getString(R.string.exceeded_sms_limit));
                                break;
                        }
                    } else {
                        finishWithMessage(getString(R.string.exceeded_sms_limit));
                    }
                } else {
                    finishWithMessage(getString(R.string.exceeded_sms_limit));
                }
            } else {
                finishWithMessage(getString(R.string.exceeded_sms_limit));
            }
        } else {
            finishWithMessage(getString(R.string.exceeded_sms_limit));
        }
        // The result is set to cancelled after every branch, including the 3057 case where the
        // activity stays open.
        getActivity().setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void onSuccess(JobsResponce jobsResponce) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Only a SUCCESS type shows a toast, returns RESULT_OK with type SMS and closes the
        // screen; any other type just dismisses the dialog and leaves the screen open.
        if (jobsResponce.getType().equals("SUCCESS")) {
            Toast.makeText(getActivity(), getString(R.string.sucess_sms), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("type", "SMS");
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
