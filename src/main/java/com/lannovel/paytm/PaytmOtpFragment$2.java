/*
 * Pay-now click handler for PaytmOtpFragment: logs an analytics event, then, when the trimmed OTP
 * holds exactly six characters, hands the OTP and mobile number to the hosting PaymentMain to pay;
 * otherwise it shows a toast.
 */
package com.lannovel.paytm;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lannovel.old.utils.GATracker;
import com.lannovel.payment.PaymentMain;

class PaytmOtpFragment$2
  implements View.OnClickListener
{
  final PaytmOtpFragment fragment;

  PaytmOtpFragment$2(PaytmOtpFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    // Logged on every click, before the OTP is checked, so rejected attempts are counted too.
    GATracker.trackEventGA("lannovel", "lannovel_premium_paynow", GATracker.CODE.PAYTM.toString());
    if (this.fragment.mOtpEditText.getText().toString().trim().length() == 6)
    {
      PaymentMain paymentMain = (PaymentMain) this.fragment.getActivity();
      String otp = this.fragment.mOtpEditText.getText().toString();
      // An empty mobile field is passed as an empty string rather than rejected.
      String mobileNumber = !TextUtils.isEmpty(this.fragment.mMobileEditText.getText())
          ? this.fragment.mMobileEditText.getText().toString() : "";
      paymentMain.payUsingPayTm(otp, mobileNumber);
      return;
    }
    Toast.makeText(this.fragment.getActivity(), " Please enter valid OTP ", Toast.LENGTH_SHORT).show();
  }
}
