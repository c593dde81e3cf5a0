/*
 * Static entry points that start a payment from the app's screens. Callers use startPayment,
 * startPaymentForFragment or startVipPackPayment: guests get a sign-in dialog and logged-in users
 * go on to initiatePayment. That method either launches the native PaymentActivity for a result
 * or, when the payment_page_variant preference is on, posts a JSON initiate request and hands the
 * parsed reply to WebPaymentCallback. Order details travel between these steps in a Bundle, with
 * orders as a JSON string and display data as a parcelable OrderData list. A separate helper reads
 * card details from a JSON string to set up a card handler.
 */
package com.lannovel.paymentrevamp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.analytics.bbanalytics.bigbrother.BBAnalyticsEvent;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelBBAnalyticsProvider;
import com.lannovel.android.analytics.AnalyticsManager;
import com.lannovel.android.analytics.SessionManager;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.jobs.rest.models.payment.VIPPackInfoV2;
import com.lannovel.models.InitializePaymentModel;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.old.models.City;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.paymentrevamp.model.AttributeResponse;
import com.lannovel.ui.postadv2.base.JsonHelper;

import callbacks.WebPaymentCallback;

import java.util.ArrayList;

public class PaymentHelper
{
	/**
	 * A non-empty CardToken selects saved cards; otherwise a non-empty CardNumber selects a new
	 * card. With neither, it shows an error toast and returns false. Both card paths cast the
	 * context to BaseActivity, so callers must pass one. Both then show a progress message and
	 * return true.
	 */
	public static boolean startPaymentFromJson(Context context, String resultJsonString) {

		JsonObject paymentResp = JsonHelper.parseJsonObject(resultJsonString);

		InitializePaymentModel paymentModel = new InitializePaymentModel();
		InitializePaymentModel.Transaction transaction = new InitializePaymentModel.Transaction();
		paymentModel.transaction = transaction;
		// Every key is read with an empty-string default, so a missing field becomes "" rather
		// than null.
		transaction.id = JsonHelper.getString(paymentResp, "OrderId", "");
		paymentModel.returnUrl = JsonHelper.getString(paymentResp, "ReturnUrl", "");

		if (!TextUtils.isEmpty(JsonHelper.getString(paymentResp, "CardToken", ""))) {
			Bundle paymentParams = new Bundle();
			paymentParams.putString("card_token", JsonHelper.getString(paymentResp, "CardToken", ""));
			paymentParams.putString("card_security_code", JsonHelper.getString(paymentResp, "CardSecurityCode", ""));
			BaseActivity activity = (BaseActivity) context;
			DortaRixPGHandler pgHandler = new DortaRixPGHandler();
			pgHandler.paymentMethod = PaymentMethodProvider.PaymentMethod.SavedCards;
			pgHandler.activity = activity;
			activity.showProgress("Processing Payment..");
		} else {
			if (TextUtils.isEmpty(JsonHelper.getString(paymentResp, "CardNumber", ""))) {
				Toast.makeText(context, R.string.payment_method_error, Toast.LENGTH_SHORT).show();
				return false;
			} else {
				Bundle paymentParams = new Bundle();
				paymentParams.putString("name", JsonHelper.getString(paymentResp, "NameOnCard", ""));
				paymentParams.putString("cardNumber", JsonHelper.getString(paymentResp, "CardNumber", ""));
				paymentParams.putString("expiry_month", JsonHelper.getString(paymentResp, "CardExpMonth", ""));
				paymentParams.putString("expiry_year", JsonHelper.getString(paymentResp, "CardExpYear", ""));
				paymentParams.putString("cvv", JsonHelper.getString(paymentResp, "CardSecurityCode", ""));
				BaseActivity activity = (BaseActivity) context;
				DortaRixPGHandler pgHandler = new DortaRixPGHandler();
				pgHandler.paymentMethod = PaymentMethodProvider.PaymentMethod.Cards;
				pgHandler.activity = activity;
				activity.showProgress("Processing Payment..");
			}
		}
		return true;
	}

	/** this method will be called for unauthenticated users
	 * @param activity calling activity
	 * @param fragment calling fragment (nullable)
	 * @param intentBundle params
	 */
	public static void showGuestUserDialog(AppCompatActivity activity, Fragment fragment, Bundle intentBundle, int requestCode)
	{
		PaymentGuestUserDialogFragment dialogFragment = new PaymentGuestUserDialogFragment();
		dialogFragment.setArguments(intentBundle);
		// The request code is kept twice: as extra_req_code in the argument bundle and as the
		// dialog's requestCode field.
		intentBundle.putInt("extra_req_code", requestCode);
		dialogFragment.requestCode = requestCode;
		if(fragment != null)
			dialogFragment.targetFragment = fragment;
		FragmentTransaction ft = activity.getSupportFragmentManager()
				.beginTransaction();

		// Adding the transaction to the back stack lets Back pop the dialog. show commits the
		// transaction under the tag "dialog".
		ft.addToBackStack(null);

		dialogFragment.show(ft, "dialog");
		return;
	}

	public static void initiatePayment(AppCompatActivity activity, Fragment caller, Bundle intentExtras, int requestCode)
	{
		// The preference defaults to false, so the native PaymentActivity flow runs unless the web
		// variant was switched on.
		boolean useWebViewPayments = SharedPreferenceManager.getBoolean(LannovelApplication.context, "payment_page_variant", false);

		if(!useWebViewPayments)
		{
			GATracker.trackEvent("lannovel", "lannovel_payment_native", "_initiate");

			Intent intent = new Intent(activity, PaymentActivity.class);
			intent.putExtras(intentExtras);
			intent.putExtra("payment_src", "payment");
			intent.putExtra("title", activity.getString(R.string.payment_toolbar_title));
			// Starting from the fragment sends the result to that fragment's onActivityResult;
			// with no fragment, the activity receives it.
			if(caller != null)
				caller.startActivityForResult(intent, requestCode);
			else
				activity.startActivityForResult(intent, requestCode);
		}
		else
		{
			GATracker.trackEvent("lannovel", "lannovel_payment_webview", "_initiate");

			((BaseJsonActivity) activity).showProgress("Please wait..");

			LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();
			requestBuilder.setMethod(Method.POST);
			requestBuilder.setUrl("https://api.acme.example/payment/v2/initiatePayment");
			requestBuilder.isAuthRequired(true);
			requestBuilder.isUserCityRequired(true);

			// readIntent takes an Intent, so the extras are wrapped in a throwaway one just to
			// fill the session.
			BasePaymentSession session = new BasePaymentSession();
			Intent intent = new Intent();
			intent.putExtras(intentExtras);

			session.readIntent(intent);


			JsonObject params = new JsonObject();
			JsonObject uiData = new JsonObject();

			// Each non-empty UTM value is appended after a bar. For example, source "newsletter",
			// an empty medium and campaign "spring" give "app|newsletter|spring".
			StringBuilder referrerSb = new StringBuilder("app");

			AnalyticsManager.getInstance(LannovelApplication.context);
			SessionManager.Scope scope = SessionManager.Scope.APPLICATION;
			String utmSource = scope.getValue("utm_source");
			if (!TextUtils.isEmpty(utmSource)) {
				referrerSb.append("|").append(utmSource);
			}

			String utmMedium = scope.getValue("utm_medium");
			if (!TextUtils.isEmpty(utmMedium)) {
				referrerSb.append("|").append(utmMedium);
			}

			String utmCampaign = scope.getValue("utm_campaign");
			if (!TextUtils.isEmpty(utmCampaign)) {
				referrerSb.append("|").append(utmCampaign);
			}


			params.addProperty("referrer", referrerSb.toString());
			params.addProperty("amount", session.totalAmount);


			// The logged-in user's email wins. Otherwise the extras' userEmail is used, and "" is
			// sent when that is missing too.
			if(!TextUtils.isEmpty(UserUtils.getUserEmail())) {
				params.addProperty("userEmail", UserUtils.getUserEmail());
			}
			else
			{
				params.addProperty("userEmail", session.params.getString("userEmail", ""));
			}

			// userId and userMobile are sent only when non-empty. categoryId and cityId are always
			// sent.
			String userId = UserUtils.getUserId();
			if(!TextUtils.isEmpty(userId))
				params.addProperty("userId", userId);

			params.addProperty("categoryId", session.params.getString("category_id", ""));
			params.addProperty("cityId", UserUtils.getUserCityId());

			if(!TextUtils.isEmpty(session.getUserMobile()))
				params.addProperty("userMobile", session.getUserMobile());

			params.addProperty("source", "Android");
			params.addProperty("callBack", "https://www.acme.example/?txnId=");

			uiData.addProperty("showCredits", session.showCredits);
			uiData.addProperty("creditsUse", session.params.getString("credits"));
			// The array order is serialized as given, so it sets the order of the boxes in uiData.
			String[] boxPriority = {"adCredit", "wallet", "creditCard", "netBanking"};
			Gson gson = new Gson();
			JsonElement Jelement = gson.toJsonTree(boxPriority);
			uiData.add("boxPriority", Jelement);
			params.add("uiData", uiData);
			params.add("orders", session.getOrders());


			JsonArray orders = session.getOrders();
			// premiumType comes from the first order's productPurchaseRequest only. An empty or
			// missing premiumAdType leaves the field out.
			if (orders != null && orders.size() > 0) {
				JsonObject order = orders.get(0).getAsJsonObject();
				String premiumType = JsonHelper.getString(JsonHelper.getJsonObject(order,
						"productPurchaseRequest"), "premiumAdType", "");
				if (!TextUtils.isEmpty(premiumType))
					params.addProperty("premiumType", premiumType);
			}


			// The body is sent as the JSON string, with the content type set to application/json.
			requestBuilder.builder.setBody(params.toString(), new ToStringRequestBodyConverter<>());
			requestBuilder.builder.contentType = "application/json";

			LannovelRequest request = new LannovelRequest(requestBuilder);

			// The reply is parsed into AttributeResponse and handed to WebPaymentCallback together
			// with the caller's original extras.
			request.execute(new WebPaymentCallback(activity, intentExtras), new GsonResponseBodyConverter<>(AttributeResponse.class));
		}
	}

	/**
	 * Guests get the dialog here. Logged-in users go through startPaymentForFragment with no
	 * fragment, which checks the login again.
	 */
	public static void startPayment(AppCompatActivity activity, Bundle params, int requestCode)
	{
		if(!AuthenticationManager.INSTANCE.isLoggedIn())
		{
			showGuestUserDialog(activity, null, params, requestCode);
		}
		else
		{
			startPaymentForFragment(activity, null, params, requestCode);
		}
	}

	/**
	 * For logged-in users, this logs a payment_init event and writes userId into the caller's own
	 * bundle before going on.
	 */
	public static void startPaymentForFragment(AppCompatActivity activity, Fragment caller, Bundle param, int requestCode)
	{
		if(AuthenticationManager.INSTANCE.isLoggedIn()) {
			BBAnalyticsEvent paymentEvent = new BBAnalyticsEvent();
			paymentEvent.setEventId("payment_init");
			LannovelBBAnalyticsProvider.saveEvent(paymentEvent);
			param.putString("userId", UserUtils.getUserId());
			initiatePayment(activity, caller, param, requestCode);
		}
		else
			showGuestUserDialog(activity, caller, param, requestCode);
	}

	/**
	 * Builds a one-order purchase for the VIP pack and starts it with no fragment and request code
	 * 940.
	 */
	public static void startVipPackPayment(AppCompatActivity activity, VIPPackInfoV2 packinfo, JsonObject utmInfo) {

		JsonArray orders = new JsonArray();
		JsonObject order = com.google.android.gms.measurement.internal.CommonHelpers.jsonObjectOf("productContext","VipAssist", "productPurchaseId","");
		order.addProperty("cityId", City.getCityId(LannovelApplication.context, UserUtils.getUserCity()));
		order.addProperty("categoryId", "93");
		order.addProperty("subcatId", "272");
		order.addProperty("amount", packinfo.price);

		JsonObject jobProductPurchaseRequest = new JsonObject();
		jobProductPurchaseRequest.addProperty("purchaserId", UserUtils.getUserId());
		jobProductPurchaseRequest.addProperty("group", false);
		jobProductPurchaseRequest.addProperty("startDate", "");
		jobProductPurchaseRequest.addProperty("endDate", "");
		// The pack's duration becomes the purchase's days, and its credits become limitMax of a
		// single total limit.
		jobProductPurchaseRequest.addProperty("days", packinfo.duration);
		jobProductPurchaseRequest.add("utmInformation", utmInfo);
		jobProductPurchaseRequest.addProperty("productType", "PREMIUM_APPLY");
		jobProductPurchaseRequest.addProperty("productVariant", "PLATINUM");
		jobProductPurchaseRequest.addProperty("source", "ANDROID");

		JsonArray limitArray = new JsonArray();
		JsonObject limit = com.google.android.gms.measurement.internal.CommonHelpers.jsonObjectOf("usageTimeType","TOTAL_LIMIT","type","APPLICATION");
		limit.addProperty("limitMax", packinfo.credits);
		limitArray.add(limit);

		jobProductPurchaseRequest.add("limits", limitArray);
		order.add("productPurchaseRequest", jobProductPurchaseRequest);

		orders.add(order);

		Bundle paymentParams = new Bundle();
		paymentParams.putString("from", "vip_user_payment_from");
		paymentParams.putString("payment_success_title", "");
		paymentParams.putString("payment_success_subtitle", "");
		paymentParams.putString("cityId", City.getCityId(LannovelApplication.context, UserUtils.getUserCity()));
		order.addProperty("categoryId", "93");
		// The orders are serialized only after every edit to the order object, the repeated
		// categoryId included, so all of them reach the bundle.
		paymentParams.putString("orders", orders.toString());

		ArrayList<OrderData> orderDataList = new ArrayList<>();
		OrderData orderData = new OrderData();
		orderData.price = packinfo.price + "";
		// The display list holds one OrderData that carries only the pack price as text.
		orderDataList.add(orderData);
		paymentParams.putParcelableArrayList("order_data", orderDataList);
		startPaymentForFragment(activity, null, paymentParams, 940);
	}

	/**
	 * Order details passed between screens inside a Bundle through Android's Parcel.
	 */
	public static class OrderData implements Parcelable
	{
		public String orderId, price, title;
		/** What the order pays for (e.g. "UnlockApplications"), as the jobs packs name it. */
		public String useCase;

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(orderId);
			dest.writeString(price);
			dest.writeString(title);
			// useCase is written last and read last. A new field must go at the same position in
			// both writeToParcel and the Parcel constructor, or the fields after it come back
			// shifted.
			dest.writeString(useCase);
		}

		@Override
		public int describeContents() { return 0; }

		/**
		 * Android uses CREATOR to rebuild OrderData objects and arrays of them from a Parcel.
		 */
		public static final Creator<OrderData> CREATOR = new Creator<OrderData>() {

			@Override
			public OrderData createFromParcel(Parcel source) {
				return new OrderData(source);
			}

			@Override
			public OrderData[] newArray(int size) {
				return new OrderData[size];
			}
		};

		private OrderData(Parcel in)
		{
			// Must read in the same order writeToParcel writes: orderId, price, then title.
			orderId = in.readString();
			price = in.readString();
			title = in.readString();
			useCase = in.readString();
		}

		/**
		 * Lets code build an empty order and fill its public fields directly.
		 */
		public OrderData() {}
	}
}
