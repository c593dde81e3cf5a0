/*
 * Collects card details for a credit or debit card payment and checks them before the quote's
 * payment method is updated. onCreateView binds the five text fields, their TextInputLayout
 * wrappers, the card-type radio group and the pay button. onClick checks every field on its own
 * and shows or clears an error on its layout. It then submits only when no layout holds an error
 * and paymentType is non-empty. The card type decides between CREDIT_CARD and DEBIT_CARD, and the
 * entered values go to an AuthCallbackHandler.
 */
package com.lannovel.quikrx.Fragment;

import D6.AuthCallbackHandler;
import D6.RadioCheckListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.lannovel.R;
import com.lannovel.old.utils.Utils;
import com.lannovel.quikrx.LannovelXHelper;

import java.util.Calendar;

public class LannovelXDebitCreditFragment extends Fragment implements View.OnClickListener
{

    /**
     * Checked-change events of this group go to the RadioCheckListener attached in onCreateView.
     */
    public RadioGroup cardTypeGroup;
    /**
     * Read on submit: an empty value blocks payment, "credit" in any letter case selects the
     * credit path, and any other value selects debit; this class never assigns it.
     */
    public String paymentType;
    public EditText cardNumberField,nameField,expiryMonthField,expiryYearField,cvvField;
    /**
     * Each field's error is shown here, and onClick reads the error state back to decide whether
     * to submit.
     */
    public TextInputLayout cardNumberLayout,nameLayout,expiryMonthLayout,expiryYearLayout,cvvLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quikrx_debit_credit_layout, container, false);
        RadioButton creditRadioButton = null,debitRadioButton = null;
        cardTypeGroup = (RadioGroup) view.findViewById(R.id.card_types);
        creditRadioButton = (RadioButton) view.findViewById(R.id.radioButton2);
        debitRadioButton = (RadioButton) view.findViewById(R.id.radioButton3);
        cardNumberField = (EditText)view.findViewById(R.id.card_no);
        nameField = (EditText)view.findViewById(R.id.name);
        expiryMonthField = (EditText)view.findViewById(R.id.month);
        expiryYearField = (EditText)view.findViewById(R.id.year);
        cvvField = (EditText)view.findViewById(R.id.cvv);

        cardNumberLayout = (TextInputLayout)view.findViewById(R.id.card_no_layout);
        nameLayout = (TextInputLayout)view.findViewById(R.id.name_layout);
        expiryMonthLayout = (TextInputLayout)view.findViewById(R.id.month_layout);
        expiryYearLayout = (TextInputLayout)view.findViewById(R.id.year_layout);
        cvvLayout = (TextInputLayout)view.findViewById(R.id.cvv_layout);

        cardTypeGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 0));

        Button payButton = (Button) view.findViewById(R.id.pay_button);

        payButton.setOnClickListener(this);

        return view;
    }

    /**
     * Empties all five text fields of the given fragment; the fields are only assigned in
     * onCreateView, so the view must already have been created.
     */
    public static void clearFields(LannovelXDebitCreditFragment d)
    {
        d.cardNumberField.getText().clear();
        d.nameField.getText().clear();
        d.expiryYearField.getText().clear();
        d.expiryMonthField.getText().clear();
        d.cvvField.getText().clear();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.pay_button)
        {
            // When offline, the tap skips validation entirely and only shows a toast.
            if (Utils.isNetworkAvailable(getActivity())) {
                // Lowest accepted expiry year: if the current year is Y, an entry of Y-1 fails and
                // Y passes.
                int year = Calendar.getInstance().get(Calendar.YEAR);
                final String cardNumberString = cardNumberField.getText().toString();
                final String nameString = nameField.getText().toString();
                final String monthString = expiryMonthField.getText().toString();
                final String yearString = expiryYearField.getText().toString();
                final String cvvString = cvvField.getText().toString();
                // Each check sets or clears only its own error, so one tap flags every invalid
                // field at once; the card number needs exactly 16 characters and nothing more is
                // checked.
                if (TextUtils.isEmpty(cardNumberString) || (cardNumberString.length() != 16)) {
                    cardNumberLayout.setError(getResources().getString(R.string.invalid_card_number));
                } else {
                    // Disabling the error makes getError() return null, which the combined check
                    // below relies on.
                    cardNumberLayout.setErrorEnabled(false);
                }
                if (TextUtils.isEmpty(nameString)) {
                    nameLayout.setError(getResources().getString(R.string.invalid_name));
                } else if (!nameString.matches("[a-zA-Z ]+")) {
                    nameLayout.setError(getResources().getString(R.string.invalid_name));
                } else {
                    nameLayout.setErrorEnabled(false);
                }
                // Needs exactly two characters with a value from 1 to 12, so "07" passes while "7"
                // and "13" fail.
                if (TextUtils.isEmpty(monthString) || (monthString.length() != 2) || ((Integer.valueOf(monthString) <= 0 || Integer.valueOf(monthString) > 12))) {
                    expiryMonthLayout.setError(getResources().getString(R.string.invalid_month));
                } else {
                    expiryMonthLayout.setErrorEnabled(false);
                }
                // Four characters, not earlier than the current calendar year.
                if (TextUtils.isEmpty(yearString) || (yearString.length() != 4) || (Integer.valueOf(yearString) < year)) {
                    expiryYearLayout.setError(getResources().getString(R.string.invalid_year));
                } else {
                    expiryYearLayout.setErrorEnabled(false);
                }
                // The CVV is accepted at exactly three characters.
                if (TextUtils.isEmpty(cvvString) || (cvvString.length() != 3)) {
                    cvvLayout.setError(getResources().getString(R.string.invalid_cvv));
                } else {
                    cvvLayout.setErrorEnabled(false);
                }

                // Submits only when all five layouts report no error and a card type is known;
                // otherwise a generic toast appears in addition to the field errors.
                if (cardNumberLayout.getError() == null && nameLayout.getError() == null && expiryMonthLayout.getError() == null && expiryYearLayout.getError() == null && cvvLayout.getError() == null && !TextUtils.isEmpty(paymentType)) {
                    // The quote's method is set to CREDIT_CARD or DEBIT_CARD, and the handler
                    // receives the entered card values plus 0 for credit or 1 for debit.
                    if(paymentType.equalsIgnoreCase("credit"))
                    {
                        LannovelXHelper.updatePaymentMethodToQuote(getActivity(), new AuthCallbackHandler(this, cardNumberString, monthString, yearString, cvvString, nameString, 0), "CREDIT_CARD");
                    }
                    else {
                        LannovelXHelper.updatePaymentMethodToQuote(getActivity(), new AuthCallbackHandler(this, cardNumberString, monthString, yearString, cvvString, nameString, 1), "DEBIT_CARD");
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.fields_empty), Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }

        }
    }
}
