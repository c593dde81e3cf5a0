package com.lannovel.escrow;

import android.widget.RadioGroup;

/** The account type picked on the seller's bank details form: "1" savings (the first option), "2" current. */
public class AccountTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final SellerAccount activity;

    public AccountTypeChangeListener(SellerAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        activity.accountType = index <= 0 ? "1" : "2";
    }
}
