/*
 * Base for one expandable payment-method row: it holds the row's views, attaches its fragment and
 * opens or shuts the row. The constructor calls setupFragment, so a subclass overrides it to find
 * the views and create fragment, then calls super. super adds the fragment to containerId, hides
 * the expanded area and makes the manager the header's click listener. expanded mirrors the
 * visibility of expandedContainer, and toggle and collapse keep the arrow and header background in
 * step with it.
 */
package com.lannovel.paymentrevamp.itemmanager;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.cars.newcars.comparenewcars.ComparisonListCategorySelector;
import com.lannovel.old.BaseActivity;
import com.lannovel.paymentrevamp.PaymentSession;

abstract public class PaymentItemManager implements View.OnClickListener
{
	public final BaseActivity activity;

	public final int containerId;
	public final PaymentSession paymentSession;
	public final int rootViewId;

	public ViewGroup container;
	public View headerView;
	public ImageView arrowIcon;
	public FrameLayout expandedContainer;

	public Fragment fragment;

	public boolean expanded;

	public PaymentItemManager(BaseActivity activity,
							  int rootViewId,
							  int containerId,
							  PaymentSession paymentSession)
	{
		this.activity = activity;
		this.containerId = containerId;
		this.paymentSession = paymentSession;
		this.rootViewId = rootViewId;
		// This runs before any subclass constructor body, so an override cannot rely on fields
		// that a subclass sets in its own constructor.
		setupFragment(activity);
	}

	public final void collapse()
	{
		// Does nothing when the expanded area is missing or already hidden, so repeated show-hide
		// events leave a closed row as it is.
		if (expandedContainer != null && expandedContainer.getVisibility() == View.VISIBLE)
		{
			expanded = false;
			expandedContainer.setVisibility(View.GONE);
			arrowIcon.setImageResource(R.drawable.dropdown_open);
			headerView.setBackgroundResource(R.drawable.border);
		}
	}

	public void setupFragment(BaseActivity activity)
	{
		this.container.setVisibility(View.VISIBLE);
		FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Existing arguments are kept, so keys a subclass put in survive; the credits go in as
		// totalAmountInitial and the amount as totalQCashAdjustedAmountInitial.
		Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
		args.putFloat("totalAmountInitial", paymentSession.getCredits());
		args.putFloat("totalQCashAdjustedAmountInitial", paymentSession.getAmount());
		fragment.setArguments(args);
		// The fragment is tagged with its simple class name.
		transaction.add(this.containerId, fragment, fragment.getClass().getSimpleName());
		transaction.commit();

		expandedContainer.setVisibility(View.GONE);

		headerView.setOnClickListener(this);
	}

	public final void toggle()
	{
		if (expanded)
		{
			expanded = false;
			expandedContainer.setVisibility(View.GONE);
			arrowIcon.setImageResource(R.drawable.dropdown_open);
			headerView.setBackgroundResource(R.drawable.border);
		}
		else
		{
			expanded = true;
			expandedContainer.setVisibility(View.VISIBLE);
			arrowIcon.setImageResource(R.drawable.dropdown_close);
			Context context = LannovelApplication.context;
			ComparisonListCategorySelector stateListDrawable = new ComparisonListCategorySelector(context);
			headerView.setBackground(stateListDrawable);
		}
	}
}
