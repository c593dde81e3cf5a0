/*
 * Shows cashback text for the session's coupon. The widget is visible only while that coupon names
 * a partner. setSession stores the session and redraws at once, and the cost summary calls
 * updateDetails again after a coupon is verified.
 */
package com.lannovel.selravo.booknow.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.selravo.booknow.controller.BookNowSession;
import com.lannovel.utils.LogUtils;

/**
 * Provide cashback related details
 */
public class BookNowCashBackDetailsWidget extends LinearLayout
{
	private final String TAG = LogUtils.buildTag("BookNowCashBackDetailsWidget");
	public TextView discountTextView;
	public TextView termsTextView;
	public BookNowSession session;

	public BookNowCashBackDetailsWidget(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public final void onFinishInflate()
	{
		super.onFinishInflate();
		// Views are bound only after inflation, so updateDetails before that point would find them
		// null.
		discountTextView = findViewById(R.id.discount_text_view);
		termsTextView = findViewById(R.id.term_text_view);
	}

	public final void updateDetails()
	{
		if (session != null && session.coupon != null && !(TextUtils.isEmpty(session.coupon.getCouponPartner())))
		{
			setVisibility(VISIBLE);
			if (!TextUtils.isEmpty(session.coupon.getCouponDiscountText()))
			{
				discountTextView.setText(session.coupon.getCouponDiscountText());
			}
			else
			{
				// Blank values clear the field so text left from an earlier coupon does not remain
				// on screen.
				discountTextView.setText("");
			}
			if (!TextUtils.isEmpty(session.coupon.getCouponDiscountTerms()))
			{
				termsTextView.setText(session.coupon.getCouponDiscountTerms());
			}
			else
			{
				termsTextView.setText("");
			}
		}
		else {
			setVisibility(GONE);
		}
	}

	public void setSession(BookNowSession session)
	{
		this.session = session;
		updateDetails();
	}
}
