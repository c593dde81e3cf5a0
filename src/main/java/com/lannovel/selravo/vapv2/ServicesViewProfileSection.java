/*
 * Seller profile section for service ads. Its button leads to ViewAllAdsVAP, and it runs the same
 * details-then-OTP flow as the services CTA section. bindData shows or hides the button.
 * onDetailsSubmitted stores the dialog's name and phone and starts OTP validation. requestOtp
 * launches an add-mobile or mobile-login screen under code 2004 or 2005, and onActivityResult
 * hands the outcome to the AuthenticationManager created in onCreate. openSellerAds checks
 * connectivity, logs an analytics event and opens ViewAllAdsVAP with the ad model as JSON.
 */
package com.lannovel.selravo.vapv2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.homepage.helper.ViewAllAdsVAP;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.android.selravo.ul.models.local.ConsumerDetails;
import com.lannovel.selravo.vapv2.dialog.DetailsProviderDialog;
import com.lannovel.selravo.vapv2.presenter.AdReplyTask;
import com.lannovel.selravo.vapv2.presenter.IViewProfileSection;
import com.lannovel.selravo.vapv2.presenter.ViewProfileSectionPresenter;
import com.lannovel.selravo.verification.manager.AuthenticationManager;
import com.lannovel.ui.vapv2.VAPSession;
import com.lannovel.ui.vapv2.base.BaseVapSession;
import com.lannovel.ui.vapv2.sections.ViewProfileSection;

import w3.DialogHost;

import z6.ProfileAuthListener;

public class ServicesViewProfileSection extends ViewProfileSection implements DetailsProviderDialog.OTPLauncher, IViewProfileSection {
    /**
     * Looked up in bindData, so it is null until the view has been bound.
     */
    public Button profileButton;
    public String consumerName, mobileNumber;
    public boolean firstPrompt;
    public ViewProfileSectionPresenter presenter;
    /**
     * Built when the field is initialised and passed to the AuthenticationManager in onCreate.
     */
    public final ProfileAuthListener authListener = new ProfileAuthListener(this);
    public AuthenticationManager authenticationManager;

    @Override
    public final void bindData() {
        VAPSession session = getVapSession();
        // The root view must already exist and be a LinearLayout, and the session must be a
        // BaseVapSession; otherwise the casts or lookups below fail.
        LinearLayout root = (LinearLayout) getView();
        profileButton = root.findViewById(R.id.scl_profile_btn);
        String from = ((BaseVapSession) session).getSource();
        // The button is hidden when the source is myads, reply or my_reply, or when getIsPoster is
        // true. Otherwise it is shown and its clicks go through a DialogHost built around this
        // section.
        if (("myads".equals(from) || "myads".equals(from) || "reply".equals(from) || "my_reply".equals(from)))
            profileButton.setVisibility(View.GONE);
        else {
            if (adModel.getAd().getIsPoster()) {
                profileButton.setVisibility(View.GONE);
            } else {
                profileButton.setVisibility(View.VISIBLE);
                profileButton.setOnClickListener(new DialogHost(this, 4));
            }
        }
    }

    @Override
    public final void onDetailsSubmitted(String name, String phone) {
        consumerName = name;
        mobileNumber = phone;
        authenticationManager.startOtpValidation(buildConsumerDetails());
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new ViewProfileSectionPresenter(getContext(), this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authenticationManager = new AuthenticationManager(getContext(), authListener);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2005 is the mobile-login code and is handled only with RESULT_OK. 2004 is the add-mobile
        // code and triggers a check of the verified number whatever the result. These codes are
        // distinct from the CTA section's 1004 and 1005.
        if (requestCode == 2005) {
            if (resultCode == Activity.RESULT_OK) {
                authenticationManager.onVerificationResult(data, buildConsumerDetails());
            }
        } else if (requestCode == 2004) {
            authenticationManager.validateVerifiedMobile(buildConsumerDetails());
        }
    }

    /**
     * Null or non-numeric phone text is skipped through the caught NumberFormatException, so only
     * the name is set.
     */
    public final ConsumerDetails buildConsumerDetails() {
        ConsumerDetails consumerDetails = new ConsumerDetails();
        consumerDetails.setConsumerName(consumerName);
        try {
            consumerDetails.setMobileNumber(Long.parseLong(mobileNumber));
        } catch (NumberFormatException e) {
        }
        return consumerDetails;
    }

    public final void openSellerAds() {

        // With no network, a short toast is shown and nothing is tracked or started.
        if (!UserUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            Toast.makeText(getActivity(), getString(R.string.net_connection_error), Toast.LENGTH_SHORT).show();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("ga_event_code", GATracker.CODE.USER_PROFILE_CLICK);
        session.getAnalyticsHelper().trackEvent(getActivity(), bundle, null);
        Intent viewAllAdsIntent = new Intent(getActivity(), ViewAllAdsVAP.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if ViewAllAdsVAP is already in the task, the activities
        // above it are cleared rather than a second copy being stacked.
        viewAllAdsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The whole ad model is sent as a Gson JSON string under the adModel extra.
        String adModelJson = new Gson().toJson(adModel);
        viewAllAdsIntent.putExtra("adModel", adModelJson);
        getActivity().startActivity(viewAllAdsIntent);
    }

    @Override
    public final void onDestroyView() {
        // Expects the presenter's adReplyTask to be non-null. Any pending request is cancelled and
        // cleared before the view is torn down.
        if (presenter != null) {
            AdReplyTask adReplyTask = presenter.adReplyTask;
            LannovelRequest request = adReplyTask.request;
            if (request != null) {
                request.cancel();
                adReplyTask.request = null;
            }
        }
        super.onDestroyView();
    }

    /**
     * Both branches load the same description, but only the mobile-login path passes it, along
     * with the stored mobileNumber. Its code 2005 is the one matched in onActivityResult.
     */
    public static void requestOtp(ServicesViewProfileSection profileSection, boolean isRealtimeAd) {
        int requestCode;
        String description;
        if (isRealtimeAd) {
            description = profileSection.getString(R.string.service_auth_otp_desc_update_number);
            requestCode = 2004;
            profileSection.authenticationManager.startAddMobileFromFragment(profileSection, requestCode);
        } else {
            description = profileSection.getString(R.string.service_auth_otp_desc_update_number);
            requestCode = 2005;
            profileSection.authenticationManager.startMobileLoginFromFragment(profileSection, profileSection.mobileNumber, description, requestCode);
        }
    }
}
