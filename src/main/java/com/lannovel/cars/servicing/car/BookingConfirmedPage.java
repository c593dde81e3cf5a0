/*
 * Shows the booking confirmation screen. It fills a greeting, date and amount from the fragment
 * arguments and records analytics for the screen view and both buttons. It then sends the user
 * either into a fresh car servicing flow or to the home screen's cars tab. Views are bound in
 * onCreateView and then filled and wired in onActivityCreated, so the arguments must be set before
 * the fragment is attached. The host activity must be a ServicingActivity, because onStart casts
 * it to set the toolbar titles and styling.
 */
package com.lannovel.cars.servicing.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.cars.servicing.ServicingActivity;
import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.old.utils.GATracker;

public class BookingConfirmedPage  extends Fragment implements View.OnClickListener
{
	public TextView thankYouText;
	public TextView dateText;
	public TextView amountText;
	public TextView bookAnotherButton;
	public TextView backToLannovelButton;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.booking_confirmed, null);
		this.thankYouText = (TextView)(view.findViewById(R.id.thank_you));
		this.dateText= (TextView)(view.findViewById(R.id.DateATV));
		this.amountText= (TextView)(view.findViewById(R.id.AmountATV));
		this.bookAnotherButton= (TextView)(view.findViewById(R.id.Book_anotherBTV));
		this.backToLannovelButton= (TextView)(view.findViewById(R.id.Back_to_LannovelBTV));
		// The screen view is recorded every time the view is created, so each return to this page
		// is counted again.
		trackThankYouView();
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// getArguments() must be non-null and hold "name", "date" and "amount". The name is placed
		// between "Thank You " and "!".
		this.thankYouText.setText("Thank You "+getArguments().getString("name")+"!");
		this.dateText.setText(getArguments().getString("date"));
		this.amountText.setText(getArguments().getString("amount"));
		bookAnotherButton.setOnClickListener(this);
		backToLannovelButton.setOnClickListener(this);
	}

	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.Book_anotherBTV:
			bookAnotherService();
			break;
		
		case R.id.Back_to_LannovelBTV:
			goBackToHome();
			break;

		default:
			break;
		}
	}
	public void bookAnotherService()
	{
		trackBookAnotherClick();
		// The current activity is finished before the new ServicingActivity starts with the "cars"
		// category, so this confirmation does not stay on the back stack under the new flow.
		getActivity().finish();
		Intent intent = new Intent(getActivity(), ServicingActivity.class);
		intent.putExtra("servicingCategory", "cars");
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
	
	public void goBackToHome()
	{
		trackBackToLannovelClick();
		if (this.getActivity() != null)
		{
			Intent homeIntent = HomeHelper.getHomeIntent(this.getActivity());
			// CLEAR_TOP removes activities above an existing home instance instead of stacking
			// another one. The pager index extra selects the cars tab.
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Intent intent = homeIntent;
			intent.putExtra("com.lannovel.intent.extra.PAGER_INDEX",HomePageTabs.CARS.ordinal());
	        intent.putExtra("from", "cars_servicing_booking_confirmed");
	        getActivity().startActivity(intent);
	        getActivity().finish();
		}
	}
	
	public void trackThankYouView()
	{
		GATracker.trackScreen("car_servicing_thank_you");
	}
	
	public void trackBackToLannovelClick()
	{
		GATracker.trackEvent("vendoraCars & Bikes", "vendoraCars & Bikes_carservicing", "_back_to_vendoracars_click");
	}
	
	public void trackBookAnotherClick()
	{
		GATracker.trackEvent("vendoraCars & Bikes", "vendoraCars & Bikes_carservicing", "_book_another_service_click");
	}

	@Override
	public void onStart() {
		super.onStart();
		((ServicingActivity)getActivity()).setToolbarTitles(getString(R.string.booking_confirmed),null);
		ActionBar actionBar = (((ServicingActivity)getActivity()).getSupportActionBar());
		// The support action bar may be absent, so the background is restyled only when one
		// exists.
		if (actionBar != null) {
			actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_gradient));
		}
		((ServicingActivity)getActivity()).setBackButtonVisible(true);
	}
}
