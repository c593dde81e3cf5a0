/*
 * Final review step of a bike servicing booking. Once a date is chosen, it builds a lead from the
 * contact and vehicle fields passed down under extraBundle and from the selected services, and
 * posts the lead as JSON. It then moves straight to BookingConfirmedPageBike, without waiting in
 * this method for a result.
 */
package com.lannovel.cars.servicing.bike;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.cars.servicing.car.ServicesReviewPage;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServicesBikeReviewPage extends ServicesReviewPage {

    @Override
    public final void trackReviewPageView() {
        float density = LannovelApplication.density;
        String cityId = String.valueOf(UserUtils.getCityId());
        String version = UserUtils.getCityName();
        GATracker.trackScreen("bike_servicing_review_order");
    }

    @Override
    public final void openBookingConfirmedPage() {
        // With no date, only a toast is shown; nothing is sent and the page stays open.
        if (TextUtils.isEmpty(dateInput.getText())) {
            Toast.makeText(getActivity(), "Please Select Date", Toast.LENGTH_SHORT).show();
        } else {
            GATracker.logEvent("motozoneCars & Bikes", "motozoneCars & Bikes_bikeservicing", "_book_now_click");
            Bundle arguments = getArguments();
            Bundle extraBundle = arguments.getBundle("extraBundle");
            JSONObject userJson = new JSONObject();
            JSONObject reviewJson = new JSONObject();

            // Without extraBundle, both JSON objects stay empty and the lead is still sent with
            // them.
            if (extraBundle != null) {
                String brand = extraBundle.getString("brand");
                String model = extraBundle.getString("model");
                String submodel = extraBundle.getString("submodel");
                String email = extraBundle.getString("email", "");
                String mobile = extraBundle.getString("mobile", "");

                try {
                    // isMobileVerified is stored as the string "false", so every user value stays
                    // a string for the String-to-String map conversion below.
                    userJson.put("isMobileVerified", "false");
                    userJson.put("email", email);
                    userJson.put("mobile", mobile);
                    userJson.put("lannovelUserId", "");

                    reviewJson.put("brand", brand);
                    reviewJson.put("model", model);
                    reviewJson.put("submodel", submodel);
                    reviewJson.put("date_of_booking", dateInput.getText());

                    // Flattens reviewData, a map from service name to a map of products, into one
                    // comma-separated string in reviewData's key order. Each service name is
                    // followed by its product keys, joined by spaces. {Wash: {Foam, Dry}, Oil: {}}
                    // gives "Wash Foam Dry,Oil,", with a comma after the last service too.
                    StringBuilder productString = new StringBuilder();
                    Collection<String> keys = reviewData.keySet();
                    for (String service : keys) {
                        LinkedHashMap<String, String> pair = (LinkedHashMap<String, String>) reviewData.get(service);
                        for (String product : pair.keySet()) {
                            // Reassigning the loop variable changes only the local copy, so the
                            // keys of reviewData stay as they were.
                            service += " " + product;
                        }
                        productString.append(service).append(",");
                    }
                    reviewJson.put("bike_repair_service_detail",productString.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Map<String, String> params = new HashMap<>();
            Gson gson = new Gson();

            params.put("user", gson.fromJson(userJson.toString(), new TypeToken<HashMap<String, String>>() {
            }.getType()));
            // The review fields go into the payload as a single JSON string under extraJson.
            params.put("extraJson", reviewJson.toString());
            float density = LannovelApplication.density;
            String cityId = String.valueOf(UserUtils.getCityId());
            params.put("cityId", cityId);
            params.put("campaignName", "bike_servicing");
            params.put("channel", "Android");
            params.put("source", "Android");
            params.put("platform", "platform");
            params.put("leadType", "Bike servicing");
            params.put("requestType", "requestType");
            params.put("subCategoryId", "72");
            Map<String, String> headers = new HashMap<>();
            headers.put("X-Lannovel-Client", "AndroidApp");
            headers.put("Content-Type", "application/json");

            // A POST tagged with this fragment, with a JSON content type and a body made by
            // serializing the params map with Utils.toJson.
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.requestBuilder.method = Method.POST;
            builder.requestBuilder.url = "https://api.motozone.example/cnb/lms/rawlead";
            builder.appendBasicParams = true;
            builder.tag = this;
            builder.addHeaders(headers);
            builder.appendBasicHeaders = true;
            builder.requestBuilder.contentType = "application/json";
            String payloadJson = Utils.toJson(params);
            ToStringRequestBodyConverter toStringRequestBodyConverter = new ToStringRequestBodyConverter();
            builder.requestBuilder.setBody(payloadJson, toStringRequestBodyConverter);
            LannovelRequest request = new LannovelRequest(builder);
            // send is called without a callback here, and the confirmation page below opens
            // whatever the result.
            request.send();

            // Passes the name, the chosen date and amount to the confirmation page. The name stays
            // empty when extraBundle is absent.
            Bundle bundle = getArguments();
            Bundle leadBundle = new Bundle();
            Bundle arguments1 = bundle.getBundle("extraBundle");
            String name = "";
            if (arguments1 != null) {
                name = arguments1.getString("name");
            }

            leadBundle.putString("name",name);
            leadBundle.putString("date", dateInput.getText().toString());
            leadBundle.putString("amount", amount);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = new BookingConfirmedPageBike();
            fragment.setArguments(leadBundle);
            // Hides this page by its class-name tag and stacks the confirmation page, so Back from
            // that page returns here.
            transaction.hide(fragmentManager.findFragmentByTag(getClass().getSimpleName()));
            transaction.add(R.id.servicing_container, fragment, "BookingConfirmedPageBike");
            transaction.addToBackStack("BookingConfirmedPageBike");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
        }
    }
}
