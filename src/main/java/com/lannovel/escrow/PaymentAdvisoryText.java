/*
 * TextView that reads payment_advisory_message from shared preferences once, when it is
 * constructed, and shows it when non-empty. Otherwise the visibility set in the layout stays, and
 * later changes to the preference show only after the view is inflated again.
 */
package com.lannovel.escrow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lannovel.old.utils.SharedPreferenceManager;

public class PaymentAdvisoryText extends TextView
{
    public PaymentAdvisoryText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        String paymentAdvisoryMessage = SharedPreferenceManager.getString(getContext(), "payment_advisory_message", null);
        if (!TextUtils.isEmpty(paymentAdvisoryMessage))
        {
            setVisibility(View.VISIBLE);
            setText(paymentAdvisoryMessage);
        }
    }
}
