/*
 * Shows a recruiter's name, email and mobile number passed in the fragment arguments, and dials
 * the mobile number when it is tapped. When the "From" argument is 1, the details stay hidden
 * behind a progress dialog until a pack-usage call through CommunicationHelper reports success.
 * Errors from that call arrive in onError, which turns known 400 error codes into messages or an
 * expiry dialog. For any other source the details are shown at once.
 */
package com.lannovel.jobs.ui.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.android.network.NetworkException;
import com.lannovel.jobs.CommunicationHelper;
import com.lannovel.jobs.controls.DBCommunication;
import com.lannovel.jobs.rest.models.dbproduct.JobsResponce;
import com.lannovel.jobs.ui.activities.CommunicationActivity;

/**
 * Acts as its own DBCommunication receiver, so results arrive through onCommunicationResult and
 * onError.
 */
public class ContactInfoFragment extends Fragment implements DBCommunication, View.OnClickListener {

    public String name;
    public String mobile;
    public String email;
    /**
     * Read from the "From" argument; 1 means contact details are shown only after the usage call
     * succeeds, and 0 is the default when it is absent.
     */
    public int fromSource;
    public TextView emailView, mobileView, errorView;

    public View rootView;
    public ProgressDialog progressDialog;


    /**
     * Holds this fragment as the receiver passed to CommunicationHelper.
     */
    public ContactInfoFragment callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            name = getArguments().getString("name");
            mobile = getArguments().getString("mobile");
            email = getArguments().getString("email");
            fromSource = getArguments().getInt("From");
        }

        callback = this;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_contact_info, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog is created and shown only on the first view creation for this instance; a
        // rebuilt view reuses the existing dialog without showing it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Fetching ... ");
            progressDialog.show();

        }

        emailView = (TextView) rootView.findViewById(R.id.recruiter_email);
        mobileView = (TextView) rootView.findViewById(R.id.recruiter_mobile);
        errorView = (TextView) rootView.findViewById(R.id.coummunication_error);

        if (fromSource == 1) {
            // Details stay hidden here until onCommunicationResult gets a "SUCCESS" type; any
            // other type just closes the dialog.
            CommunicationHelper.sendPackUsage(102, null, callback, 1);
        }
        else {
            dismissProgress();
            showContactDetails();
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the dialog so it doesn't outlive the view.
        dismissProgress();
    }

    public void showContactDetails() {
        TextView nameView = (TextView) rootView.findViewById(R.id.recruiter_name);
        nameView.setText(name);
        emailView.setText(email);
        mobileView.setText(mobile);
        // The mobile number is tappable only after details are shown; onClick then starts the
        // dialer.
        mobileView.setOnClickListener(this);
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showError(String errorMsg) {
        errorView.setText(errorMsg);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCommunicationResult(JobsResponce responce) {
        dismissProgress();
        if (responce.getType().equals("SUCCESS")) {
            showContactDetails();
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        dismissProgress();
        // A failure that arrives after the screen was left shows nothing.
        if (!isAdded()) {
            return;
        }
        // Only a 400 response with a body is parsed for a code; everything else, including a null
        // exception, shows the common error.
        if (exception != null && exception.response!= null && exception.response.networkResponse.statusCode == 400 && exception.response.body != null) {
            JobsResponce responce = new Gson().fromJson(exception.response.body.toString(), JobsResponce.class);
            if (responce != null && responce.getType().equals("ERROR")) {
                // 3057 opens the host activity's product-expired dialog, which assumes the host is
                // a CommunicationActivity; 3058 and 3059 share the inactive-profile message; codes
                // not listed, or a type other than "ERROR", show nothing.
                switch (responce.getCode()) {
                    case 3057:
                        ((CommunicationActivity)getActivity()).showProductExpiredDialog();
                        break;
                    case 3059:
                        showError(getString(R.string.error_profile_activity_inactive));
                        break;
                    case 3058:
                        showError(getString(R.string.error_profile_activity_inactive));
                        break;
                    case 3060:
                        showError(getString(R.string.error_credentials_invalid));
                        break;
                    case 3061:
                        showError(getString(R.string.error_common));
                        break;

                }
            }
        }
        else {
            showError(getString(R.string.error_common));
        }
    }


    @Override
    public void onClick(View view) {

        // Does nothing while both email and mobile text are empty, which is the case until
        // showContactDetails has run.
        if ((!TextUtils.isEmpty(emailView.getText().toString()) || !TextUtils.isEmpty(mobileView.getText().toString()))) {
            switch (view.getId()) {
                case R.id.recruiter_mobile:
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // Opens the dialer with the number filled in rather than placing the call
                    // directly.
                    intent.setData(Uri.parse("tel:" + mobileView.getText().toString()));
                    startActivity(intent);
                    break;
            }
        }
    }
}
