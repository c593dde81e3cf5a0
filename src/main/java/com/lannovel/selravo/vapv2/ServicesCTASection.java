/*
 * Footer call-to-action for service ads that shows a chat or message button and collects a
 * consumer's name and phone before OTP verification through AuthenticationManager.
 * showDetailsDialog opens DetailsProviderDialog with this section as its OTP launcher.
 * onDetailsSubmitted stores the name and number and starts OTP validation. requestOtp opens an
 * add-mobile or mobile-login screen under request code 1004 or 1005, and onActivityResult sends
 * that outcome back to the manager with freshly built consumer details. The manager is created in
 * onCreate and the presenter in onActivityCreated; onDestroyView cancels any pending reply request
 * and stops the manager.
 */
package com.lannovel.selravo.vapv2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.models.GetAdModel;
import com.lannovel.android.selravo.ul.models.local.ConsumerDetails;
import com.lannovel.selravo.vapv2.dialog.DetailsProviderDialog;
import com.lannovel.selravo.vapv2.presenter.AdReplyTask;
import com.lannovel.selravo.vapv2.presenter.CTASectionPresenter;
import com.lannovel.selravo.vapv2.presenter.ICTASectionView;
import com.lannovel.selravo.verification.manager.AuthenticationManager;
import com.lannovel.ui.vapv2.sections.BaseCTASection;

import w3.DialogHost;

import z6.CtaAuthListener;

public class ServicesCTASection extends BaseCTASection implements DetailsProviderDialog.OTPLauncher, ICTASectionView {

    /**
     * These hold the last values submitted in the details dialog; buildConsumerDetails reads them
     * at every verification step.
     */
    public String consumerName, mobileNumber;
    public CTASectionPresenter presenter;
    /**
     * Built when the field is initialised, so it already exists when onCreate passes it to the
     * AuthenticationManager.
     */
    public final CtaAuthListener authListener =
            new CtaAuthListener(this);
    public AuthenticationManager authenticationManager;

    /**
     * Returns null while no ad model is bound, and isPhoneHidden treats that case as not hidden.
     */
    public final GetAdModel.GetAd getAdData() {
        return adModel != null ? adModel.getAd() : null;
    }

    @Override
    public final void bindData(){
        super.bindData();
        // The chat button is always made visible. When the phone is hidden, its label changes to
        // the send-message text, and clicks go through a DialogHost built around this section.
        TextView chatBtn = rootView.findViewById(R.id.scl_section_cta_chat);
        chatBtn.setVisibility(View.VISIBLE);
        if (isPhoneHidden()){
            chatBtn.setText(R.string.cta_send_message);
        }
        chatBtn.setOnClickListener(new DialogHost(this, 3));
    }

    @Override
    public final void setupDisabledButton() {
        // Restyles only the chat button's text colour and background; bindData's visibility and
        // listener stay in place.
        TextView chatBtn = rootView.findViewById(R.id.scl_section_cta_chat);
        chatBtn.setTextColor(getResources().getColor(R.color.color_customerInfo_textColor));
        chatBtn.setBackgroundResource(R.drawable.round_corner_button_disabled);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new CTASectionPresenter(getContext(), this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authenticationManager = new AuthenticationManager(getContext(), authListener);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1005 comes from the mobile-login branch of requestOtp and is passed on only with
        // RESULT_OK. 1004 comes from the add-mobile branch and triggers a check of the verified
        // number whatever the result code.
        if (requestCode == 1005) {
            if (resultCode == Activity.RESULT_OK) {
                authenticationManager.onVerificationResult(data, buildConsumerDetails());
            }
        } else if (requestCode == 1004) {
            authenticationManager.validateVerifiedMobile(buildConsumerDetails());
        }
    }

    /**
     * A null or unparseable phone, for example "98765 43210" with a space, throws
     * NumberFormatException and is skipped, so the details carry only the name.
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

    public final boolean isPhoneHidden() {
        // The phone counts as hidden only when an ad is loaded and it either has no mobile number
        // or its ad style is "B".
        return getAdData() != null && (TextUtils.isEmpty(getAdData().getMobile()) || "B".equals(getAdData().getAdStyle()));
    }

    @Override
    public final void showDetailsDialog() {
        DetailsProviderDialog detailsProviderDialog = new DetailsProviderDialog(getActivity(), null);
        detailsProviderDialog.otpLauncher = this;
        detailsProviderDialog.show();
    }

    @Override
    public final void onDetailsSubmitted(String name, String phone) {
        consumerName = name;
        mobileNumber = phone;
        authenticationManager.startOtpValidation(buildConsumerDetails());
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
        if (authenticationManager != null)
            authenticationManager.stop();
        super.onDestroyView();
    }

    /**
     * Both branches load the same description string, but only the mobile-login call uses it,
     * together with the stored mobileNumber.
     */
    public static void requestOtp(ServicesCTASection ctaSection, boolean isRealtimeAd) {
        int requestCode;
        String description;
        if (isRealtimeAd) {
            description = ctaSection.getString(R.string.service_auth_otp_desc_update_number);
            requestCode = 1004;
            ctaSection.authenticationManager.startAddMobileFromFragment(ctaSection, requestCode);
        } else {
            description = ctaSection.getString(R.string.service_auth_otp_desc_update_number);
            requestCode = 1005;
            ctaSection.authenticationManager.startMobileLoginFromFragment(ctaSection, ctaSection.mobileNumber, description, requestCode);
        }
    }
}
