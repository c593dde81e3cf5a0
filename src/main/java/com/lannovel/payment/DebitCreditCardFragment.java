/*
 * Collects card details in a form and keeps the pay button clickable only while all four fields
 * pass length checks. startCardPayment hands cardData to PaymentManager. tokenizeCard posts the
 * same card data, form-encoded, and delivers the parsed SavedCardToken to FeedbackCallback with
 * code 3. cardData is read by both methods but is not filled in here, so it must be set before
 * either is called. The pay label first shows an amount from the arguments and is then updated by
 * PayAmountEvent through EventBus. The fragment registers for these events in onViewCreated and
 * unregisters in onDestroyView.
 */
package com.lannovel.payment;

import listeners.AuctionPriceWatcher;

import callbacks.FeedbackCallback;

import textwatchers.FieldTextWatcher;

import paymentlisteners.CardFragmentClickListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.paymentrevamp.BasePaymentActivityViewManager;
import com.lannovel.paymentrevamp.PaymentActivity;
import com.lannovel.paymentrevamp.PaymentManager;
import com.lannovel.paymentrevamp.PaymentMethodProvider;
import com.lannovel.paymentrevamp.PaymentUtils;
import com.lannovel.paymentrevamp.itemmanager.CardNumTextWatcher;
import com.lannovel.paymentrevamp.model.SavedCardToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DebitCreditCardFragment
        extends Fragment
{
    public Bundle arguments;
    public AppCompatCheckBox saveCardCheckBox;

    public EditText cvvField;
    /**
     * tokenizeCard reads the keys cardNumber, expiry_year, expiry_month, cvv and name from this
     * bundle. A missing key makes its toString call throw.
     */
    public Bundle cardData;
    public EditText nameOnCardField;
    public Button payButton;
    /**
     * Rebuilt from scratch on every tokenizeCard call.
     */
    public HashMap<String, String> requestParams;
    public EditText expiryField;
    public EditText cardNumberField;
    public final String paymentMethodName = "Card";
    public float totalAmount = 0.0F;

    /**
     * Kept so that onDestroyView can cancel a token request that is still in flight.
     */
    public LannovelRequest tokenRequest;
    public LinearLayout loginContainer;

    /**
     * Passed into the card number watcher as its payment target in onViewCreated.
     */
    public final CardFormWatcher textWatcher = new CardFormWatcher(this);

    /**
     * Static so that text watchers holding only the fragment can re-check the whole form after any
     * field changes.
     */
    public static void updatePayButton(DebitCreditCardFragment paramDebitCreditCardFragment)
    {
        String cardNumber= paramDebitCreditCardFragment.cardNumberField.getText().toString();
        String expiryString= paramDebitCreditCardFragment.expiryField.getText().toString();
        String cardCvv= paramDebitCreditCardFragment.cvvField.getText().toString();
        String nameOnCard= paramDebitCreditCardFragment.nameOnCardField.getText().toString();

        // Thresholds: card number of 18 or more characters, expiry of exactly 5, CVV of 3 or more,
        // and a non-empty name. For example, "12/30" (5 chars) passes the expiry check but "1/30"
        // (4 chars) does not. The isEmpty checks are already implied by the length checks.
        if((!TextUtils.isEmpty(cardNumber)) && (cardNumber.length() >= 18) && (!TextUtils.isEmpty(expiryString)) && (expiryString.length() == 5) && (!TextUtils.isEmpty(cardCvv)) && (cardCvv.length() >= 3) && (!TextUtils.isEmpty(nameOnCard)) && (nameOnCard.length() >= 1))
        {
            paramDebitCreditCardFragment.payButton.setBackground(ContextCompat.getDrawable(paramDebitCreditCardFragment.getContext(), R.drawable.black_btn_bg_to));
            paramDebitCreditCardFragment.payButton.setClickable(true);
            return;
        }

        // Any failed check greys the button out and makes it unclickable again, so editing a valid
        // form back into an invalid one disables payment.
        paramDebitCreditCardFragment.payButton.setBackground(ContextCompat.getDrawable(paramDebitCreditCardFragment.getContext(), R.drawable.gray_disabled_button_bg));
        paramDebitCreditCardFragment.payButton.setClickable(false);
    }

    public final void startCardPayment()
    {
        PaymentManager localPaymentManager = PaymentManager.getInstance();
        PaymentMethodProvider.PaymentMethod localPaymentMethod = PaymentMethodProvider.PaymentMethod.Cards;
        Bundle localBundle = this.cardData;
        // The host activity must be a PaymentActivity, otherwise this cast throws
        // ClassCastException.
        PaymentActivity localPaymentActivity = (PaymentActivity)getActivity();
        localPaymentManager.initiatePayment(localPaymentMethod, localPaymentActivity, localBundle);
    }


    public final void tokenizeCard() throws UnsupportedEncodingException {
        LannovelRequest.Builder tokenRequestBuilder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = tokenRequestBuilder.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.url = "https://api.dortarix.in/card/tokenize";
        // Content-Type is set both here and on the request builder below.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("cache-control", "no-cache");
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        tokenRequestBuilder.setHeaders(headers);
        requestParams = new HashMap<>();
        requestParams.put("card_number", cardData.get("cardNumber").toString());
        requestParams.put("card_exp_year", cardData.get("expiry_year").toString());
        requestParams.put("card_exp_month", cardData.get("expiry_month").toString());
        requestParams.put("card_security_code", cardData.get("cvv").toString());
        // merchant_id is a fixed value, not taken from the form.
        requestParams.put("merchant_id", "lannovel");
        requestParams.put("name_on_card", cardData.get("name").toString());

        // form-encode the card parameters as key=value pairs joined by '&'
        StringBuilder result = new StringBuilder();
        // Places '&' before every pair except the first.
        boolean first = true;

        // HashMap iteration order is unspecified, so the order of the pairs in the body may vary,
        // which form decoding does not depend on.
        for(Map.Entry<String, String> entry : requestParams.entrySet()) {
            if (first)
                first = false;
            else
                result.append("&");

            // URLEncoder uses form encoding, so a name such as "A B" is sent as "A+B" and '&'
            // inside a value becomes "%26".
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        String data = result.toString();
        ToStringRequestBodyConverter<String> converter = new ToStringRequestBodyConverter<>();
        tokenRequestBuilder.requestBuilder.setBody(data, converter);
        tokenRequestBuilder.requestBuilder.contentType = "application/x-www-form-urlencoded";
        tokenRequest = new LannovelRequest(tokenRequestBuilder);
        ((BaseActivity)getActivity()).refreshUiNow();
        // The response body is parsed into SavedCardToken, and the result reaches
        // FeedbackCallback, which tells this request apart by code 3.
        tokenRequest.execute(new FeedbackCallback(this, 3), new GsonResponseBodyConverter<>(SavedCardToken.class));
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.payment_fragment_card, container, false);
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Cancelling stops a late response from reaching callbacks after the view is gone.
        if (tokenRequest != null) {
            tokenRequest.cancel();
        }
        // Balances the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(BasePaymentActivityViewManager.PayAmountEvent event)
    {
        // payButton is set in onViewCreated, so events are handled only while the view exists,
        // which matches the register and unregister points.
        payButton.setText(getResources().getString(R.string.pay_button_text, PaymentUtils.formatAmount(event.amount)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        expiryField = (EditText)view.findViewById(R.id.expiry_date);
        payButton = (Button)view.findViewById(2131296991);
        cardNumberField = (EditText)view.findViewById(R.id.card_number);
        nameOnCardField = (EditText)view.findViewById(R.id.name_on_card);
        cvvField = (EditText)view.findViewById(R.id.cvv);
        saveCardCheckBox = (AppCompatCheckBox)view.findViewById(R.id.save_card_checkbox);

        loginContainer = (LinearLayout)view.findViewById(R.id.login_container);
        ((TextView)view.findViewById(R.id.save_as_default_payment_method_label)).setOnClickListener(new CardFragmentClickListener(this, 0));


        arguments = getArguments();
        // Without a login the save-card container is hidden.
        if (!AuthenticationManager.INSTANCE.isLoggedIn()) {
            this.loginContainer.setVisibility(View.GONE);
        }

        totalAmount = arguments.getFloat("totalAmountInitial");
        float totalQCashAdjustedAmount = arguments.getFloat("totalQCashAdjustedAmountInitial");
        // getFloat returns 0 for a missing key, so the adjusted amount wins only when it is
        // present and non-zero. For example, total 500 with adjusted 0 shows 500, and total 500
        // with adjusted 420 shows 420.
        if (totalQCashAdjustedAmount != 0.0f) {
            payButton.setText(getResources().getString(R.string.pay_button_text, new Object[]{PaymentUtils.formatAmount(totalQCashAdjustedAmount)}));
        } else {
            payButton.setText(getResources().getString(R.string.pay_button_text, new Object[]{PaymentUtils.formatAmount(totalAmount)}));
        }
        // The card number watcher gets both the field it edits and the fragment's CardFormWatcher
        // to report to.
        CardNumTextWatcher mCardNumTextWatcher = new CardNumTextWatcher();
        mCardNumTextWatcher.editText = cardNumberField;
        mCardNumTextWatcher.payment = textWatcher;
        cardNumberField.addTextChangedListener(mCardNumTextWatcher);


        EventBus.getDefault().register(this);

        cvvField.addTextChangedListener(new FieldTextWatcher(this, cvvField));

        nameOnCardField.addTextChangedListener(new FieldTextWatcher(this, nameOnCardField));

        // The expiry field is watched by AuctionPriceWatcher, told apart by code 1.
        expiryField.addTextChangedListener(new AuctionPriceWatcher(this, 1));

        getActivity();
        UserUtils.getUserName();
        UserUtils.getUserEmail();
        UserUtils.getUserMobile();
        UserUtils.getUserCity();
        payButton.setOnClickListener(new CardFragmentClickListener(this, 1));

        // setOnClickListener on the line above makes a view clickable, so this line has to come
        // after it to keep the button disabled until updatePayButton allows payment.
        payButton.setClickable(false);
    }

    public static abstract interface CardNumberLengthListener
    {
    }
}
