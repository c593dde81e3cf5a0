/*
 * Touch listener for PaytmOtpFragment that hides the soft keyboard for the touched view's window,
 * then returns false so the touch still reaches the view's own handling.
 */
package com.lannovel.paytm;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PaytmOtpFragment$3
  implements View.OnTouchListener
{
  final PaytmOtpFragment fragment;

  PaytmOtpFragment$3(PaytmOtpFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent motionEvent)
  {
    hideKeyboard(view);
    return false;
  }
  
  private void hideKeyboard(View view)
  {
    ((InputMethodManager)this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
  }
}
