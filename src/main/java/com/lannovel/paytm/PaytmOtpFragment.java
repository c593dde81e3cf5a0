package com.lannovel.paytm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.lannovel.R;

/**
 * Paytm wallet payment of PaymentMain: the mobile number gets an OTP (send button), the OTP pays
 * (pay button). Touching outside the fields hides the keyboard.
 */
public class PaytmOtpFragment extends Fragment {

    public EditText mMobileEditText;
    public EditText mOtpEditText;
    public String mMobileNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paytm_otp, container, false);
        mMobileEditText = (EditText) view.findViewById(R.id.paytm_mobile);
        mOtpEditText = (EditText) view.findViewById(R.id.paytm_otp);
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null && extras.getString("mobile") != null) {
            mMobileNumber = extras.getString("mobile");
            mMobileEditText.setText(mMobileNumber);
        }
        ((Button) view.findViewById(R.id.paytm_send_otp)).setOnClickListener(new PaytmOtpFragment$1(this));
        ((Button) view.findViewById(R.id.paytm_pay)).setOnClickListener(new PaytmOtpFragment$2(this));
        view.setOnTouchListener(new PaytmOtpFragment$3(this));
        view.findViewById(R.id.paytm_otp_container).setOnTouchListener(new PaytmOtpFragment$4(this));
        return view;
    }
}
