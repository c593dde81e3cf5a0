/*
 * Collects a name, an email and a mobile number, and posts them with the ad id to a subscription
 * endpoint. updateSection caches the ad, clears the root view's margins, creates a themed dialog
 * and sends root clicks to a handler. onClick handles the confirm and close buttons. Confirm
 * validates all three inputs, marks every failing field at once, and sends an authenticated JSON
 * request, tagged with this section, only when all checks pass; onDestroyView cancels that
 * request.
 */
package com.lannovel.escrow.vap2;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;

import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.cars.customviews.CarsInputLayout;
import com.lannovel.education.studyAbroad.homePage.ClickActionHandler;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.ui.vapv2.VapSection;

public class EscrowPriceAlertSection extends VapSection implements View.OnClickListener {

    /**
     * Set only when the ad response contains an ad; confirm reads the ad id from it.
     */
    public GetAdModel.GetAd ad;
    public final String subscribeUrl = "https://api.market.example/cnb/pricechange/subscribeToPriceChange";
    public Dialog priceAlertDialog;
    public RelativeLayout container;
    public CarsInputLayout nameInput, emailInput, mobileInput;
    public TextViewCustom infoText;
    public Button submitButton;
    public ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131493489,  null);
    }

    @Override
    public void updateSection() {
        super.updateSection();
        if (adResponse != null && adResponse.getAd() != null) {
            ad = adResponse.getAd();
        }
        LinearLayout rootView = (LinearLayout) getView();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        // The layout params are changed in place, which removes any margin the parent gave the
        // section.
        lp.setMargins(0, 0, 0, 0);
        // Each update creates a new dialog, and close_btt dismisses whichever instance is current.
        priceAlertDialog = new Dialog(getActivity(), 2131821093);
        rootView.setOnClickListener(new ClickActionHandler(this, 6));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.confirm_btt:
                    boolean b = false;
                    // Validation runs only when all three inputs exist; otherwise the flag stays
                    // false and nothing is sent.
                    if (nameInput != null && emailInput != null && mobileInput != null) {
                        b = true;
                        String name = nameInput.getText().toString();
                        String email = emailInput.getText().toString();
                        String mobile = mobileInput.getText().toString();
                        // The checks do not stop at the first failure, so several fields can show
                        // errors at the same time.
                        if (TextUtils.isEmpty(name)) {
                            nameInput.setErrorEnabled(true);
                            nameInput.setErrorText(getString(2131755496));
                            b = false;
                        }

                        if (TextUtils.isEmpty(email)) {
                            emailInput.setErrorEnabled(true);
                            emailInput.setErrorText(getString(2131755480));
                            b = false;
                        } else if(!TextUtils.isEmpty(email) && !FieldManager.isValidEmail(email)){
                            emailInput.setErrorEnabled(true);
                            emailInput.setErrorText(getString(2131755192));
                            b = false;
                        }

                        if (TextUtils.isEmpty(mobile)) {
                            mobileInput.setErrorEnabled(true);
                            mobileInput.setErrorText(getString(2131755495));
                            b = false;
                        } else if (mobile.length() > 10 || mobile.length() < 10) {
                            mobileInput.setErrorEnabled(true);
                            mobileInput.setErrorText(getString(2131755193));
                            b = false;
                        }
                    }
                    if (b) {
                        String name = nameInput.getText().toString();
                        String email = emailInput.getText().toString();
                        String mobile = mobileInput.getText().toString();
                        // The Gson converter turns these four fields into the JSON body; the ad id
                        // comes from the cached ad.
                        ArrayMap<String, String> params = new ArrayMap<>();
                        params.put("adId", ad.getId());
                        params.put("mobile", mobile);
                        params.put("email", email);
                        params.put("name", name);
                        LannovelRequest.Builder builder = new LannovelRequest.Builder();
                        Request.Builder requestBuilder = builder.requestBuilder;
                        requestBuilder.method = Method.POST;
                        requestBuilder.url = subscribeUrl;
                        builder.appendBasicHeaders = true;
                        // Tagging the request with this lets onDestroyView cancel it if the view
                        // is destroyed first.
                        builder.tag = this;
                        builder.requestBuilder.setBody(params, new GsonRequestBodyConverter<>());
                        builder.isOAuth = true;
                        builder.appendBasicParams = true;
                        builder.requestBuilder.contentType = "application/json";
                        // The response is decoded as a plain Object and passed to the listener.
                        new LannovelRequest(builder).execute(new IdentifierClickListener(this), new GsonResponseBodyConverter<>(Object.class));
                        break;
                    }
                break;
            case R.id.close_btt:
                // The null check covers a close click that arrives before updateSection has
                // created the dialog.
                if (priceAlertDialog != null) {
                    priceAlertDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        LannovelNetwork.getManager().cancelRequests(this);
        super.onDestroyView();
    }
}
