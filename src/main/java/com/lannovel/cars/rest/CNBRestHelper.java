/*
 * Builds and sends the HTTP requests used by the cars screens. These are GET lookups
 * (auto-suggest, trending attributes, recent, assured and similar ads, new-car attribute values,
 * compare filters) and JSON POSTs (alerts, offers, blog search, leads, test drive, wallet earn).
 * Each method fills a LannovelRequest.Builder with the method, URL, headers and flags. It then
 * wraps the builder in a LannovelRequest, through AnalyticsLogger.buildWithBody when there is a
 * body. Finally it executes the request with a callback and converter, enqueues it through
 * ViewInflater.enqueueGson, or returns it unsent. Several methods tag their requests with the
 * shared static requestTag, so cancelRequests can cancel them as one group.
 */
package com.lannovel.cars.rest;

import requests.ViewInflater;

import callbacks.FeedbackCallback;

import handlers.EarnViaResponseHandler;
import handlers.QueryMapSubscribe;
import handlers.TrendingResponseAdapter;

import android.net.Uri;
import android.text.TextUtils;

import maps.BundleBuilder;

import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.cars.InContentResponseListener;
import com.lannovel.cars.homepage.blog.blogmodels.BlogSearchApiResponse;
import com.lannovel.cars.homepage.homepagewidgets.offers.OffersResponse;
import com.lannovel.cars.homepage.listeners.CarsAutoSuggestResponseListener;
import com.lannovel.cars.homepage.listeners.CarsRecentAdsResponseListener;
import com.lannovel.cars.homepage.listeners.CarsTrendingResponseListener;
import com.lannovel.cars.homepage.models.autosuggest.CNBAutoSuggestResponse;
import com.lannovel.cars.homepage.models.popularads.CNBPopularAdsResponse;
import com.lannovel.cars.homepage.models.recentads.CNBRecentAdsResponse;
import com.lannovel.cars.newcars.models.carsComparev1Filter.CompareFilterResponse;
import com.lannovel.cars.newcars.models.popularads.NewCarsAttributeValueResponse;
import com.lannovel.cars.newcars.models.popularads.NewCarsPopularResponseListener;
import com.lannovel.cars.testDrive.model.TestDriveAPIResponse;
import com.lannovel.cars.vapV2.models.TransactionalEarnModel.EarnViaResponseObject;
import com.lannovel.cars.vapV2.models.TransactionalEarnModel.EarnViaResponseParameterReq;
import com.lannovel.cars.vapV2.models.TransactionalEarnModel.ProductContextReq;
import com.lannovel.cars.vapV2.vapsections.CarsVAPCTASection;
import com.lannovel.homepage.helper.model.SimilarToShortlistResponse;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.utils.UTMUtils;

import com.google.android.gms.measurement.internal.AnalyticsLogger;

import io.reactivex.internal.operators.observable.ObservableCreate;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CNBRestHelper {
    /**
     * Requests are grouped by the identity of this one object. cancelRequests passes it to
     * cancelAll. Requests built with a caller-supplied responseTag, or with no tag at all, fall
     * outside this group.
     */
    public static final Object requestTag = new Object();

    /**
     * Fetches auto-suggestions for the keyword in the given city and sub-category.
     *
     * @param keyword the search keyword the user has entered
     */
    public static void fetchAutoSuggest(String keyword, final long cityId, final long subCategory, final CarsAutoSuggestResponseListener listener) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Lannovel-Client", "AndroidApp");
        // Only the keyword is URL-encoded, so spaces and '&' cannot split the query; "swift dzire"
        // becomes "swift%20dzire". The long ids are appended as plain digits.
        String url = "https://api.marketplace.example/public/autoSuggest?keyword=" + Uri.encode(keyword) + "&cityId=" + cityId + "&subCategory=" + subCategory;
        LannovelRequest.Builder lannovelRequestBuilder = new LannovelRequest.Builder();
        lannovelRequestBuilder.requestBuilder.method = Method.GET;
        lannovelRequestBuilder.requestBuilder.url = url;
        lannovelRequestBuilder.isQDP = true;
        lannovelRequestBuilder.addHeaders(headers);
        lannovelRequestBuilder.tag = requestTag;
        lannovelRequestBuilder.appendBasicHeaders = true;

        LannovelRequest lannovelRequest = new LannovelRequest(lannovelRequestBuilder);
        // The response body is parsed by Gson into CNBAutoSuggestResponse and handed to
        // FeedbackCallback, which wraps the listener together with an integer. Other methods pass
        // 11, 10 and 13 in the same position.
        lannovelRequest.execute(new FeedbackCallback(listener, 12), new GsonResponseBodyConverter<>(CNBAutoSuggestResponse.class));
    }

    /**
     * fetch the car trending attributes of the last 30 days for the current city
     */
    public static LannovelRequest fetchPopularTrendingAttributes(String subcatId, String cityId, final CarsTrendingResponseListener listener) {
        String url;
        // A cityId of "0" means no city filter, and the cityId parameter is left out entirely. For
        // example, subcatId "71" with cityId "0" gives ...?numOfDaysOld=30&subcategoryId=71. A
        // null cityId throws NullPointerException here.
        if (!cityId.equals("0")) {
            url = "https://api.marketplace.example/public/getTrendingAttributes?numOfDaysOld=30&subcategoryId=" + subcatId + "&cityId=" + cityId;
        } else {
            url = "https://api.marketplace.example/public/getTrendingAttributes?numOfDaysOld=30&subcategoryId=" + subcatId;
        }
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = url;
        builder.isQDP = true;
        builder.tag = requestTag;
        builder.appendBasicHeaders = true;
        LannovelRequest lannovelRequest = new LannovelRequest(builder);
        // The adapter gets 0 here, while fetchTrendingAttributes passes 1 with the same listener
        // type and response class.
        lannovelRequest.execute(new TrendingResponseAdapter(listener , 0), new GsonResponseBodyConverter<>(CNBPopularAdsResponse.class));
        // The request is returned after execute has already been called, so the caller gets a
        // handle on an in-flight request.
        return lannovelRequest;
    }

    /**
     * fetch the trending attributes of assured ads for the current city
     */
    public static LannovelRequest fetchTrendingAttributes(String subcatId, String cityId, final CarsTrendingResponseListener listener) {
        String url;
        // Same "0" rule as fetchPopularTrendingAttributes. Here assured=true is always appended
        // and no numOfDaysOld window is sent.
        if (!cityId.equals("0")) {
            url = "https://api.marketplace.example/public/getTrendingAttributes?subcategoryId=" + subcatId + "&cityId=" + cityId + "&assured=true";
        } else {
            url = "https://api.marketplace.example/public/getTrendingAttributes?subcategoryId=" + subcatId + "&assured=true";
        }
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = url;
        builder.isQDP = true;
        builder.tag = requestTag;
        builder.appendBasicHeaders = true;
        LannovelRequest lannovelRequest = new LannovelRequest(builder);
        lannovelRequest.execute(new TrendingResponseAdapter(listener , 1), new GsonResponseBodyConverter<>(CNBPopularAdsResponse.class));
        return lannovelRequest;
    }

    /**
     * Only builds the request and does not execute it, so the caller must send it. The id goes
     * either into objectId or into adId, depending on sourceType, as described below.
     */
    public static LannovelRequest buildInspectionReportSummaryRequest(final String objectId, final String subcatId, final String sourceType, String version) {
        HashMap<String, String> params = new HashMap<>();
        // The match is case-insensitive. Any other sourceType sends the id as an ad id, with
        // inspectionSource set to LANNOVEL_AD.
        if (sourceType.equalsIgnoreCase("inspection report id")) {
            params.put("objectId", objectId);
        } else {
            params.put("adId", objectId);
            params.put("inspectionSource", "LANNOVEL_AD");
        }
        // subCatId is added in both branches, so every variant of the request carries it.
        params.put("subCatId", subcatId);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-LANNOVEL-CLIENT", "cars");
        String url;
        // "V2" in any letter case selects the summaryV2 endpoint. A null version, or any other
        // value, falls back to the plain summary endpoint.
        if(version!=null && version.equalsIgnoreCase("V2")){
            url = "https://api.marketplace.example/cnb/inspectionReport/summaryV2";
        }else {
            url = "https://api.marketplace.example/cnb/inspectionReport/summary";
        }
        LannovelRequest.Builder lannovelRequestBuilder = new LannovelRequest.Builder();
        lannovelRequestBuilder.requestBuilder.method = Method.GET;
        // The params built above go into the query string via Utils.appendQueryParams, because
        // this is a GET with no body.
        lannovelRequestBuilder.requestBuilder.url = Utils.appendQueryParams(url, params);
        lannovelRequestBuilder.appendBasicHeaders = true;
        lannovelRequestBuilder.tag = requestTag;
        lannovelRequestBuilder.isQDP = true;
        lannovelRequestBuilder.addHeaders(headers);
        lannovelRequestBuilder.appendBasicParams = true;
        lannovelRequestBuilder.requestBuilder.contentType = "application/json";
        return new LannovelRequest(lannovelRequestBuilder);
    }

    /**
     * No network call happens here: the params map is handed to QueryMapSubscribe, and the
     * returned ObservableCreate runs that subscriber's work when subscribed.
     */
    public static ObservableCreate buildCityQueryObservable(final String subcatId, final String cityName, final Integer cityId) {
        HashMap<String, String> params = new HashMap<>();
        // A non-null cityId wins: with cityId 23 only {id:"23"} is sent, and subcatId and cityName
        // are ignored. Otherwise subCat and cityName are both put in, even if either is null.
        if (cityId != null) {
            params.put("id", String.valueOf(cityId));
        } else {
            params.put("subCat", subcatId);
            params.put("cityName", cityName);
        }
        QueryMapSubscribe queryMapSubscribe = new QueryMapSubscribe(params);
        return new ObservableCreate<>(queryMapSubscribe);
    }


    /**
     * Hit the create alert API
     *
     * @param requestParams params to be send in the request
     * @param listener      response listener
     */

    public static void createAlert(HashMap requestParams, final InContentResponseListener listener) {

        HashMap<String, String> headers = new HashMap();
        HashMap<String, String> params = new HashMap();

        // Add custom headers
        headers.put("X-Lannovel-Client", "AndroidApp");

        LannovelRequest.Builder lannovelRequestBuilder = new LannovelRequest.Builder();
        lannovelRequestBuilder.requestBuilder.method = Method.POST;
        lannovelRequestBuilder.requestBuilder.url = "https://api.marketplace.example/createAlert";
        lannovelRequestBuilder.addHeaders(headers);
        lannovelRequestBuilder.requestBuilder.contentType = "application/json";

        lannovelRequestBuilder.appendBasicHeaders = true;
        lannovelRequestBuilder.isQDP = true;
        // The raw map is serialised to a JSON string before building, because buildWithBody takes
        // the body as a string together with a ToStringRequestBodyConverter.
        String requestbody = Utils.toJson(requestParams);
        ToStringRequestBodyConverter requestBodyConverter = new ToStringRequestBodyConverter();
        // buildWithBody assembles the request from the inner requestBuilder, the body and the
        // outer builder. No tag is set on this builder, so cancelRequests does not reach this
        // request.
        LannovelRequest lannovelRequest = AnalyticsLogger.buildWithBody(lannovelRequestBuilder.requestBuilder, requestbody, requestBodyConverter, lannovelRequestBuilder);
        ToStringResponseBodyConverter responseBodyConverter = new ToStringResponseBodyConverter();
        // The reply is kept as a plain string, not parsed into a model, before it reaches the
        // listener.
        lannovelRequest.execute(new FeedbackCallback(listener, 11), responseBodyConverter);
    }


    /**
     * Cancels, through the network singleton, every request tagged with requestTag. That covers
     * the trending, auto-suggest, inspection, assured-ads, recent-ads and wallet-earn requests.
     */
    public static void cancelRequests() {
        LannovelNetwork instance = LannovelNetwork.getInstance();
        instance.cancelAll(requestTag);
    }

    /**
     * The caller's JSONObject is sent as its toString() form. The tag comes from the caller, so
     * cancelling is the caller's job unless it passes requestTag.
     */
    public static void postOffersFind(JSONObject requestBody, Callback listener, final Object responseTag) {
        HashMap<String, String> headers = BundleBuilder.mapOf("X-Lannovel-Client", "AndroidApp");
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = "https://api.marketplace.example/cnb/offer/v2/find";
        builder.appendBasicHeaders = true;
        builder.isQDP = true;
        builder.addHeaders(headers);
        builder.tag = responseTag;
        builder.requestBuilder.contentType = "application/json";
        ToStringRequestBodyConverter requestBodyConverter = new ToStringRequestBodyConverter();
        LannovelRequest lannovelRequest = AnalyticsLogger.buildWithBody(builder.requestBuilder, requestBody.toString(), requestBodyConverter, builder);
        // enqueueGson parses the reply into OffersResponse and delivers it to the callback,
        // instead of calling execute directly.
        ViewInflater.enqueueGson(OffersResponse.class, lannovelRequest, listener);
    }

    /**
     * Same shape as postOffersFind, but aimed at the blog search endpoint and parsed into
     * BlogSearchApiResponse.
     */
    public static void postBlogSearch(JSONObject requestBody, Callback listener, final Object responseTag) {
        HashMap<String, String> headers = BundleBuilder.mapOf("X-Lannovel-Client", "AndroidApp");
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = "https://api.marketplace.example/cnb/blog/search";
        builder.isQDP = true;
        builder.addHeaders(headers);
        builder.appendBasicHeaders = true;
        builder.tag = responseTag;
        builder.requestBuilder.contentType = "application/json";
        ToStringRequestBodyConverter requestBodyConverter = new ToStringRequestBodyConverter();
        LannovelRequest lannovelRequest = AnalyticsLogger.buildWithBody(builder.requestBuilder, requestBody.toString(), requestBodyConverter, builder);
        ViewInflater.enqueueGson(BlogSearchApiResponse.class, lannovelRequest, listener);
    }

    /**
     * The assured (certified) cars of a category in a city, for the assured block of the listing:
     * the answer (a JsonObject holding "ads") goes to the listener.
     */
    public static void getQAssuredAds(String categoryId, String cityId, Callback listener) {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        // The page size is fixed at 10. categoryId and cityId are appended unencoded, and there is
        // no "0" city rule here, so "0" is sent as is.
        builder.requestBuilder.url = "https://api.marketplace.example/cnb/assured/v1/ads?size=10&subCategoryId=" + categoryId + "&cityId=" + cityId;
        builder.isQDP = true;
        builder.tag = requestTag;
        builder.appendBasicHeaders = true;
        // Parsed only to a generic Gson JsonObject, so the caller must read the "ads" field
        // itself.
        ViewInflater.enqueueGson(com.google.gson.JsonObject.class, new LannovelRequest(builder), listener);
    }

    public static void getSimilarAdsByIds(Callback listener, final Object responseTag, String adIdStr) {
        // adIdStr is inserted unencoded, in whatever joined form the caller built. The result size
        // is fixed at 10.
        String url = "https://api.marketplace.example/mqdp/v1/ad/similarAdsByIds?size=10&adIds=" + adIdStr;

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = url;
        builder.isQDP = true;
        builder.tag = responseTag;
        builder.requestBuilder.contentType = "application/json";
        builder.appendBasicHeaders = true;
        LannovelRequest lannovelRequest = new LannovelRequest(builder);
        ViewInflater.enqueueGson(SimilarToShortlistResponse.class, lannovelRequest, listener);
    }

    /**
     * Populates some commonly used parameters
     */
    public static void putUserDetails(HashMap<String, Object> prams) {
        float app_version = LannovelApplication.appVersion;
        // Writes into the caller's map in place, so any existing value under these keys is
        // overwritten.
        prams.put("userId", UserUtils.getUserId());
        prams.put("emailId", LannovelApplication.userEmail);
        prams.put("name", UserUtils.getUserName());
        // The verified mobile is preferred and sent with isOtpVerified 1. If it is empty, the
        // plain mobile is sent with 0. If both are empty, neither mobile nor isOtpVerified is
        // added.
        String mobile = UserUtils.getVerifiedMobile();
        if (TextUtils.isEmpty(mobile)) {
            mobile = UserUtils.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                prams.put("mobile", mobile);
                prams.put("isOtpVerified", 0);
            }
        } else {
            prams.put("mobile", mobile);
            prams.put("isOtpVerified", 1);
        }
        // appVersion is a float, so it is stored boxed as a Float, not as a string.
        prams.put("appVersion", LannovelApplication.appVersion);
        prams.put("channel", "android");
    }

    public static void postMasterLead(HashMap<String, Object> jsonData, Callback listener, final Object responseTag) {
        HashMap<String, String> headers = AnalyticsLogger.mapOf("Content-Type", "application/json", "x-lannovel-client", "cars");

        // A UTM key absent from the returned map makes HashMap.get return null, so that field is
        // stored with a null value.
        HashMap<String, String> utmSourceParam = UTMUtils.getUtmParams();
        jsonData.put("utmSource", utmSourceParam.get("utm_source"));
        jsonData.put("utmMedium", utmSourceParam.get("utm_medium"));
        jsonData.put("utmCampaign", utmSourceParam.get("utm_campaign"));

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = "https://api.marketplace.example/cnb/lead/addMasterLead";
        builder.tag = requestTag;
        builder.isQDP = true;
        builder.addHeaders(headers);
        // Basic params are appended here, unlike in postTestDriveFormData, which leaves
        // appendBasicParams unset.
        builder.appendBasicParams = true;
        // This second tag assignment replaces the earlier one, so the request carries responseTag
        // and not requestTag.
        builder.tag = responseTag;
        builder.appendBasicHeaders = true;
        builder.requestBuilder.contentType = "application/json";

        String requestbodyStr = Utils.toJson(jsonData);
        ToStringRequestBodyConverter requestBodyConverter = new ToStringRequestBodyConverter();
        LannovelRequest lannovelRequest = AnalyticsLogger.buildWithBody(builder.requestBuilder, requestbodyStr, requestBodyConverter, builder);
        // Object.class means the reply is parsed only into a generic object; the caller gets no
        // typed model.
        ViewInflater.enqueueGson(Object.class, lannovelRequest, listener);
    }

    public static void postTestDriveFormData(HashMap<String, Object> requestParams, Callback listener, final Object responseTag) {
        HashMap<String, String> headers = AnalyticsLogger.mapOf("Content-Type", "application/json", "x-lannovel-client", "cars");
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = "https://api.marketplace.example/cnb/getTestDriveFormData";
        builder.tag = requestTag;
        builder.isQDP = true;
        builder.addHeaders(headers);
        builder.appendBasicHeaders = true;
        // As in postMasterLead, responseTag overrides the earlier requestTag assignment.
        builder.tag = responseTag;
        builder.requestBuilder.contentType = "application/json";

        String requestbodyStr = Utils.toJson(requestParams);
        ToStringRequestBodyConverter requestBodyConverter = new ToStringRequestBodyConverter();
        LannovelRequest lannovelRequest = AnalyticsLogger.buildWithBody(builder.requestBuilder, requestbodyStr, requestBodyConverter, builder);
        // The reply is parsed into TestDriveAPIResponse before reaching the callback.
        ViewInflater.enqueueGson(TestDriveAPIResponse.class, lannovelRequest, listener);
    }

    public static void addMasterLead(HashMap<String, Object> jsonData, Callback listener) {
        // Passes an empty string as responseTag, so this lead request is not grouped under
        // requestTag and cancelRequests does not touch it.
        postMasterLead(jsonData, listener, "");
    }

    public static LannovelRequest fetchRecentAds(String sellCategory, String cityId, final CarsRecentAdsResponseListener recentAdsResponseListener) {
        String url;
        // Same "0" rule as the trending calls: cityId is omitted for "0". adType=offer is always
        // sent.
        if (!cityId.equals("0")) {
            url = "https://api.marketplace.example/public/getRecentlyPostedAds?cityId=" + cityId + "&subCategory=" + sellCategory + "&adType=offer";
        } else {
            url = "https://api.marketplace.example/public/getRecentlyPostedAds?subCategory=" + sellCategory + "&adType=offer";
        }
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = url;
        builder.isQDP = true;
        builder.appendBasicHeaders = true;
        builder.tag = CNBRestHelper.requestTag;
        LannovelRequest lannovelRequest = new LannovelRequest(builder);
        lannovelRequest.execute(new FeedbackCallback(recentAdsResponseListener, 10), new GsonResponseBodyConverter<>(CNBRecentAdsResponse.class));
        return lannovelRequest;
    }

    /**
     * Fetches the car make attribute values of new cars
     */
    public static void fetchCarMakeValues(NewCarsPopularResponseListener listener) {
        // The query carries responseKey=car_make, added through appendQueryParams. No tag is set,
        // so cancelRequests does not cover this call.
        HashMap<String, String> params = BundleBuilder.mapOf("responseKey", "car_make");
        HashMap<String, String> headers = BundleBuilder.mapOf("X-Lannovel-Client", "AndroidApp");
        LannovelRequest.Builder lannovelRequestBuilder = new LannovelRequest.Builder();
        lannovelRequestBuilder.requestBuilder.method = Method.GET;
        String url = Utils.appendQueryParams("https://api.marketplace.example/cnb/newcars/getAttributeValues", params);
        lannovelRequestBuilder.requestBuilder.url = url;
        lannovelRequestBuilder.isQDP = true;
        lannovelRequestBuilder.addHeaders(headers);
        lannovelRequestBuilder.appendBasicHeaders = true;
        LannovelRequest lannovelRequest = new LannovelRequest(lannovelRequestBuilder);
        lannovelRequest.execute(new FeedbackCallback(listener, 13), new GsonResponseBodyConverter<>(NewCarsAttributeValueResponse.class));
    }


    public static void getCompareFilters(HashMap<String, ?> prams, Callback listener) {
        // Add custom headers
        HashMap<String, String> headers = BundleBuilder.mapOf("X-Lannovel-Client", "AndroidApp");

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        // Every entry in the caller's map becomes a query parameter. No tag is set, so this
        // request cannot be cancelled through requestTag.
        builder.requestBuilder.url = Utils.appendQueryParams("https://api.marketplace.example/cnb/newcars/v1/filters", prams);
        builder.isQDP = true;
        builder.addHeaders(headers);
        builder.appendBasicHeaders = true;
        LannovelRequest lannovelRequest = new LannovelRequest(builder);
        ViewInflater.enqueueGson(CompareFilterResponse.class, lannovelRequest, listener);
    }

    public static void earnWalletCredits(final String productContext, CarsVAPCTASection.EarnViaCallBack callBack) {
        HashMap<String, String> headers = BundleBuilder.mapOf("X-LANNOVEL-CLIENT", "cars");

        // The body wraps exactly one ProductContextReq, with category id fixed at 60 and the
        // caller's productContext, inside a one-element list.
        EarnViaResponseParameterReq requestParamterBean = new EarnViaResponseParameterReq();
        ArrayList<ProductContextReq> productContextBeans = new ArrayList<>();
        ProductContextReq productContextBean = new ProductContextReq();
        productContextBean.setCategoryId(60);
        productContextBean.setProductContext(productContext);

        productContextBeans.add(productContextBean);
        requestParamterBean.setProductContextReqs(productContextBeans);
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = "https://api.marketplace.example/quikrwallet/v1/transactional/earn";
        builder.tag = requestTag;
        builder.isQDP = true;
        builder.addHeaders(headers);
        builder.appendBasicHeaders = true;
        builder.requestBuilder.contentType = "application/json";

        // The request bean is serialised with Utils.toJson into the string body that buildWithBody
        // expects.
        String body = Utils.toJson(requestParamterBean);
        ToStringRequestBodyConverter requestBodyConverter = new ToStringRequestBodyConverter();

        LannovelRequest lannovelRequest = AnalyticsLogger.buildWithBody(builder.requestBuilder, body, requestBodyConverter, builder);
        // EarnViaResponseHandler gets the same productContext that was sent, along with the
        // callback, and receives the reply parsed into EarnViaResponseObject.
        lannovelRequest.execute(new EarnViaResponseHandler(productContext , callBack), new GsonResponseBodyConverter<>(EarnViaResponseObject.class));
    }
}
