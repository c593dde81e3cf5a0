/*
 * Builds a screen offering paid promotion for one ad. Its data comes from a JSON payload stored
 * under "gmr" when the intent carries "payload", or from a MyAdDetails extra; with neither, or
 * with an empty stored value, the activity finishes. onCreate fills AdID, AdCity, AdCatId and
 * AdSubCatId, starts loadGmrPrice, then picks a layout: premium ads and ads outside the configured
 * premium-city set get the detailed gmr_layout, the rest gmr_layout_premium. The fetched gmrPrice
 * feeds the move-to-top text and the payment screen opened by moveNow, while announce_location,
 * onActivityResult, shareLocation and AnalyzeResponse together send a picked place and decide the
 * location button's state. mScreenType, set in onCreate, chooses the "from" tag for payment
 * screens and the back behaviour.
 */
package com.lannovel.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.api.ApiCallback;
import com.lannovel.api.ApiCaller;
import com.lannovel.api.ApiManager;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.models.MyAdDetails;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.models.City;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.CategoryUtils;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.payment.ChoosePlanActivity;
import com.lannovel.payment.PaymentMain;
import com.lannovel.ui.widget.LannovelImageView;
import com.lannovel.utils.LogUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetMoreResponseActivity extends BaseActivity {
	/**
	 * Assigned in onCreate from LogUtils, before super.onCreate runs.
	 */
	static String LTAG;

	Handler mainHandler = new Handler();
	/**
	 * Raw JSON read from the "gmr" key; only the notification path sets it.
	 */
	String adDetails;
	/**
	 * Stays null until loadGmrPrice's request succeeds with a "price" field, so text built before
	 * then formats a null price.
	 */
	String gmrPrice;
	String AdCity;
	/**
	 * Defaults to empty so analytics names and the category lookup get a string even if an extra
	 * leaves them unset.
	 */
	String AdCatId = "";
	String AdSubCatId = "";

	int AdID;
	/**
	 * Matched in onActivityResult to recognise the place picker's result.
	 */
	int PLACE_PICKER_REQUEST = 1;
	int NO_NETWORK_REQUEST_CODE = 2;

	private static final int FROM_NOTIFICATION = 1;
	private static final int FROM_ADSCREEN = 2;
	/**
	 * Remains 0 when onCreate finishes early; onBackPressed then takes the home-screen branch.
	 */
	private int mScreenType;

	/**
	 * One builder is kept and reused for every place picker launch.
	 */
	PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
	private Place place;

	/**
	 * Extra key set to true on the payment intent built by moveNow.
	 */
	public static final String FROM_M2T="fromM2T";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		LTAG = LogUtils.makeLogTag(GetMoreResponseActivity.class);

		super.onCreate(savedInstanceState);
		Intent intent = getIntent();

		// With a payload but an empty stored "gmr" value, the screen closes.
		if (intent.hasExtra("payload")) {
			if (!KeyValue.getString(getApplicationContext(), "gmr", "").equals("")) {
				mScreenType = FROM_NOTIFICATION;
				GATracker.updateMapValue(5, "notification");
				adDetails = KeyValue.getString(getApplicationContext(), "gmr", "");
				JSONObject object;
				try {
					// The payload's "notif_text2" field holds a JSON string of its own, so it is
					// parsed a second time; if either parse fails the screen finishes before any
					// layout is set.
					object = new JSONObject(new JSONObject(adDetails).optString("notif_text2"));
				} catch (JSONException e) {
					e.printStackTrace();
					finish();
					return;
				}

				String adId = object.optString("adid");
				String strAdTitle = object.optString("adtitle");
				String ad_title = truncateText(strAdTitle, 35);
				String ad_city = object.optString("adcity");
				String price = object.optString("adprice");
				String imgUrl = object.optString("adimageurl");
				String viewCount = object.optString("adviewcount");
				// Empty or non-digit counts become "0", so "12k" shows as 0 views.
				if (!viewCount.matches("[0-9]+"))
					viewCount = "0";

				AdCity = ad_city;
				AdCatId = object.optString("metaCategory");
				AdSubCatId = object.optString("categoryName");

				// The adid field must be a decimal integer string for Integer.valueOf to succeed.
				AdID = Integer.valueOf(adId);
				// Starts the price request before a layout exists; if offline it finishes the
				// activity, but onCreate still goes on to set the layout.
				loadGmrPrice();
				
				// optInt gives 0 when the field is missing, so such ads take the non-premium
				// branch.
				if (object.optInt("adispremium") == 1) {
					setContentView(R.layout.gmr_layout);
					changeTextM2TGmr();
					AdID = Integer.valueOf(adId);

					((TextView) findViewById(R.id.gmr_ad_title)).setText(ad_title);
					((TextView) findViewById(R.id.gmr_ad_city)).setText(ad_city);

					// Empty prices hide the price view; otherwise the string is parsed only to
					// decide visibility, and the raw string is what gets displayed.
					if (TextUtils.isEmpty(price)) {
						((TextView) findViewById(R.id.gmr_ad_price)).setVisibility(View.GONE);
					} else {
						double d = 0.0;
						try {
							d = Double.parseDouble(price);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Unparseable or non-positive values leave d at or below zero and hide the
						// price: "1500" shows ₹1500, while "0.0" or "abc" hides it.
						if (d > 0.0)
							((TextView) findViewById(R.id.gmr_ad_price)).setText("\u20B9" + price);
						else
							((TextView) findViewById(R.id.gmr_ad_price)).setVisibility(View.GONE);
					}

					changeTextGmrAdDetails(ad_title, viewCount);

					((LannovelImageView) findViewById(R.id.gmr_image)).setDefaultImage(ContextCompat.getDrawable(this,
							R.drawable.logo_plain));
					((LannovelImageView) findViewById(R.id.gmr_image)).startLoading(imgUrl);

				} else {
					// cities offering the premium upgrade get the premium layout
					boolean isPremiumCity = false;
					// Read from the "monetization" preferences; null when absent, which leaves the
					// ad non-premium.
					Set<String> premiumCities = SharedPreferenceManager.getStringSet("monetization",
							"gmr_upgrade_premium_cities", null);
					
					if (AdCity != null && AdCity.length() > 0 && premiumCities != null && !premiumCities.isEmpty()) {
						// A set holding only "1" marks every city as premium without a lookup; any
						// other set is matched against the id that City.getCityId returns for the
						// ad's city name.
						if (premiumCities.size() == 1 && premiumCities.contains("1")) {
							isPremiumCity = true;
						} else {
							String cityId = City.getCityId(getApplicationContext(), AdCity);
							if (!TextUtils.isEmpty(cityId) && premiumCities.contains(cityId)) {
								isPremiumCity = true;
							}
						}
					}

					if (isPremiumCity) {
						// This layout gets only the move-to-top and ad-details texts; title, city,
						// price and image are not filled.
						setContentView(R.layout.gmr_layout_premium);
						changeTextM2TGmr();
						AdID = Integer.valueOf(adId);
						changeTextGmrAdDetails(ad_title, viewCount);
					} else {
						// regular GMR page for other cities
						setContentView(R.layout.gmr_layout);
						changeTextM2TGmr();
						AdID = Integer.valueOf(adId);

						((TextView) findViewById(R.id.gmr_ad_title)).setText(ad_title);
						((TextView) findViewById(R.id.gmr_ad_city)).setText(ad_city);

						if (TextUtils.isEmpty(price)) {
							((TextView) findViewById(R.id.gmr_ad_price)).setVisibility(View.GONE);
						} else {
							double d = 0.0;
							try {
								d = Double.parseDouble(price);
							} catch (Exception e) {
								e.printStackTrace();
							}
							if (d > 0.0)
								((TextView) findViewById(R.id.gmr_ad_price)).setText("\u20B9" + price);
							else
								((TextView) findViewById(R.id.gmr_ad_price)).setVisibility(View.GONE);
						}

						changeTextGmrAdDetails(ad_title, viewCount);

						((LannovelImageView) findViewById(R.id.gmr_image)).setDefaultImage(ContextCompat.getDrawable(
								this, R.drawable.logo_plain));
						((LannovelImageView) findViewById(R.id.gmr_image)).startLoading(imgUrl);

					}
				}
			} else {
				finish();
			}

		} else if (intent.getSerializableExtra("myadObject") != null) {
			mScreenType = FROM_ADSCREEN;
			GATracker.updateMapValue(5, "myads");
			MyAdDetails adDetail = (MyAdDetails) intent.getSerializableExtra("myadObject");
			String adId = adDetail.getAdId();
			String strAdTitle = adDetail.getAdTitle();
			String ad_title = strAdTitle;
			String ad_city = adDetail.getAdCity();
			String price = adDetail.getAdPrice();
			String imgUrl = adDetail.getAdImageUrl();
			// A null or non-digit count becomes "0".
			String viewCount = adDetail.getAdCount() != null && adDetail.getAdCount().matches("[0-9]+") ? adDetail.getAdCount() : "0";

			AdCatId = adDetail.adCatId;
			AdSubCatId = adDetail.adSubCatId;
			AdCity = adDetail.getAdCity();
			AdID = Integer.valueOf(adId);
			loadGmrPrice();
			
			// Unlike the notification path, the title is not truncated here.
			if (adDetail.getIsAdPremium() == 1) {

				setContentView(R.layout.gmr_layout);
				changeTextM2TGmr();
				AdID = Integer.valueOf(adId);

				((TextView) findViewById(R.id.gmr_ad_title)).setText(ad_title);
				((TextView) findViewById(R.id.gmr_ad_city)).setText(ad_city);

				// No numeric parse on this path: only an empty price or the literal "0" hides it,
				// so "0.00" is shown as ₹0.00.
				if (TextUtils.isEmpty(price) || price.equals("0")) {
					((TextView) findViewById(R.id.gmr_ad_price)).setVisibility(View.GONE);
				} else {
					((TextView) findViewById(R.id.gmr_ad_price)).setText("\u20B9" + price);
				}

				changeTextGmrAdDetails(ad_title, viewCount);

				((LannovelImageView) findViewById(R.id.gmr_image)).setDefaultImage(ContextCompat.getDrawable(this,
						R.drawable.logo_plain));
				((LannovelImageView) findViewById(R.id.gmr_image)).startLoading(imgUrl);

			} else {
				// cities offering the premium upgrade get the premium layout
				boolean isPremiumCity = false;
				Set<String> premiumCities = SharedPreferenceManager.getStringSet("monetization",
						"gmr_upgrade_premium_cities", null);
				if (AdCity != null && AdCity.length() > 0 && premiumCities != null && !premiumCities.isEmpty()) {
					if (premiumCities.size() == 1 && premiumCities.contains("1")) {
						isPremiumCity = true;
					} else {
						String cityId = City.getCityId(getApplicationContext(), AdCity);
						if (!TextUtils.isEmpty(cityId) && premiumCities.contains(cityId)) {
							isPremiumCity = true;
						}
					}
				}

				if (isPremiumCity) {
					setContentView(R.layout.gmr_layout_premium);
					changeTextM2TGmr();
					AdID = Integer.valueOf(adId);
					changeTextGmrAdDetails(ad_title, viewCount);

				} else {
					// regular GMR page for other cities
					setContentView(R.layout.gmr_layout);
					changeTextM2TGmr();
					AdID = Integer.valueOf(adId);

					((TextView) findViewById(R.id.gmr_ad_title)).setText(ad_title);
					((TextView) findViewById(R.id.gmr_ad_city)).setText(ad_city);

					if (TextUtils.isEmpty(price) || price.equals("0")) {
						((TextView) findViewById(R.id.gmr_ad_price)).setVisibility(View.GONE);
					} else {
						((TextView) findViewById(R.id.gmr_ad_price)).setText("\u20B9" + price);
					}

					changeTextGmrAdDetails(ad_title, viewCount);

					((LannovelImageView) findViewById(R.id.gmr_image)).setDefaultImage(ContextCompat.getDrawable(this,
							R.drawable.logo_plain));
					((LannovelImageView) findViewById(R.id.gmr_image)).startLoading(imgUrl);

				}
			}

		} else {
			finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Sends a screen view on every start, including returns from the picker or payment
		// screens.
		GATracker.trackGA(com.lannovel.LannovelApplication.context, GATracker.CODE.GET_MORE_RESPONSES_SCREEN.toString());
	}

	private void loadGmrPrice() {
		// Skips the request once gmrPrice is set; only a successful response sets it.
		if (TextUtils.isEmpty(gmrPrice)) {
			// Offline, the user sees the network error toast and the screen closes.
			if (!UserUtils.checkInternet(getApplicationContext())) {
				showErrorAndFinish(getString(R.string.network_error));
			} else {
				final ProgressDialog dialog = new ProgressDialog(GetMoreResponseActivity.this);
				dialog.setMessage(getString(R.string.loading));
				// The dialog is cancelable, so the user can dismiss it while the request is still
				// pending.
				dialog.setCancelable(true);
				dialog.show();

				// Converts the category name to an id; it is an empty string when no category
				// matches.
				String categoryId = GetMoreResponseActivity.getCatIdFromCatName(AdCatId);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("adId", "" + AdID);
				map.put("categoryId", categoryId);
				String endUrl = Utils.appendParams("https://api.marketplace.example/monetization/premiumAD/v1/getPrice?", map);

				new LannovelRequest.Builder().setMethod(Method.GET).setUrl(endUrl).setQDP(true).appendBasicParams(true)
						.appendBasicHeaders(true).build().execute(new com.lannovel.android.network.Callback<String>() {

							@Override
							public void onSuccess(com.lannovel.android.network.Response<String> response) {
								dialog.dismiss();
								// Expects a JSON object body with a "response" string field.
								JsonObject apiResponseJsonObject = new JsonParser().parse(response.getBody()).getAsJsonObject();

								// Any "response" other than "success" (case ignored) closes the
								// screen with an error; a success without "price" keeps the screen
								// but leaves the price unset.
								if (apiResponseJsonObject.get("response").getAsString().equalsIgnoreCase("success")) {
									if (apiResponseJsonObject.has("price")) {
										gmrPrice = apiResponseJsonObject.get("price").getAsString();
										changeTextM2TGmr();
									}
								} else {
									showErrorAndFinish(getString(R.string.exception_404));
								}
								
							}
							
							@Override
							public void onError(NetworkException exception) {
								dialog.dismiss();
								// Network failures show the same error text as a rejected response
								// and close the screen.
								showErrorAndFinish(getString(R.string.exception_404));
								
							}
						}, new ToStringResponseBodyConverter());

			}
		}
	}

	private void showErrorAndFinish(String error) {
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
		finish();
	}

	public void moveNow(View view) {
		// Event names come from AdCatId: for "Cars" the category is lannovel_Cars and the action
		// lannovel_Cars_gmr.
		String eventCategory = "lannovel_"+AdCatId;
        String eventAction = "lannovel_"+AdCatId+"_gmr";
        String eventLabel = "_movetotop_paynow";
        GATracker.trackEventGA(eventCategory, eventAction,eventLabel);
		// Offline, only a toast is shown and the screen stays open.
		if (!UserUtils.checkInternet(getApplicationContext())) {
			Toast.makeText(GetMoreResponseActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("city", AdCity);
			bundle.putString("city", AdCity);
			bundle.putString("category", "" + AdCatId);
			bundle.putString("subcategory", "" + AdSubCatId);
			bundle.putString("adId", "" + AdID);
			bundle.putString("category_payment", "" + AdCatId);
			// Passes gmrPrice as is, which is null if the price request has not yet succeeded.
			bundle.putString("Amount", gmrPrice);

			if (mScreenType == FROM_NOTIFICATION) {
				bundle.putString("from", "GMR_NOTI");
			} else if (mScreenType == FROM_ADSCREEN) {
				bundle.putString("from", "GMR_MYADS");
			}

			Intent intent = new Intent(mInstance, PaymentMain.class);
			intent.putExtras(bundle);
			intent.putExtra(FROM_M2T, true);
			// Added after putExtras, so the intent's "from" extra becomes "gmr" and replaces
			// GMR_NOTI or GMR_MYADS.
			intent.putExtra("from", "gmr");
			mInstance.startActivity(intent);
		}
	}

	private void changeTextM2TGmr() {
		// Fills the rupee symbol and the current gmrPrice into gmr_m2t_msg and renders the result
		// as HTML, so markup in the string resource takes effect.
		String message = String.format(getString(R.string.gmr_m2t_msg), getString(R.string.rupee_symbol),
				gmrPrice);
		((TextView) findViewById(R.id.gmr_move_to_top_text)).setText(Html.fromHtml(message));

	}

	private void changeTextGmrAdDetails(String ad_title, String viewCount) {
		// Fills the title and view count into gmr_ad_details_msg, rendered as HTML.
		String message = String.format(getString(R.string.gmr_ad_details_msg), ad_title, viewCount);
		((TextView) findViewById(R.id.gmr_ad_views)).setText(Html.fromHtml(message));

	}

	public void announce_location(View view) {
		GATracker.trackEventGA("lannovel", "lannovel_gmr", GATracker.CODE.SHARE_LOCATION.toString());
		// Disabled while the picker is open so it cannot be launched twice; it is re-enabled on
		// launch failure here, on a cancelled pick in onActivityResult, or on a failed share.
		view.setClickable(false);
		
		try
        {
            startActivityForResult(builder.build(this), PLACE_PICKER_REQUEST);
        }
		catch(GooglePlayServicesRepairableException ex)
		{
			ex.printStackTrace();
			mkt("Sorry, this action cannot be done at this time");
			view.setClickable(true);
		}
		catch (GooglePlayServicesNotAvailableException ex)
		{
			ex.printStackTrace();
			mkt("Sorry, this action cannot be done at this time");
			view.setClickable(true);
		}
	}

	/**
	 * Short toast helper used by the location flow.
	 */
	private void mkt(String input)
	{
		Toast.makeText(this, input, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * True re-enables the view and restores the move_to_top_bg background; false keeps it disabled
	 * and confirms the action with a toast.
	 */
	private void updateButton(boolean status, View view) {
		if (status) {
			view.setClickable(status);
			view.setBackgroundResource(R.drawable.move_to_top_bg);
			return;
		}

		view.setClickable(status);
		Toast.makeText(this, getString(R.string.action_done_msg), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns true only when result is non-empty, error is 0, the XML parses, and every status
	 * element's text equals "success"; a document with no status element also passes, and parse or
	 * IO errors return false.
	 */
	private boolean AnalyzeResponse(String result, int error) {
		if (result != null && !result.equals(new String("")) && error == 0) {
			XmlPullParser parser;
			try {
				parser = XmlPullParserFactory.newInstance().newPullParser();
				parser.setInput(new StringReader(result));
				// Advances past START_DOCUMENT before the loop reads the current event.
				parser.next();
				int eventType = parser.getEventType();

				while (eventType != XmlPullParser.END_DOCUMENT) {
					if (eventType == XmlPullParser.START_TAG) {
						if (parser.getName().equals("status")) {
							// nextText consumes the element's text and moves to its end tag, so
							// the loop's next call continues after the element.
							String str = parser.nextText();
							if (!str.equals("success"))
								return false;
						}
					}
					eventType = parser.next();
				}
				return true;
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Sends the picked coordinates with AdID; the callback only acts on completion.
	 */
	private void shareLocation(double userLatitude, double userLongitude) {
		Bundle bundle = new Bundle();
		bundle.putDouble("userLatitude", userLatitude);
		bundle.putDouble("userLongitude", userLongitude);
		bundle.putInt("adId", AdID);

		ApiManager._instance.share_GetMoreResponse_Location(bundle, new ApiCallback() {

			@Override
			public void onStart(ApiCaller caller) {
			}

			@Override
			public void onProgress(ApiCaller caller, int status) {
			}

			@Override
			public void onComplete(ApiCaller caller, int status, final String result, long time) {
				// The call status is passed as the error code, so any nonzero status counts as
				// failure.
				if (AnalyzeResponse(result, status))
					updateButton(false, findViewById(R.id.gmr_location_button));
				else {
					findViewById(R.id.gmr_location_button).setClickable(true);
					mkt("Failed to update your location, please try again later");
				}
			}

		});
	}

	@Override
	public void onBackPressed() {
		// From My Ads, back simply returns; in any other case the home screen opens as a fresh
		// task, clearing the current one.
		if (mScreenType == FROM_ADSCREEN) {
			super.onBackPressed();

		} else {
			Intent i = new Intent(this, HomePageActivity_new.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);

		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick shares a location; a cancelled pick or any other request
        // re-enables the button.
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == RESULT_OK)
        {
            place = PlacePicker.getPlace(data, this);
			shareLocation(place.getLatLng().latitude,place.getLatLng().longitude);
        }
		else
		{
			findViewById(R.id.gmr_location_button).setClickable(true);
		}
    }

	/**
	 * Assumes max is at least 3; a 40-character title with max 35 becomes its first 32 characters
	 * plus "...", giving 35 in total.
	 */
	private String truncateText(String result, int max) {
		String ad_title = result;
		int i = ad_title.length();
		if (i > max) {

			ad_title = ad_title.substring(0, max - 3).concat("...");
		}
		return ad_title;
	}

	/**
	 * Lets the layout's up button behave exactly like back.
	 */
	public void actionParent(View view) {
		onBackPressed();
	}

	
	
	/**
	 * Opens plan selection with the same bundle keys as moveNow except Amount, and without a
	 * connectivity check.
	 */
	public void makePremium(View view) {
		GATracker.trackEventGA("lannovel","lannovel_gmr", GATracker.CODE.MAKEPREMIMUM.toString());
		Bundle bundle = new Bundle();
		bundle.putString("city", AdCity);
		bundle.putString("category", "" + AdCatId);
		bundle.putString("subcategory", "" + AdSubCatId);
		bundle.putString("adId", "" + AdID);
		bundle.putString("category_payment", "" + AdCatId);
		if (mScreenType == FROM_NOTIFICATION) {
			bundle.putString("from", "GMR_NOTI");
		} else if (mScreenType == FROM_ADSCREEN) {
			bundle.putString("from", "GMR_MYADS");
		}

		Intent intent = new Intent(mInstance, ChoosePlanActivity.class);
		intent.putExtras(bundle);
		mInstance.startActivity(intent);
	}
	
	/**
	 * Scans the two arrays, which are expected to be aligned by index, and returns the
	 * MYADS_IDS_ARRAY id at the first position whose ENG_CATEGORY entry contains the given text;
	 * it returns an empty string when nothing matches.
	 */
	public static String getCatIdFromCatName(String category) {
		int pos = 0;
		String categoryId = "";
		
		for(pos=0;pos<CategoryUtils.ENG_CATEGORY.length;pos++){
			// contains is a substring test, so an empty category matches position 0 and a partial
			// name matches the first entry that includes it.
			if(CategoryUtils.ENG_CATEGORY[pos].contains(category)){
				categoryId = String.valueOf(CategoryUtils.MYADS_IDS_ARRAY[pos]);
				break;
			}
		}
		
		return categoryId;
	}

}
