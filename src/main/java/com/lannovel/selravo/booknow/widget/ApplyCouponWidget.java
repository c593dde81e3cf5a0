/*
 * Shows either a coupon-code entry row or an applied-coupon summary inside the book-now checkout.
 * Ticking the checkbox reveals the input. The apply button copies the trimmed code into the shared
 * coupon and asks the IApplyCoupon listener to show loading; verification happens outside this
 * class. The outcome comes back through handleVerifyResponse, which switches to the applied state
 * or shows the error. validateCoupon lets the checkout decide before submitting whether the coupon
 * is fine, missing or still needs applying, and autoApplyPending carries that decision into the
 * next verify response.
 */
package com.lannovel.selravo.booknow.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.lannovel.R;
import com.lannovel.selravo.booknow.controller.BookNowSession;
import com.lannovel.selravo.booknow.controller.IApplyCoupon;
import com.lannovel.selravo.booknow.model.Coupon;
import com.lannovel.selravo.booknow.model.VerifyCouponResponse;

import java.text.DecimalFormat;

public class ApplyCouponWidget extends LinearLayout implements View.OnClickListener
{
	public final CheckBox couponCheckBox;
	public final EditText couponInput;
	public final TextView errorText;
	/**
	 * applyLabel and checkboxLabel both look up the same view id, so hiding applyLabel in
	 * showAppliedState also hides the clickable label.
	 */
	public final TextView appliedTitle;
	public final TextView discountText;

	public final RelativeLayout inputContainer;
	public final RelativeLayout appliedContainer;

	public final ImageView couponIcon;
	public final LinearLayout changeButton;

	public final TextView applyButton;
	public final TextView checkboxLabel;
	public final View errorIndicator;
	public final TextView applyLabel;

	/**
	 * After setSession this is the same object as session.coupon, so the code written by the apply
	 * button is what the session holds.
	 */
	public Coupon coupon;
	public BookNowSession session;
	public IApplyCoupon couponListener;

	/**
	 * Set only by validateCoupon when it returns AUTO_APPLY. It is cleared at the end of every
	 * handleVerifyResponse call, whether the response succeeded, failed or was null.
	 */
	public boolean autoApplyPending;

	public enum VALIDATION_MODE {
		VALID,
		ERROR,
		AUTO_APPLY
	}

	public ApplyCouponWidget(@NonNull Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		// Inflated without attaching, then added with match-parent width and wrap-content height
		// so those sizes apply instead of the layout's own root params.
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_apply_coupon, this, false);
		addView(rootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		couponCheckBox = rootView.findViewById(R.id.apply_coupon_check_box);
		couponInput = rootView.findViewById(R.id.coupon_input);
		applyLabel = rootView.findViewById(R.id.have_coupons_text_view);
		errorText = rootView.findViewById(R.id.error_message);
		applyButton = rootView.findViewById(R.id.apply_button);
		checkboxLabel =  rootView.findViewById(R.id.have_coupons_text_view);
		appliedTitle = rootView.findViewById(R.id.title);
		discountText = rootView.findViewById(R.id.discount_text);
		inputContainer = rootView.findViewById(R.id.container_input);
		appliedContainer = rootView.findViewById(R.id.container_instruction_applied);
		couponIcon = rootView.findViewById(R.id.image);
		changeButton = rootView.findViewById(R.id.change_button);
		errorIndicator = rootView.findViewById(R.id.error_indicator);

		Drawable drawable = getResources().getDrawable(R.drawable.ic_tick_mark);
		// The drawable is wrapped and mutated so the tint does not spread to other users of the
		// same resource.
		Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
		int color = getResources().getColor(R.color.green_dark_new);
		DrawableCompat.setTint(wrappedDrawable, color);
		couponIcon.setImageDrawable(drawable);

		applyButton.setOnClickListener(this);
		changeButton.setOnClickListener(this);
		checkboxLabel.setOnClickListener(this);

		// Caps typed or pasted codes at 15 characters.
		couponInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });

		// the coupon input row is only offered while the box is ticked
		couponCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
				inputContainer.setVisibility(isChecked ? VISIBLE : GONE));
		couponInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// a new code clears the previous error
				errorText.setVisibility(GONE);
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});
	}

	private void setError(String errorMessage)
	{
		if(errorText == null || errorIndicator == null)
			return;
		errorText.setVisibility(View.VISIBLE);
		errorText.setText(errorMessage);
		// The error state also recolours the indicator bar with a fixed colour; change_button
		// makes that bar visible again.
		errorIndicator.setBackgroundColor(Color.parseColor("#D0021B"));
	}

	private void setError(int errorStringId)
	{
		String errorMessage = this.getResources().getString(errorStringId);
		setError(errorMessage);
	}

	/**
	 * A null response, or a failed one without an error object, changes nothing on screen, but
	 * autoApplyPending is still reset.
	 */
	public final void handleVerifyResponse(VerifyCouponResponse response)
	{
		if(response != null)
		{
			if( response.isSuccess() && response.getData() != null)
			{
				showAppliedState();
				// onCouponFailed is the checkout's way on (submitCheckout(true)) after the coupon step
				if(autoApplyPending && couponListener != null)
					couponListener.onCouponFailed();
			}
			else if( response.getError() != null )
			{
				setError(response.getError().message);
			}
		}

		autoApplyPending = false;
	}

	/**
	 * Returns VALID when the box is unticked, session or coupon is missing, or the coupon is
	 * already verified. Otherwise the typed code decides: "  " gives ERROR with the enter-code
	 * message, and " ABC1 " gives AUTO_APPLY with autoApplyPending set.
	 */
	public final VALIDATION_MODE validateCoupon()
	{
		if(couponCheckBox != null && couponCheckBox.isChecked() && session != null && session.coupon != null && couponInput != null)
		{
			if(session.coupon.isCouponVerified())
			{
				return VALIDATION_MODE.VALID;
			}

			String couponCode = couponInput.getText().toString().trim();
			if(TextUtils.isEmpty(couponCode))
			{
				setError(R.string.enter_coupon_code);
				return VALIDATION_MODE.ERROR;
			}
			else
			{
				autoApplyPending = true;
				return VALIDATION_MODE.AUTO_APPLY;
			}
		}

		return VALIDATION_MODE.VALID;
	}

	/**
	 * Needs session and session.coupon to be non-null. For a discount of 50 the text reads "- "
	 * plus the currency string plus "50.00". A discount of zero or less hides the whole widget,
	 * and the listener is still told the coupon applied.
	 */
	public final void showAppliedState()
	{
		couponCheckBox.setChecked(true);
		applyLabel.setVisibility(GONE);
		errorText.setVisibility(GONE);
		inputContainer.setVisibility(GONE);
		errorIndicator.setVisibility(GONE);
		appliedContainer.setVisibility(VISIBLE);

		String title="Coupon applied (" + session.coupon.getCouponCode() +")";
		appliedTitle.setText(title);

		DecimalFormat df = new DecimalFormat("#.00");
		String couponDiscountStr = "- "+ getContext().getString(R.string.rs) + df.format(session.coupon.getCouponDiscount());
		discountText.setText(couponDiscountStr);

		if(session.coupon.getCouponDiscount() > 0)
		{
			setVisibility(VISIBLE);
		}
		else
		{
			setVisibility(GONE);
		}

		if(couponListener != null)
		{
			couponListener.onCouponApplied();
		}
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId())
		{
			// Without a listener a tap does nothing, and the code is not copied either.
			case R.id.apply_button:
				if(couponListener != null)
				{
					if(coupon != null)
						coupon.setCouponCode(couponInput.getText().toString().trim());
					couponListener.showCouponLoading();
				}
				break;

			// Returns to editing: the input is refilled with the current code, the cursor is
			// placed at its end, the listener drops the coupon, and the soft keyboard is requested
			// for the field.
			case R.id.change_button:
				inputContainer.setVisibility(VISIBLE);
				errorIndicator.setVisibility(VISIBLE);

				appliedContainer.setVisibility(GONE);
				couponInput.setText(coupon.getCouponCode());
				couponInput.setSelection(coupon.getCouponCode().length());
				if(couponListener != null)
				{
					couponListener.removeCoupon();
				}
				couponInput.requestFocus();

				InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.showSoftInput(couponInput, InputMethodManager.SHOW_IMPLICIT);
				break;

			case R.id.have_coupons_text_view:
				// Toggling the checkbox fires its change listener, so a tap on the label also
				// shows or hides the input row.
				couponCheckBox.setChecked(!couponCheckBox.isChecked());
				break;

			default:
				break;
		}

	}

	public void setCouponApplyListener(IApplyCoupon couponListener) {
		this.couponListener = couponListener;
	}

	/**
	 * The session must be non-null. An already verified coupon goes straight to the applied state,
	 * which calls onCouponApplied only if setCouponApplyListener ran before this.
	 */
	public void setSession(BookNowSession session)
	{
		this.session = session;
		this.coupon = session.coupon;
		if(this.coupon != null && this.coupon.isCouponVerified())
		{
			showAppliedState();
		}
	}
}
