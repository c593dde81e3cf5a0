/*
 * Collects the offer or buy-now details (price, email, mobile) and sends them to the host
 * activity. onAttach requires the host to implement both click interfaces. A make-offer click runs
 * its checks in order and stops at the first failure. The ad price set by the activity, with -1
 * meaning unknown, limits the offer and drives the price warning. ServiceAvailability, started
 * once the activity exists, supplies the buyer's pincode and city and must validate before either
 * submit. onDestroy cancels its pending requests.
 */
package com.lannovel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.education.util.AlertInfoCallback;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.ServiceAvailability;
import com.lannovel.escrow.utils.EscrowUtils;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.ui.GenericErrorList;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;

import focuslisteners.PriceFocusListener;
import watchers.AuctionPriceWatcher;

import java.util.ArrayList;

public class MakeAnOfferActivityFragment extends Fragment {

    public EditText priceInput, emailInput, mobileInput;
    public TextViewCustom makeOfferButton, buyNowButton, priceWarning, termsText;
    public ConstraintLayout layout;
    public CheckBox waCheckBox;

    /**
     * -1 marks "not known". A make-offer click returns without doing anything while adPrice is
     * still -1.
     */
    public long maxPrice = -1;
    public long currentPrice;
    public long adPrice = -1;

    public SharedPreferences prefs;
    public ServiceAvailability serviceAvailability;

    public OnMakeOfferButtonClick makeOfferListener;

    public OnBuyNowButtonClick buyNowListener;
    public String autoAcceptOfferType;
    public boolean waOptinEnabled=false;
    public boolean waAutoCheck=false;

    public MakeAnOfferActivityFragment() {
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Strips commas before parsing, for example "1,25,000" gives 125000. Null or empty input
     * leaves the previous value, and non-numeric input throws NumberFormatException.
     */
    public void setAdPrice(String adPrice) {
        if(!TextUtils.isEmpty(adPrice))
            this.adPrice = Long.valueOf(adPrice.replace(",", ""));
    }
    public void setAutoAcceptOfferType(String autoAcceptOfferType) {
        this.autoAcceptOfferType = autoAcceptOfferType;
    }

    public interface OnMakeOfferButtonClick {
        public void onMakeOffer(Bundle bundle);
    }

    public interface OnBuyNowButtonClick {
        public void onBuyNow(Bundle bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        serviceAvailability = new ServiceAvailability();
        // Falls back to 0 when there is no intent or no adId extra, matching the activity's own
        // default.
        Long adId = getActivity().getIntent() != null ? getActivity().getIntent().getLongExtra("adId", 0) : 0;
        serviceAvailability.init(getActivity(),String.valueOf(adId),new AlertInfoCallback(this,11));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both casts run on attach, so a host missing either interface fails at once with a named
        // message rather than on the first click. MakeAnOfferActivity implements both.
        try {
            makeOfferListener = (OnMakeOfferButtonClick) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnMakeOfferButtonClick");
        }
        try {
            buyNowListener = (OnBuyNowButtonClick) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnBuyNowButtonClick");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // These flags are read before inflation and decide below whether the opt-in row and its
        // check box appear.
        waOptinEnabled = SharedPreferenceManager.getBoolean(LannovelApplication.context,  "enable_wa_notif_optin", false);
        waAutoCheck = SharedPreferenceManager.getBoolean(LannovelApplication.context,  "wa_notif_permission_autocheck", false);
        ScrollView rootView = (ScrollView) inflater.inflate(R.layout.fragment_make_an_offer, container, false);
        // Same file name the activity writes the reserved price to, so both sides share its
        // values.
        prefs = getActivity().getSharedPreferences("escrowusersPrefs", Context.MODE_PRIVATE);
        priceWarning = (TextViewCustom) rootView.findViewById(R.id.priceWarningText);
        priceInput = (EditText) rootView.findViewById(R.id.priceEdit);

        emailInput = (EditText) rootView.findViewById(R.id.emailEdit);
        emailInput.setText(EscrowHelper.getPostedByEmail(getActivity()));

        mobileInput = (EditText) rootView.findViewById(R.id.mobileEdit);
        mobileInput.setText(UserUtils.getMobileNumber());

        makeOfferButton = (TextViewCustom) rootView.findViewById(R.id.makeOfferButton);
        makeOfferButton.setOnClickListener(new AdViewHolder(this,0));

        buyNowButton = (TextViewCustom) rootView.findViewById(R.id.buyNowButton);
        buyNowButton.setOnClickListener(new AdViewHolder(this,1));
        priceInput.addTextChangedListener(new AuctionPriceWatcher(this,13));
        priceInput.setOnFocusChangeListener(new PriceFocusListener(this,2));
        layout=(ConstraintLayout)rootView.findViewById(R.id.uiLayout);
        if(waOptinEnabled) {
            layout.setVisibility(View.VISIBLE);

            // The check box is only looked up when opt-in is enabled; otherwise waCheckBox stays
            // null, and the buy-now path checks for that.
            waCheckBox = layout.findViewById(R.id.waOptin);
            waCheckBox.setChecked(waAutoCheck);

        }
        else
            layout.setVisibility(View.GONE);
        DialogRepo.setupContactFields(getActivity(),emailInput,mobileInput);

        GenericErrorList.attachErrorWatcher(priceInput,getActivity());
        GenericErrorList.attachErrorWatcher(emailInput,getActivity());
        GenericErrorList.attachErrorWatcher(mobileInput,getActivity());
        termsText = (TextViewCustom)rootView.findViewById(R.id.termsText);

        return rootView;
    }

    // Entry point for the button click listeners
    public static void handleButtonClick(MakeAnOfferActivityFragment fragment, View view) {
        fragment.buttonClick(view);
    }

    /**
     * Make-offer checks run in this order: host attached, fields valid, price present and ad price
     * known, at most 12 digits and positive, not below the minimum, not above a positive ad price,
     * service available. For example, with an ad price of 50000, entering "60,000" parses to 60000
     * and shows mao_error_price.
     */
    private void buttonClick(View view) {

        if(view.getId() == R.id.makeOfferButton){
            if(getActivity() == null)
                return;
            if(!validateInputs())
                return;
            if(TextUtils.isEmpty(priceInput.getText()+"") || adPrice == -1){
                return;
            }
            long enteredPrice = Long.parseLong(priceInput.getText().toString().replace(",",""));
            if(String.valueOf(enteredPrice).length()>12 || !EscrowUtils.isPositive(enteredPrice)){
                Toast.makeText(getActivity(), R.string.mao_error_price_invalid, Toast.LENGTH_SHORT).show();
                return;
            }
            if(EscrowHelper.isOfferBelowMinimum(getActivity(), adPrice, enteredPrice, null)){
                return;
            }
            // Only a positive ad price caps the offer; with an ad price of 0 any positive amount
            // passes this check.
            if(enteredPrice > adPrice && EscrowUtils.isPositive(adPrice)){
                Toast.makeText(getActivity(), R.string.mao_error_price, Toast.LENGTH_SHORT).show();
                return;
            }
            if(!serviceAvailability.validate())
                return;
            Bundle bundle = new Bundle();
            fillBuyerParams(bundle, String.valueOf(enteredPrice));
            // fillBuyerParams has already put 101 under this key, so this overwrites it.
            // Make-offer bundles carry 100 and buy-now bundles keep 101.
            bundle.putInt("perform_mao_buy_now",100);
            makeOfferListener.onMakeOffer(bundle);
        }
        else if(view.getId() == R.id.buyNowButton){

          // Buy-now skips every price check; the price text goes out with only its commas removed,
          // never parsed.
          if(!validateInputs())
               return;
            if(!serviceAvailability.validate()){
                return;}

            Bundle bundle = new Bundle();
            fillBuyerParams(bundle, priceInput.getText().toString().replace(",",""));
          buyNowListener.onBuyNow(bundle);
            if(waCheckBox!=null) {
                String mobile = mobileInput.getText().toString();
                // Runs after the listener call, so the opt-in update is sent after the purchase
                // request has been handed off.
                Utils.updateWhatsAppOptin(null, waCheckBox.isChecked(), mobile);
            }

        }
    }

    public void fillBuyerParams(Bundle bundle, String price) {
        bundle.putString("buyerPrice", price);
        bundle.putString("buyerMobile", mobileInput.getText().toString());
        bundle.putString("buyerEmail", emailInput.getText().toString());
        bundle.putString("buyerZipcode", serviceAvailability.getPincode());
        // A null cityId gives a null id, which the activity's getString(key, "") later reads as
        // "".
        bundle.putString("buyerCityId", serviceAvailability.cityId == null ? null : String.valueOf(serviceAvailability.getCityIdLong()));
        bundle.putString("buyerCityName", serviceAvailability.cityId);
        bundle.putInt("perform_mao_buy_now",101);
        bundle.putString("adTypeForAutoAcceptOffer", autoAcceptOfferType);

    }

    /**
     * Branches are tried in order, so the below-half case wins over the auto-accept check. For
     * example, adPrice 10000 and currentPrice 4000 hide the warning since 4000 < 5000. With an
     * auto-accept type, currentPrice 6000 and maxPrice 6000 show the auto-accept warning.
     */
    public void updatePriceWarning() {
        // No warning when a price is entered, the ad price is known and the entered price is below half of it.
        // For auto accept offers, warn when the entered price reaches the max price.
        if((currentPrice != EscrowUtils.noValue && adPrice != EscrowUtils.noValue &&
                currentPrice < adPrice/2)){
            priceWarning.setVisibility(View.GONE);
        }
        else if(EscrowHelper.isAdTypeAutoAcceptOffer(autoAcceptOfferType) && currentPrice != EscrowUtils.noValue && maxPrice != EscrowUtils.noValue && maxPrice!=0 && currentPrice >= maxPrice){
            priceWarning.setText(getResources().getString(R.string.escrow_mao_price_warning_auto_accept));
            priceWarning.setVisibility(View.VISIBLE);
        }
        else if(currentPrice != EscrowUtils.noValue && EscrowUtils.noValue !=0 && currentPrice < 0){
            // Shows the minimum-price message with zero arguments for a negative entered price.
            priceWarning.setText(getResources().getString(R.string.mao_error_price_minimum, 0L, 0));
            priceWarning.setVisibility(View.VISIBLE);
        }
        else{
            priceWarning.setVisibility(View.GONE);
        }
    }

    public boolean validateInputs() {
        // All three fields are validated before any result is read, so every invalid field shows
        // its error at once, not just the first.
        GenericErrorList.validateField(getActivity(), priceInput);
        GenericErrorList.validateField(getActivity(), emailInput);
        GenericErrorList.validateField(getActivity(), mobileInput);
        View priceErrorView = GenericErrorList.getErrorView(priceInput);
        View emailErrorView = GenericErrorList.getErrorView(emailInput);
        View mobileErrorView = GenericErrorList.getErrorView(mobileInput);
        if (priceErrorView == null && emailErrorView == null && mobileErrorView == null)
            return true;
        else
            return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests that are still running are cancelled so their callbacks do not reach a
        // destroyed fragment; ones already cancelled are left alone.
        if(serviceAvailability != null){
            if(serviceAvailability.adRequest != null && !serviceAvailability.adRequest.cancelled){
                serviceAvailability.adRequest.cancel();
            }
            if(serviceAvailability.vendorRequest != null && !serviceAvailability.vendorRequest.cancelled){
                serviceAvailability.vendorRequest.cancel();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The activity decides the buy-now button's visibility in setupViews, so the terms text
        // appears only for buy-now ads.
        if(buyNowButton.getVisibility()==View.VISIBLE){
            SpannableString spannableString = new SpannableString(getResources().getString(R.string.buynow_terms_conditions));
            TermsClickableSpan clickableSpan = new TermsClickableSpan(this);
            TermsHighlightSpan colorSpan = new TermsHighlightSpan(this);
            // Fixed character offsets into the string resource: the clickable span covers 36–49
            // and the highlight 52–66. setSpan throws IndexOutOfBoundsException if the resource
            // text is shorter than these offsets.
            spannableString.setSpan(clickableSpan,36,49,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(colorSpan,52,66,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            termsText.setText(spannableString);
            // LinkMovementMethod is needed for the clickable span to react to taps.
            termsText.setMovementMethod(LinkMovementMethod.getInstance());
            termsText.setVisibility(View.VISIBLE);
        }
    }
}
