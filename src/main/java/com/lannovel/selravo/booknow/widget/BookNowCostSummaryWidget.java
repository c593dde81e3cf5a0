/*
 * Card that sums up booking cost. It holds the coupon entry widget and the cashback details
 * widget, both found after inflation. applyVerifiedCoupon copies a verify response into the
 * session's coupon and then lets both children redraw from it. updateTotals shows the session
 * total and the payable amount after the coupon discount.
 */
package com.lannovel.selravo.booknow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.lannovel.R;
import com.lannovel.selravo.booknow.controller.BookNowSession;
import com.lannovel.selravo.booknow.controller.IApplyCoupon;
import com.lannovel.selravo.booknow.model.Coupon;
import com.lannovel.selravo.booknow.model.VerifyCouponResponse;
import com.lannovel.utils.LogUtils;

import java.text.DecimalFormat;

public class BookNowCostSummaryWidget extends CardView
{
	private final String TAG = LogUtils.buildTag("BookNowCostSummaryWidget");

	public TextView titleText;
	public TextView totalText;

	public TextView payableText;

	/**
	 * Bound in onFinishInflate, so setCouponAppliedListener fails if called before inflation
	 * completes.
	 */
	public ApplyCouponWidget couponWidget;
	public BookNowCashBackDetailsWidget cashBackWidget;

	public BookNowSession session;

	public BookNowCostSummaryWidget(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public final void onFinishInflate()
	{
		super.onFinishInflate();
		titleText = findViewById(R.id.title_text_view);
		totalText = findViewById(R.id.total_text_view);
		payableText = findViewById(R.id.payable_text__view);
		couponWidget = findViewById(R.id.apply_coupon);
		cashBackWidget = findViewById(R.id.cash_back_details_widget);

	}

	public void setSession(BookNowSession session)
	{
		this.session = session;
	}

	public void setCouponAppliedListener(IApplyCoupon couponListener)
	{
		couponWidget.setCouponApplyListener(couponListener);
	}

	public final void applyVerifiedCoupon(VerifyCouponResponse response)
	{
		if(response != null)
		{
			if(response.getData() != null)
			{
				// session.coupon must be non-null. Its fields are filled before
				// handleVerifyResponse and updateDetails run because those calls read the discount
				// and partner back from it.
				Coupon coupon = session.coupon;
				coupon.setCouponVerified(true);
				coupon.setCouponDiscount(response.getData().getDiscount());
				coupon.setCouponPartner(response.getData().getCouponPartner());
				coupon.setCouponDiscountText(response.getData().getDiscountText());
				coupon.setCouponDiscountTerms(response.getData().getDiscountTerms());
			}
			couponWidget.handleVerifyResponse(response);
			cashBackWidget.updateDetails();
		}
	}

	public final void updateTotals()
	{
		if (session.hasLowUnitCostTask)
		{
			// Low-unit-cost tasks show the same free-service text for both totals instead of
			// amounts.
			totalText.setText(getContext().getString(R.string.service_free_content_wish_list));
			payableText.setText(getResources().getString(R.string.service_free_content_wish_list));
		}
		else
		{
			DecimalFormat df = new DecimalFormat("#.00");
			String total = df.format(session.computeTotalCost());
			totalText.setText(getResources().getString(R.string.rs_with_space, total));

			float payableAmount =  session.computeTotalCost();
			float discount = session.coupon.getCouponDiscount();

			// The payable amount never goes below zero. A total of 500 with a discount of 120
			// gives "380.00", while a discount of 600 gives 0.
			if( discount > payableAmount )
				payableAmount = 0;
			else
				payableAmount -= discount;

			String payable = df.format(payableAmount);
			payableText.setText(getResources().getString(R.string.rs_with_space, payable));
		}
	}
}
