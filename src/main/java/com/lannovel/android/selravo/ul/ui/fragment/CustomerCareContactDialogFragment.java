/*
 * Shows a dialog with a phone number and two buttons. The number comes from the "phone_number"
 * string argument and defaults to empty. Both buttons pass their clicks to
 * CustomerCareClickListener, with code 0 for the call button and 1 for cancel.
 */
package com.lannovel.android.selravo.ul.ui.fragment;

import fragmenthelpers.CustomerCareClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.lannovel.R;
import com.lannovel.android.selravo.base.widgets.TextViewCustom;

public class CustomerCareContactDialogFragment extends DialogFragment
{
    public TextViewCustom phoneNumberText;
    public TextViewCustom callButton;
    public TextViewCustom cancelButton;

    @Override    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_customer_care,container);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneNumberText = view.findViewById(R.id.phone_number);
        callButton = view.findViewById(R.id.call);
        cancelButton = view.findViewById(R.id.cancel);
        // Arguments must be set before the dialog is shown. The key matches the one
        // ReviewAndContactsFragment.showReviewDetails puts into the bundle.
        String mobile = getArguments().getString("phone_number","");
        phoneNumberText.setText(mobile);
        callButton.setOnClickListener(new CustomerCareClickListener(this,0));
        cancelButton.setOnClickListener(new CustomerCareClickListener(this,1));
    }
}
