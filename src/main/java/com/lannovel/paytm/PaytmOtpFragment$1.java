/*
 * Click handler for the mobile-number button of PaytmOtpFragment: a number of exactly ten
 * characters is stored on the fragment and passed to the hosting PaymentMain to generate an OTP;
 * any other length shows a toast.
 */
package com.lannovel.paytm;

import android.view.View;
import android.widget.Toast;

import com.lannovel.payment.PaymentMain;

class PaytmOtpFragment$1
  implements View.OnClickListener
{
  final PaytmOtpFragment fragment;

  PaytmOtpFragment$1(PaytmOtpFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    // Only the length is checked here; the cast below fails if the host is not a PaymentMain.
    if (this.fragment.mMobileEditText.getText().toString().length() == 10)
    {
      this.fragment.mMobileNumber = this.fragment.mMobileEditText.getText().toString();
      ((PaymentMain) this.fragment.getActivity()).generateOtp(this.fragment.mMobileNumber);
      return;
    }
    Toast.makeText(this.fragment.getActivity(), " Please enter valid mobile number. ", Toast.LENGTH_SHORT).show();
  }
}
