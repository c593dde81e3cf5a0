package com.lannovel.monetize.upgradead.fragments;

import android.view.View;
import android.widget.CompoundButton;

import com.lannovel.authentication.Fragments.RegisterPage;

/**
 * 1: the "I have a referral code" box of the registration page shows or hides the referral code
 * field.
 */
public class IdentifierClickListener implements CompoundButton.OnCheckedChangeListener {
    public final Object host;
    public final int type;

    public IdentifierClickListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (type == 1 && host instanceof RegisterPage) {
            RegisterPage page = (RegisterPage) host;
            if (page.referralCodeInput != null) {
                page.referralCodeInput.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        }
    }
}
