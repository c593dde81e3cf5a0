/*
 * Bottom sheet that loads ad-credit plans and leads to payment. setupDialog inflates the layout,
 * shows the progress bar with the content hidden, and wires the close and purchase buttons. It
 * then sends a signed GET for plans with the category_id argument and the user's city, tagged with
 * this fragment, and SubPlansResponseListener receives the JSON. openPayment puts the ad details
 * into a purchase map, stores it in the fragment's arguments, starts PaymentActivity with all
 * arguments as extras and finishes the host activity, while onDestroy cancels requests still
 * tagged with this fragment.
 */
package com.lannovel.old;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.education.studyAbroad.homePage.ClickActionHandler;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.paymentrevamp.PaymentActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class SubPlansBottomSheet extends BottomSheetDialogFragment {

	public LinearLayout contentLayout;
	public Button purchaseButton;

	public ProgressBar progressBar;
	public View rootView;
	/**
	 * A raw list. selectedPlanIndex of -1 means no plan has been chosen yet.
	 */
	public final ArrayList plans = new ArrayList();
	public int selectedPlanIndex = -1;
	public final String plansUrl = "https://api.lannovel.com/monetization/premiumAD/v1/getAdCreditPlans";

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments must be non-null, because they are dereferenced here and throughout the class
		// without a check.
		getArguments().getString("from");
		View view = super.onCreateView(inflater, container, savedInstanceState);


		return view;
	}

	@Override
	public final void setupDialog(Dialog dialog, int style) {
		super.setupDialog(dialog, style);
		// Inflated with a null parent, so the view is not attached until setContentView puts it in
		// the dialog.
		rootView = View.inflate(getContext(), R.layout.customlayout_subplans_bottomsheet, null);
		dialog.setContentView(rootView);

		//initialize variables
		TextView title = rootView.findViewById(R.id.ad_details_title);
		TextView terms = rootView.findViewById(R.id.payment_terms_link);
		progressBar = rootView.findViewById(R.id.progress_bar);
		contentLayout = rootView.findViewById(R.id.content_layout);
		ImageView close = rootView.findViewById(R.id.close);
		purchaseButton = rootView.findViewById(R.id.purchase_button);

		// The planName argument fills the format placeholder of the title string.
		title.setText(String.format(getResources().getString(R.string.subscribed_user_vas_title), getArguments().getString("planName")));
		terms.setText(getResources().getString(R.string.payment_terms_and_conditions));
		// The sheet starts in a loading state, with progress shown and content hidden.
		progressBar.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		close.setOnClickListener(new ClickActionHandler(this, 16));
		purchaseButton.setOnClickListener(new SubPlansPurchaseListener(this));

		HashMap<String, String> subPlansFetchParams = new HashMap<>();
		subPlansFetchParams.put("categoryId", getArguments().getString("category_id"));
		rootView.getContext();
		subPlansFetchParams.put("cityId", String.valueOf(UserUtils.getUserCityId()));
		// Tagged with this fragment, so the cancelAll call in onDestroy can find the request by
		// the same tag.
		LannovelRequest request = new LannovelRequest.Builder()
				.setMethod(Method.GET)
				.setUrl(Utils.appendQueryParams(plansUrl, subPlansFetchParams))
				.isSignatureRequired(true)
				.injectCityHeader(true)
				.isRSA(true)
				.setTag(this)
				.build();

		// The response body is parsed as a Gson JsonObject before the listener receives it.
		request.execute(new SubPlansResponseListener(this), new GsonResponseBodyConverter<>(JsonObject.class));
	}

	/**
	 * Sends the GA hit and opens the payment screen
	 *
	 */
	public static void openPayment(SubPlansBottomSheet fragment) {
		//GA-hit
		GATracker.trackEventGA("lannovel", "lannovel_pap_success", "_choose_NA");

		//open payment activity
		HashMap<String, Object> productPurchaseRequest = new HashMap<>();
		productPurchaseRequest.put("adId", fragment.getArguments().getString("adId"));
		productPurchaseRequest.put("adStyle", fragment.getArguments().getString("adStyle"));
		// The adStyle argument is written under both adStyle and premiumAdType.
		productPurchaseRequest.put("premiumAdType", fragment.getArguments().getString("adStyle"));
		productPurchaseRequest.put("generic", false);

		// Storing the map in the arguments lets the single putExtras below carry it along with
		// every other argument, such as adId and planName.
		fragment.getArguments().putSerializable("productPurchaseRequest", productPurchaseRequest);

		Intent paymentIntent = new Intent(fragment.getActivity(), PaymentActivity.class);
		paymentIntent.putExtras(fragment.getArguments());
		fragment.startActivity(paymentIntent);
		// Finishes the host activity, not just the sheet, so it closes once payment has been
		// started.
		fragment.getActivity().finish();
	}

	@Override
	public final void onDestroy() {
		LannovelNetwork.getInstance().cancelAll(this);
		super.onDestroy();
	}
}
