/*
 * Offers Truecaller profile sharing on the post-ad form. onCreateView hides the whole block unless
 * the button is usable and the stored flag allows it; otherwise it wires a TrueClient to this
 * fragment and logs a display event. On success the profile's name, email and mobile are copied
 * into the form attributes and saved; on failure an error event is logged and a toast is shown. A
 * login listener is registered in onActivityCreated and removed in onDestroyView.
 */
package com.lannovel.ui.postadv2.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueButton;
import com.truecaller.android.sdk.TrueClient;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;

import callbacks.LoginCallback;
import listeners.CityClickListener;

/**
 * class that shows true caller UI for populating user details
 */
public class TrueCallerFragment extends Fragment implements ITrueCallback
{
    public TrueClient trueClient;

    /**
     * Indexed by TrueError.errorType; its ten entries cover types 0 to 9, and the failure handler
     * checks that range before indexing.
     */
    public static final String errorCodes[] = {"error_internal", "error_network", "error_user_denied", "error_unauthorized_partner", "error_unauthorized_user", "error_truecaller_closed_unexp", "error_sdk_old", "error_req_code_collision", "error_response_sign_mismatch", "error_request_nonce_mismatch"};

    public BaseFormSession formSession;

    public TrueButton trueButton;
    public LinearLayout rootView;

    /**
     * A single final instance, so the same object is both added and removed.
     */
    public final LoginCallback loginListener = new LoginCallback(this, 1);

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The host activity must be a GenericFormActivity; the session taken here is later used by
        // setCustomerData.
        formSession = ((GenericFormActivity) getActivity()).formSession;
        AuthenticationManager.INSTANCE.addLoginListener(loginListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = (LinearLayout) inflater.inflate(R.layout.truecaller_fragment, null);

        trueButton = (TrueButton) rootView.findViewById(R.id.com_truecaller_truebutton);

        // A missing key reads as "", which keeps the block hidden.
        String trueCallerExperiment = KeyValue.getString(LannovelApplication.context, "true_caller", "");

        // The whole block stays hidden unless isUsable() returns true and the stored "true_caller"
        // value is exactly "TC".
        if (!trueButton.isUsable() || !trueCallerExperiment.equals("TC"))
        {
            trueButton.setVisibility(View.GONE);
            rootView.findViewById(R.id.tru_caller_parent_view).setVisibility(View.GONE);
        }
        else
        {
            // Created only on this branch, so trueClient stays null when the block is hidden.
            trueClient = new TrueClient(LannovelApplication.context, this);

            trueButton.setTrueClient(trueClient);

            //so that the button is not clickable
            trueButton.setVisibility(View.GONE);

            TextView trueCallerText = (TextView) rootView.findViewById(R.id.truecaller_verify_text);
            trueCallerText.setText(getResources().getString(R.string.true_caller_verify_text));

            GATracker.setCustomDimension(5, "postad");
            GATracker.trackEvent("lannovel", "lannovel_truecaller", "_displayed");
        }

        // The parent's click listener is set on both branches, including when the view is hidden.
        rootView.findViewById(R.id.tru_caller_parent_view).setOnClickListener(new CityClickListener(this, 6));

        return rootView;
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // This balances the addLoginListener call in onActivityCreated.
        AuthenticationManager.INSTANCE.removeLoginListener(loginListener);
    }

    @Override
    public final void onSuccessProfileShared(TrueProfile profile)
    {
        GATracker.setCustomDimension(5, "postad");
        // Success logs both the init event and the success event in one call.
        GATracker.trackEvent("lannovel", "lannovel_truecaller", "_fetch_init");
        GATracker.setCustomDimension(5, "postad");
        GATracker.trackEvent("lannovel", "lannovel_truecaller", "_fetch_success");
        setCustomerData(profile);
    }

    @Override
    public final void onFailureProfileShared(TrueError error)
    {
        GATracker.setCustomDimension(5, "postad");
        GATracker.trackEvent("lannovel", "lannovel_truecaller", "_fetch_init");
        GATracker.setCustomDimension(5, "postad");
        // For example, errorType 2 logs "_fetch_fail_error_user_denied", while 12 logs
        // "_fetch_fail_12".
        if (error.errorType >= 0 && error.errorType < 10)
        {
            GATracker.trackEvent("lannovel", "lannovel_truecaller", "_fetch_fail_" + errorCodes[error.errorType]);
        }
        else
        {
            // error codes outside the known list are logged as numbers
            GATracker.trackEvent("lannovel", "lannovel_truecaller", "_fetch_fail_" + error.errorType);
        }
        LannovelApplication application = LannovelApplication.instance;
        // The same toast is shown for every error type.
        com.google.android.gms.measurement.internal.CommonHelpers.showToast(application, R.string.toast_otp_verfn_failed, application, 0);
    }

    private void setCustomerData(TrueProfile trueProfile)
    {
        // Relies on onActivityCreated having set formSession.
        FormAttributes formAttributes = formSession.formAttributes;

        //customer name
        JsonObject nameAttr = formAttributes.toMapOfAttributes().get("Name");

        if (nameAttr != null)
        {
            StringBuilder sb = new StringBuilder();
            // Empty names become "", so a profile with only a first name yields that name followed
            // by a trailing space.
            sb.append(!TextUtils.isEmpty(trueProfile.firstName) ? trueProfile.firstName : "").append(" ").append(!TextUtils.isEmpty(trueProfile.lastName) ? trueProfile.lastName : "");
            JsonHelper.setValue(nameAttr, sb.toString());
        }

        //customer email
        JsonObject emailAttr = formAttributes.toMapOfAttributes().get("Email");

        // The email is written only when non-empty; otherwise the attribute keeps its current
        // value.
        if (!TextUtils.isEmpty(trueProfile.email))
        {
            JsonHelper.setValue(emailAttr, trueProfile.email);
        }

        //customer mobile
        String customerMobile = trueProfile.phoneNumber;
        // phoneNumber must be non-null; everything up to and including the first "+91" is dropped,
        // so "+919876543210" becomes "9876543210", and numbers without it are kept unchanged.
        int pos = customerMobile.indexOf("+91");
        if (pos >= 0)
        {
            customerMobile = customerMobile.substring(pos + 3);
        }

        JsonObject classicFormAttributes = formAttributes.toMapOfAttributes().get("Mobile");

        if (classicFormAttributes != null)
        {
            JsonHelper.setValue(classicFormAttributes, customerMobile);
        }
        if (!TextUtils.isEmpty(customerMobile))
        {
            // The stripped number is also recorded in the session with the tag "trueCallerNumber".
            formSession.setAttribute(customerMobile, "trueCallerNumber");
        }

        // One save after all the updates, with a null attribute and the tag "true_caller_change".
        formSession.saveAttributes(0, null, "true_caller_change");
    }
}
