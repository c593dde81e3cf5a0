/*
 * Checks whether an ad can be delivered to the buyer's pincode. init binds the pincode field and
 * the status text, starts fetching the ad, and restores the last pincode saved in preferences.
 * fetchServiceableVendors saves each pincode, cancels any earlier vendor lookup, and POSTs the
 * seller's and buyer's pincodes together with the order flow. assuredOrder and c2cOnly are cleared
 * for each lookup and are read by validate and showDeliveryMessage, which decide what the user
 * sees.
 */
package com.lannovel.escrow;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.education.util.AlertInfoCallback;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.models.City;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.HashMap;

public class ServiceAvailability {

  public FragmentActivity activity;
  public EditText pincodeInput;
  public TextView statusText;
  public LannovelRequest adRequest;
  /**
   * Held so that a lookup for a newer pincode can cancel the one still in flight.
   */
  public LannovelRequest vendorRequest;
  public GetAdModel ad;
  public AlertInfoCallback alertCallback;
  public String adId;

  public String pinCode;
  public String cityId;

  // Purpose of this flag is to know whether product is assured or
  // we'll have to continue with C2c model.
  public boolean assuredOrder;

  // Assured product is not serviceable.
  // so C2c Only is serviceable
  public boolean c2cOnly;

  /**
   * Must run before the other members, because it sets the activity and the views that getPincode,
   * validate and showDeliveryMessage use.
   */
  public final void init(final FragmentActivity activity, String adId, AlertInfoCallback alertCallback) {
    this.activity = activity;
    this.adId = adId;
    pincodeInput = activity.findViewById(R.id.pincode_input);
    statusText = activity.findViewById(R.id.service_status);

    // Registered before the cached pincode is restored below, so the setText call there reaches
    // the watcher too.
    pincodeInput.addTextChangedListener(new PincodeTextWatcher(this, 1));

    // fetch ad details
    HashMap<String, String> map = new HashMap<>();
    map.put("adId", adId);
    map.put("myAdCTAFromServer", "true");
    LannovelRequest.Builder builder = new LannovelRequest.Builder()
        .method(Method.GET)
        .url(Utils.buildUrl("https://api.bazaarly.example/mqdp/v1/ad", map))
        .setEnableCaching(true)
        .userAgent(true)
        .context(this);

    adRequest = new LannovelRequest(builder);
    adRequest.execute(new ProductsResponseListener(this, 8), new GsonResponseBodyConverter<GetAdModel>(GetAdModel.class));


    this.alertCallback = alertCallback;

    // Restores the pincode saved by fetchServiceableVendors; an empty value leaves the field
    // untouched.
    String escrowCachedPincode = SharedPreferenceManager.getString(activity, "escrow_config", "escrow_pincode", "");
    if(!TextUtils.isEmpty(escrowCachedPincode)) {
      pincodeInput.setText(escrowCachedPincode);
    }
  }

  // requests the serviceable vendors for the seller's and the buyer's pincode
  public static void fetchServiceableVendors(ServiceAvailability availability, String buyerPinCode) {
    // The pincode is saved before any check, so it is kept even when the ad has not loaded yet.
    SharedPreferenceManager.putString(availability.activity, "escrow_config", "escrow_pincode", buyerPinCode);

    LannovelRequest vendorRequest = availability.vendorRequest;
    // Cancels the earlier lookup so a slow response for an old pincode cannot arrive after a newer
    // one.
    if(vendorRequest != null && !vendorRequest.cancelled) {
      vendorRequest.cancel();
    }
    GetAdModel ad = availability.ad;
    // Without the ad's attributes the seller's zipcode is unknown, so no lookup is sent and both
    // flags keep their previous values.
    if (ad == null ||
        ad.getResponse() == null ||
        availability.ad.getAd() == null ||
        availability.ad.getAd().getOtherAttributes() == null) {
      return;
    }

    // Both flags are cleared before the new request goes out, so validate rejects the pincode
    // until something sets a flag again.
    availability.assuredOrder = false;
    availability.c2cOnly = false;

    LannovelRequest.Builder builder = new LannovelRequest.Builder()
        .method(Method.POST)
        .url("https://api.bazaarly.example/tms/v1/getServiceableVendors");

    JsonObject jsonObject = new JsonObject();
    // orderFlow is "ASSURED" when EscrowHelper accepts the ad's attributes, and "C2C" otherwise.
    jsonObject.addProperty("orderFlow", availability.ad.getAd() != null && EscrowHelper.isAssuredAttributes(availability.ad.getAd().getOtherAttributes()) ? "assured".toUpperCase() : "c2c".toUpperCase());
    // pinCode1 is the seller's zipcode from the ad, or empty when it is missing; pinCode2 is the
    // buyer's pincode.
    jsonObject.addProperty("pinCode1", JsonHelper.getString(availability.ad.getAd().getOtherAttributes(), "zipcode", ""));
    jsonObject.addProperty("pinCode2", buyerPinCode);


    builder.setRequestBody(jsonObject.toString(), new ToStringRequestBodyConverter<>()).setEnableCaching(true)
        .context(availability)
        .contentType("application/json")
        .userAgent(true);

    availability.vendorRequest = new LannovelRequest(builder);
    availability.vendorRequest.execute(new ServiceableVendorsListener(availability), new GsonResponseBodyConverter<JsonObject>(JsonObject.class));

  }

  /**
   * Returns an empty string until init has bound the field.
   */
  public final String getPincode() {
    if (pincodeInput == null) {
      return "";
    } else {
      return pincodeInput.getText().toString();
    }
  }

  /**
   * Resolves cityId through City and returns 0 whenever the lookup or the parsing throws, because
   * every exception is swallowed.
   */
  public final long getCityIdLong() {
    long id = 0;
    try {
      id = Long.parseLong(City.getCityId(LannovelApplication.context, cityId));
    } catch (Exception e) {

    }
    return id;
  }

  public final boolean validate() {
    // Exactly six digits are required: "560001" passes, while "56001" and "56000A" fail.
    if (!pincodeInput.getText().toString().matches("[0-9]{6}")) {
      statusText.setVisibility(View.VISIBLE);
      statusText.setTextColor(activity.getResources().getColor(R.color.color_ef5350));
      statusText.setText("Please enter valid pincode");
      return false;
    }

    if (ad == null) {
      Toast.makeText(activity, "Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
      return false;
    }

    // Passes when either an assured flow or a C2C flow is available for the pincode.
    if (assuredOrder || c2cOnly) {
      return true;
    } else {
      Toast.makeText(activity, "This item cannot be delivered at your pincode.", Toast.LENGTH_SHORT).show();
      return false;
    }
  }

  /**
   * Shows a green message for the result; when the order is not assured it sets c2cOnly, which
   * lets validate pass afterwards.
   */
  public static void showDeliveryMessage(ServiceAvailability availability) {
    availability.statusText.setVisibility(View.VISIBLE);
    if(availability.assuredOrder) {
      availability.statusText.setTextColor(availability.activity.getResources().getColor(R.color.green));
      availability.statusText.setText("Bazaarly facilitates online payment and doorstep delivery for this location");
    } else {
      availability.c2cOnly = true;
      availability.statusText.setTextColor(availability.activity.getResources().getColor(R.color.green));
      availability.statusText.setText("You will have to coordinate with the seller for pickup/delivery of this item");
    }

  }

}
