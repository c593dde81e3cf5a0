/*
 * Lets the user pick a bank for a net-banking payment, either from a spinner or from six
 * quick-bank radio buttons placed in a table. onCreateView fills the payment handler's name list
 * and name-to-value map from a string array resource and shows the names in the spinner. A radio
 * tap stores that radio's tag as the selected bank code, unchecks the other radios in the table
 * and moves the spinner to a fixed position. The pay button sends NETBANKING to the quote when a
 * radio tag was chosen, or when the spinner is past position 0. Every click is ignored apart from
 * a toast when there is no network.
 */
package com.lannovel.quikrx.Fragment;

import D6.AnimationEndListener;
import D6.ContainerClickListener;
import D6.IdentifierClickListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.utils.Utils;
import com.lannovel.payment.Util;
import com.lannovel.quikrx.LannovelXHelper;
import com.lannovel.quikrx.LannovelXPaymentOption;
import com.lannovel.quikrx.QuikrxCitrusPaymentHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class LannovelXNetBankingFragment extends Fragment implements View.OnClickListener
{
    public Spinner bankSpinner;
    public TableLayout bankTable;
    /**
     * Holds the bank name-to-value map and the ordered name list that onCreateView fills.
     */
    public QuikrxCitrusPaymentHandler paymentHandler;
    public RadioButton quickBankRadio50,quickBankRadio14,quickBankRadio15,quickBankRadio9,quickBankRadio22,quickBankRadio26;
    /**
     * selectedTag is the raw tag read on each radio tap; selectedBankCode copies it only when it
     * is non-empty.
     */
    public String selectedBankCode,selectedTag;
    /**
     * bankTagSelected decides which pay path onClick takes; both flags start false for each new
     * fragment.
     */
    public Boolean bankTagSelected = false, radioChosen = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.quikrx_netbanking_layout, container, false);
        bankSpinner = (Spinner)view.findViewById(R.id.spinner_bank);
        bankTable = (TableLayout)view.findViewById(R.id.quick_bank_table);
        Button payButtonNetBanking = (Button) view.findViewById(R.id.pay_button_net_banking);
        payButtonNetBanking.setOnClickListener(this);
        // A fresh handler with empty collections on every onCreateView, so bank entries are not
        // added twice when the view is created again.
        paymentHandler = new QuikrxCitrusPaymentHandler();
        paymentHandler.bankOptions = new HashMap<>();
        paymentHandler.bankNames = new ArrayList<>();
        quickBankRadio50 = (RadioButton) view.findViewById(R.id.quickAxis);
        quickBankRadio14 = (RadioButton) view.findViewById(R.id.quickHDFC);
        quickBankRadio15 = (RadioButton) view.findViewById(R.id.quickICICI);
        quickBankRadio9 = (RadioButton) view.findViewById(R.id.quickCitiBank);
        quickBankRadio22 = (RadioButton) view.findViewById(R.id.quickYes);
        quickBankRadio26 = (RadioButton) view.findViewById(R.id.quickKotak);
        quickBankRadio50.setOnClickListener(this);
        quickBankRadio14.setOnClickListener(this);
        quickBankRadio15.setOnClickListener(this);
        quickBankRadio9.setOnClickListener(this);
        quickBankRadio22.setOnClickListener(this);
        quickBankRadio26.setOnClickListener(this);

        ((LannovelXPaymentOption) getActivity()).buildCustomerInfo(getActivity());
        IdentifierClickListener bankListListener = new IdentifierClickListener(this);

        // Each entry is split at the first '|': the first part is listed, the rest is stored under it
        String[] bankEntries = LannovelApplication.context.getResources().getStringArray(2130903055);
        for (String entry : bankEntries) {
            String[] parts = entry.split("\\|", 2);
            // The limit of 2 keeps later bars in the value: "A|b|c" gives name "A" and value
            // "b|c"; a repeated name overwrites its map value but is listed twice.
            paymentHandler.bankOptions.put(parts[0], parts[1]);
            paymentHandler.bankNames.add(parts[0]);
        }
        // A separate copy of the names is handed to the adapters.
        ArrayList<String> banks = new ArrayList<>();
        banks.addAll(paymentHandler.bankNames);
        Util.CustomAdapter customAdapter = new Util.CustomAdapter(getActivity(), android.R.layout.simple_spinner_item, banks);
        ArrayAdapter<String> bankAdapter = new ArrayAdapter<>(getActivity(), 2131494091, banks);
        customAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bankSpinner.setAdapter(customAdapter);
        bankSpinner.setSelection(customAdapter.getCount());
        bankSpinner.setFocusable(true);
        bankSpinner.setAdapter(bankAdapter);
        // Spinner selections go through a ContainerClickListener that wraps the
        // IdentifierClickListener built from this fragment.
        bankSpinner.setOnItemSelectedListener(new ContainerClickListener(bankListListener, 0));

        // setChecked does not fire the click listener, so this only marks the first radio and
        // leaves bankTagSelected and selectedBankCode untouched.
        quickBankRadio50.setChecked(true);

        return view;
    }

    /**
     * Depth-first walk that unchecks every RadioButton except chosenButton, however deeply nested;
     * a null argument ends the walk at once.
     */
    public static void uncheckOtherRadios(View v, RadioButton chosenButton) {
        if (v == null || chosenButton == null) return;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                uncheckOtherRadios(((ViewGroup) v).getChildAt(i), chosenButton);
            }
        } else if (v instanceof RadioButton) {
            if (v != chosenButton) ((RadioButton) v).setChecked(false);
        }
    }

    @Override
    public void onClick(View view) {
        // The network check wraps every case, so offline even a quick-bank tap changes nothing.
        if(Utils.isNetworkAvailable(getActivity())) {
            String paymentType = "NETBANKING";
             switch (view.getId()) {
                 case R.id.quickYes:
                     selectQuickBank(view);
                     radioChosen = true;
                     // Each quick bank moves the spinner to a fixed position, so these numbers
                     // must follow the order of the bank string array.
                     bankSpinner.setSelection(22);
                     break;
                 case R.id.quickKotak:
                     selectQuickBank(view);
                     radioChosen = true;
                     bankSpinner.setSelection(26);
                     break;
                 case R.id.quickCitiBank:
                     selectQuickBank(view);
                     radioChosen = true;
                     bankSpinner.setSelection(9);
                     break;
                 case R.id.quickAxis:
                     selectQuickBank(view);
                     radioChosen = true;
                     bankSpinner.setSelection(2);
                     break;
                 case R.id.quickHDFC:
                     selectQuickBank(view);
                     radioChosen = true;
                     bankSpinner.setSelection(14);
                     break;
                 case R.id.quickICICI:
                     selectQuickBank(view);
                     radioChosen = true;
                     bankSpinner.setSelection(15);
                     break;
                 case R.id.pay_button_net_banking:
                     // A radio-chosen bank takes priority over the spinner; the callback is built
                     // with 0 on this path and 1 on the spinner path.
                     if(bankTagSelected) {
                         LannovelXHelper.updatePaymentMethodToQuote(getActivity(), new AnimationEndListener(this, 0), paymentType);
                     }
                     else
                     {
                         // Position 0 of the spinner is treated as no bank chosen.
                         if (bankSpinner.getSelectedItemPosition() == 0) {
                             Toast.makeText(getActivity(), getResources().getString(R.string.bank_spinner_empty), Toast.LENGTH_SHORT).show();
                         }
                         else{
                             LannovelXHelper.updatePaymentMethodToQuote(getActivity(), new AnimationEndListener(this, 1), paymentType);
                         }
                     }
                     break;
            }
        }
        else
        {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * A non-empty tag becomes selectedBankCode and sets bankTagSelected; an empty tag keeps the
     * earlier selection, yet the other radios are still cleared.
     */
    public final void selectQuickBank(View view) {
        View bankButton = view;
        selectedTag = bankButton.getTag().toString();
        if(!TextUtils.isEmpty(selectedTag))
        {
            ((RadioButton)bankButton).setChecked(true);
            selectedBankCode = selectedTag;
            bankTagSelected = true;
        }
        uncheckOtherRadios(bankTable, (RadioButton) bankButton);
    }
}
