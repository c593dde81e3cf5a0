/*
 * Builds the LannovelRequest objects for the real-estate API. Each create method fills a
 * LannovelRequest.Builder with a method, a URL, an optional JSON body and headers, then wraps the
 * builder in a new request. GET calls encode their parameters into the URL through Utils.buildUrl,
 * while POST calls serialise a map with GsonRequestBodyConverter. getEndpointUrl turns an integer
 * code into an absolute URL, and getDefaultHeaders supplies the client header that every builder
 * adds.
 */
package com.lannovel.homes.network;

import android.text.TextUtils;

import helper.BundleBuilder;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.constant.AppUrls;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.translate.TranslateConfig;

import java.util.HashMap;

public class REApiManager {

    /** @noinspection PointlessBooleanExpression*/
    public static LannovelRequest createClickToCallRequest(String phone, String listingId, String emailId, boolean isHomeloan, boolean needsLoan) {
        // Results are ignored; empty values are still sent
        TextUtils.isEmpty(phone);
        TextUtils.isEmpty(listingId);
        TextUtils.isEmpty(emailId);
        // This map is handed to the helper below and later becomes the POST body, so every key put
        // here is what the server receives.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("source", "CLICK_TO_CALL_IN_LISTING");
        paramsMap.put("goalType", "CLICK_TO_CALL_IN_LISTING");
        paramsMap.put("campaignId", "ListingVAP");
        paramsMap.put("channel", "ANDROID");
        paramsMap.put("phone", phone);
        paramsMap.put("emailId", emailId);
        paramsMap.put("listingId", listingId);
        paramsMap.put("verifiedStatus", "OTP_VERIFIED");

        // loanRequirement is sent only for home-loan leads. isHomeloan=true with needsLoan=false
        // sends NO, while isHomeloan=false leaves the key out altogether.
        if (isHomeloan) {
            if (needsLoan == true) {
                paramsMap.put("loanRequirement", "YES");
            } else {
                paramsMap.put("loanRequirement", "NO");
            }
        }

        float density = LannovelApplication.density;
        String userName = UserUtils.getUserName();
        String userId = UserUtils.getUserId();
        // A null user name or user id becomes an empty string before it is passed to the helper
        // below.
        if (userName == null) {
            userName = "";
        }

        if (userId == null) {
            userId = "";
        }

        final LannovelRequest.Builder builder = CommonHelpers.putBothThenRequestBuilder(paramsMap, "userName", userName, "userId", userId);
        builder.requestBuilder.method = Method.POST;
        // Code 35 resolves through getEndpointUrl to the requirement-creation URL. The map body is
        // serialised by Gson, and contentType marks it as JSON.
        builder.requestBuilder.url = getEndpointUrl(35);
        GsonRequestBodyConverter converter = new GsonRequestBodyConverter<>();
        builder.requestBuilder.setBody(paramsMap, converter);
        builder.appendBasicParams = true;
        builder.addHeaders(getDefaultHeaders());
        builder.requestBuilder.contentType = "application/json";
        builder.appendBasicHeaders = true;
        return new LannovelRequest(builder);
    }

    /**
     * GET request for the home-page search filter: Utils.buildUrl encodes the caller's params map
     * into the query string of a fixed URL, and no body is set.
     */
    public static LannovelRequest createHomePageSearchFilterRequest(HashMap params) {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        String baseUrl = AppUrls.baseUrl;
        builder.requestBuilder.url = Utils.buildUrl("https://api.listings.example/realestate/v1/json/homePageSearchFilter", params);
        builder.appendBasicParams = true;
        builder.addHeaders(getDefaultHeaders());
        builder.requestBuilder.contentType = "application/json";
        builder.appendBasicHeaders = true;
        return new LannovelRequest(builder);
    }

    /**
     * Checks run in a fixed order: a zero city id is rejected first, then a bad forType, then the
     * category. forType must be rent, sale or pg, and propertyCategory one of the six listed
     * values, all compared ignoring case. For example, forType "Rent" with category "residential"
     * passes.
     */
    public static LannovelRequest createAutoSuggestRequest(long cityId, String propertyCategory, String forType) {
        if (cityId == 0L) {
            throw new IllegalArgumentException("Kindly select the city before calling this API");
        } else if (forType == null || !forType.equalsIgnoreCase("rent") && !forType.equalsIgnoreCase("sale") && !forType.equalsIgnoreCase("pg")) {
            throw new IllegalArgumentException("forType can be \'rent\' / \'buy\' / \'pg-hostels/flatmates\'");
        } else if (propertyCategory != null && (propertyCategory.equalsIgnoreCase("Residential") || propertyCategory.equalsIgnoreCase("Commercial") || propertyCategory.equalsIgnoreCase("Agriculture") || propertyCategory.equalsIgnoreCase("Residential-Projects") || propertyCategory.equalsIgnoreCase("Commercial-Projects") || propertyCategory.equalsIgnoreCase("Agriculture-Projects"))) {
            HashMap params = CommonHelpers.mapOf("category", propertyCategory, "forType", forType);
            float density = LannovelApplication.density;
            String language = TranslateConfig.language;

            // The cityId value is the text of the StringBuilder returned by the helper with the
            // numeric id appended, so it reaches the query string as decimal text.
            params.put("cityId", CommonHelpers.putThenStringBuilder(params, "lang", "en", "").append(cityId).toString());
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.requestBuilder.method = Method.GET;
            // Code 28 selects the filter URL from getEndpointUrl, and all params go into the query
            // string of this GET.
            builder.requestBuilder.url = Utils.buildUrl(getEndpointUrl(28), params);
            builder.appendBasicParams = true;
            builder.addHeaders(getDefaultHeaders());
            builder.appendBasicHeaders = true;
            return new LannovelRequest(builder);
        } else {
            throw new IllegalArgumentException("Please add propertyCategory (residential/commercial/agricultural). getAutoSuggest() API cannot be invoked without a property type");
        }
    }

    /**
     * POSTs the caller's map as a JSON body to a fixed update-suggestion URL. Nothing is placed in
     * the query string.
     */
    public static LannovelRequest createUpdateSuggestionRequest(HashMap params) {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.POST;
        String baseUrl = AppUrls.baseUrl;
        requestBuilder.url = "https://api.listings.example/realestate/v1/updateSuggestion";
        GsonRequestBodyConverter converter = new GsonRequestBodyConverter<>();
        builder.requestBuilder.setBody(params, converter);
        builder.appendBasicParams = true;
        builder.addHeaders(getDefaultHeaders());
        builder.requestBuilder.contentType = "application/json";
        builder.appendBasicHeaders = true;
        return new LannovelRequest(builder);
    }

    /**
     * Holds the single client-identification header that every builder in this class adds.
     */
    public static HashMap getDefaultHeaders() {
        return BundleBuilder.mapOf("X-LANNOVEL-CLIENT", "REALESTATE.MOBILE");
    }

    /**
     * Codes 22 to 24 and 26 to 35 each have their own path. Any other code, 25 included, falls to
     * the default and returns the bare API host.
     */
    public static String getEndpointUrl(int endpoint) {
        String base = AppUrls.baseUrl;
        switch (endpoint) {
            case 22:
                return "https://api.listings.example/realestate/v1/carousel";
            case 23:
                return "https://api.listings.example/realestate/v1/search/autoSuggest";
            case 24:
                return "https://api.listings.example/realestate/v1/builder";
            case 26:
                return "https://api.listings.example/realestate/v1/project";
            case 27:
                return "https://api.listings.example/realestate/v1/property";
            case 28:
                return "https://api.listings.example/realestate/v1/json/snbFilter";
            case 29:
                return "https://api.listings.example/realestate/v1/project/properties";
            case 30:
                return "https://api.listings.example/realestate/v1/leads";
            case 31:
                return "https://api.listings.example/realestate/v1/streetview/panoUrl";
            case 32:
                return "https://api.listings.example/realestate/v1/streetview/embedableUrl";
            case 33:
                return "https://api.listings.example/realestate/v1/location/search";
            case 34:
                return "https://api.listings.example/realestate/v1/project/featured";
            case 35:
                return "https://api.listings.example/realestate/v1/createRequirement";
            default:
                return "https://api.listings.example";
        }
    }
}
