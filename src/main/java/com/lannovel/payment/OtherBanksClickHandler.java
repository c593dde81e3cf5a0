package com.lannovel.payment;

import android.os.Bundle;
import android.view.View;

import com.lannovel.paymentrevamp.OtherBanksList;
import com.lannovel.paymentrevamp.SearchDialogFragment;

import java.util.ArrayList;

/**
 * "Other banks" of the net banking form: opens the searchable list of the banks the form's
 * handler loaded.
 */
public class OtherBanksClickHandler implements View.OnClickListener, NetBankingFragment.OtherBanksClickListener {

    public final NetBankingFragment fragment;
    public final ArrayList<OtherBanksList> banks = new ArrayList<>();

    public OtherBanksClickHandler(NetBankingFragment fragment) {
        this.fragment = fragment;
    }

    public final void setBanks(Iterable<String> bankNames) {
        banks.clear();
        for (String name : bankNames) {
            OtherBanksList bank = new OtherBanksList();
            bank.bankName = name;
            banks.add(bank);
        }
    }

    @Override
    public void onClick(View v) {
        SearchDialogFragment dialog = new SearchDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("array", banks);
        dialog.setArguments(args);
        dialog.show(fragment.getChildFragmentManager(), "other_banks");
    }
}
