package com.lannovel.escrow;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches a buyer's pincode input; the int says whose: 1 the delivery check of ServiceAvailability
 * (a complete 6-digit pincode asks which vendors serve it, anything else clears the message).
 */
public class PincodeTextWatcher implements TextWatcher {

    public final Object target;
    public final int type;

    public PincodeTextWatcher(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (type) {
            case 1: {
                ServiceAvailability availability = (ServiceAvailability) target;
                String pincode = s.toString().trim();
                if (pincode.matches("[0-9]{6}")) {
                    ServiceAvailability.fetchServiceableVendors(availability, pincode);
                } else if (availability.statusText != null) {
                    availability.statusText.setVisibility(View.GONE);
                    availability.assuredOrder = false;
                    availability.c2cOnly = false;
                }
                break;
            }
        }
    }
}
