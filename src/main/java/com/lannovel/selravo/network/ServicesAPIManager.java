/*
 * Static helpers that build request objects and parameter payloads for the services and booking
 * endpoints. Request factories fill a LannovelRequest.Builder (method, URL, default headers and
 * params, optional body) and turn it into a LannovelRequest. The build methods read a
 * BookNowSession and return a map or JSON string for a caller to send. Each booking payload is
 * tagged with an APIConstants.BOOKING_STEP value. They dereference session fields such as
 * bookingDetails and consumerDetails without null checks, so the session must already hold the
 * data each step needs.
 */
package com.lannovel.selravo.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.android.analytics.AnalyticsManager;
import com.lannovel.android.analytics.SessionManager;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.constant.AppUrls;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.booknow.APIConstants;
import com.lannovel.selravo.booknow.controller.BookNowSession;
import com.lannovel.selravo.booknow.model.ConfigQuestionCategories;
import com.lannovel.selravo.booknow.model.ConfigQuestionRequest;
import com.lannovel.selravo.booknow.model.ConfigureQuestionModel;
import com.lannovel.android.selravo.ul.models.local.ConsumerDetails;
import com.lannovel.selravo.booknow.model.SubCategories;
import com.lannovel.selravo.booknow.model.TaskDetails;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.instaconnect.helpers.GsonHelper;
import com.lannovel.translate.TranslateConfig;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServicesAPIManager {

    /**
     * Builds a POST to the campaign data endpoint. The map is turned into a JSON string by
     * Utils.toJsonString, and that string is handed with a ToStringRequestBodyConverter and both
     * builders to CommonHelpers.buildWithBody.
     */
    public static LannovelRequest createCampaignDataRequest(HashMap mapString) {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        String baseUrl = AppUrls.baseUrl;
        builder.requestBuilder.url = "https://api.marketplace.example/services/v1/campaignData";
        builder.useDefaultHeaders = true;
        builder.useDefaultParams = true;
        builder.requestBuilder.contentType = "application/json";
        String body = Utils.toJsonString(mapString);
        ToStringRequestBodyConverter converter = new ToStringRequestBodyConverter<>();
        return CommonHelpers.buildWithBody(builder.requestBuilder, body, converter, builder);
    }

    /**
     * Builds the ADDING_TASKS body as a JSON string: bookingId as text, the step value, and a
     * tasks array with one entry for each task whose selected count is above zero. Top-level task
     * details come first, then each sub-category's tasks. Example: top-level counts 2 and 0 plus
     * one sub-category task with count 1 give a two-entry array, with the top-level task first.
     */
    public static String buildBookingTasksJson(BookNowSession currentSessionData) {
        JSONObject requestObject = new JSONObject();

        try {
            requestObject.put("bookingId", String.valueOf(currentSessionData.bookingDetails.getBookingId()));
            requestObject.put("bookingStep", APIConstants.BOOKING_STEP.ADDING_TASKS.getValue());
            JSONArray tasksList = new JSONArray();
            // With no categoriesAndTask the body still carries bookingId and an empty tasks
            // array.
            if (currentSessionData.categoriesAndTask != null) {
                // Needs categoriesAndTask.getData() and each sub-category's task list to be
                // non-null; only the two outer lists are null-checked.
                if (currentSessionData.categoriesAndTask.getData().getTaskDetails() != null) {
                    for (TaskDetails taskDetail : currentSessionData.categoriesAndTask.getData().getTaskDetails()) {
                        // A count of zero or less means the task was not chosen, so it is left out
                        // of the array.
                        if (taskDetail.getSelectedCount() > 0) {
                            tasksList.put(buildTaskJson(taskDetail, currentSessionData));
                        }
                    }
                }
                if (currentSessionData.categoriesAndTask.getData().getSubCategories() != null) {
                    for (SubCategories subCategory : currentSessionData.categoriesAndTask.getData().getSubCategories()) {
                        for (TaskDetails taskDetail : subCategory.getTaskDetails()) {
                            if (taskDetail.getSelectedCount() > 0) {
                                tasksList.put(buildTaskJson(taskDetail, currentSessionData));
                            }
                        }
                    }

                }
            }

            // tasks is added last, so if any put or buildTaskJson above throws JSONException, the
            // catch swallows it and the returned string has only the keys already put.
            requestObject.put("tasks", tasksList);
        } catch (final JSONException ignored) {
        }

        return requestObject.toString();
    }

    /**
     * Returns a raw HashMap for the INITIAL_BOOKING step, filled from the session's consumer
     * details, locality and book-now model. consumerDetails and locality must be non-null.
     */
    public static HashMap buildInitialBookingParams(BookNowSession sessionData) {
        HashMap initialBookingParams = new HashMap<>();
        initialBookingParams.put("bookingStep", APIConstants.BOOKING_STEP.INITIAL_BOOKING.getValue());
        initialBookingParams.put("servicingCityId", sessionData.startTimestamp);
        ConsumerDetails consumerDetails = sessionData.consumerDetails;
        initialBookingParams.put("consumerEmail", consumerDetails.getConsumerEmail());
        initialBookingParams.put("consumerName", consumerDetails.getConsumerName());
        initialBookingParams.put("servicingLocalityId", sessionData.locality.id);
        initialBookingParams.put("mobileNumber", consumerDetails.getMobileNumber());
        // The category id is sent as a string, while the locality id is put with its own type.
        initialBookingParams.put("servicingCatId", String.valueOf(sessionData.bookNowModel.getHelperCatId()));

        // The campaign, medium and source keys are added only when the analytics session manager
        // exists. Their values come from SessionManager.SourceType.APPLICATION, not from that
        // instance.
        if (AnalyticsManager.getInstance(LannovelApplication.context).sessionManager != null) {
            initialBookingParams.put("campaign", SessionManager.SourceType.APPLICATION.getValue("utm_campaign"));
            initialBookingParams.put("medium", SessionManager.SourceType.APPLICATION.getValue("utm_medium"));
            initialBookingParams.put("source", SessionManager.SourceType.APPLICATION.getValue("utm_source"));
        }
        // channel and captureSource are fixed values for this flow.
        initialBookingParams.put("channel", "android");
        initialBookingParams.put("captureSource", "Book Now");
        return initialBookingParams;
    }

    /**
     * Builds the user capture map: current city id, optional name and email, a Unix timestamp in
     * seconds, mobile number, UTM fields, channel, the given capture source and the device's first
     * non-loopback IP address. Example: at 12345678 ms the timestamp string is "12345".
     */
    public static HashMap buildUserParams(Context mContext, String mobile, String name, String email, String captureSource) {
        HashMap userData = new HashMap<>();
        userData.put("babelCityId", LannovelApplication.cityProvider.getCurrentCityId(mContext));
        // A null or empty name or email is left out of the map rather than sent blank.
        if (!TextUtils.isEmpty(name)) {
            userData.put("userName", name);
        }
        if (!TextUtils.isEmpty(email)) {
            userData.put("userEmail", email);
        }
        // Integer division drops the milliseconds, and concatenating with an empty string turns
        // the long into text.
        userData.put("timeStampTime", (System.currentTimeMillis() / 1000) + "");
        userData.put("mobileNumber", mobile);

        // userContent takes the campaign value, while source and medium map to their matching
        // keys.
        if (AnalyticsManager.getInstance(mContext).sessionManager != null) {
            userData.put("userSource", SessionManager.SourceType.APPLICATION.getValue("utm_source"));
            userData.put("userMedium", SessionManager.SourceType.APPLICATION.getValue("utm_medium"));
            userData.put("userContent", SessionManager.SourceType.APPLICATION.getValue("utm_campaign"));
        }
        // The key is always present, because HashMap stores the null value.
        userData.put("utmKw", null);
        userData.put("channel", "android");
        userData.put("captureSource", captureSource);
        // Stays null when no non-loopback address exists or the lookup fails, and that null is
        // still put under userIpAddress.
        String ipAddress = null;
        Pattern ip4096address = Utils.ipAddressPattern;
        try {
            // getNetworkInterfaces may return null or throw. Either way the broad catch ends the
            // scan and leaves ipAddress null.
            Enumeration<NetworkInterface> intf = NetworkInterface.getNetworkInterfaces();
            // first non-loopback address of any interface
            interfaces:
            while (intf.hasMoreElements()) {
                NetworkInterface intf_contents = intf.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf_contents.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // The address may be IPv4 or IPv6. The first non-loopback one in enumeration
                    // order wins.
                    if (!inetAddress.isLoopbackAddress()) {
                        ipAddress = inetAddress.getHostAddress().toString();
                        // The labelled break leaves both loops at once.
                        break interfaces;
                    }
                }
            }
        } catch (Exception ignored) {

        }
        userData.put("userIpAddress", ipAddress);
        return userData;
    }

    /**
     * Builds the ADDRESS_CONFIRMATION map: booking id, step, address, service date and slot times.
     * When the task configuration response has questions, it also adds a ConfigQuestionRequest
     * that groups questions by id type.
     */
    public static HashMap buildAddressConfirmationParams(BookNowSession sessionData) {
        HashMap addressConfirmationParams = new HashMap<>();
        addressConfirmationParams.put("bookingId", sessionData.bookingDetails.getBookingId());
        addressConfirmationParams.put("bookingStep", APIConstants.BOOKING_STEP.ADDRESS_CONFIRMATION.getValue());
        String sessionId = sessionData.sessionId;
        // sessionId is sent under consumerTaskDescription, and only when it is non-null.
        if (sessionId != null) {
            addressConfirmationParams.put("consumerTaskDescription", sessionId);
        }
        addressConfirmationParams.put("address", String.valueOf(sessionData.consumerDetails.getAddress()));
        addressConfirmationParams.put("serviceDate", sessionData.selectedDate.getDate());
        addressConfirmationParams.put("slotStartTime", sessionData.selectedTime.getSlotStartTime());
        addressConfirmationParams.put("slotEndTime", sessionData.selectedTime.getSlotEndTime());

        ConfigQuestionRequest configureQuestionRequest = null;
        // The question request is created only when questions exist. Otherwise
        // configureQuestionRequest stays null and the questions key is never added.
        if (sessionData.taskConfigurationResponse != null &&
                sessionData.taskConfigurationResponse.getData() != null &&
                sessionData.taskConfigurationResponse.getData().getQuestions() != null &&
                sessionData.taskConfigurationResponse.getData().getQuestions().size() > 0) {
            configureQuestionRequest = new ConfigQuestionRequest();

            ArrayList<ConfigureQuestionModel> questionModels = sessionData.taskConfigurationResponse.getData().getQuestions();
            if (questionModels != null && questionModels.size() > 0) {
                for (ConfigureQuestionModel questionModel : questionModels) {
                    // collectConfigDetails builds this question's list with a null second
                    // argument. A question that yields an empty list adds no category entry.
                    ArrayList configureQuestionList = BookNowSession.collectConfigDetails(questionModel, null);
                    ConfigQuestionCategories configQuestionCategories = null;
                    if (questionModel != null && !(configureQuestionList.size() == 0)) {
                        configQuestionCategories = new ConfigQuestionCategories();
                        configQuestionCategories.setQuestions(configureQuestionList);
                        // The parent category id is cast to int for setId.
                        configQuestionCategories.setId((int) questionModel.getQuestionParentCatId());
                    }

                    // Each built category goes into one list chosen by its id type: sub-category,
                    // category or task. An empty id type, or one matching none of the three, drops
                    // it.
                    if (configQuestionCategories != null && !TextUtils.isEmpty(questionModel.getIdType())) {
                        if (questionModel.getIdType().equals(ServicesHelper.ConfigureQuestionType.SUB_CATEGORY.getValue())) {
                            configureQuestionRequest.getSubCategoryQuestions().add(configQuestionCategories);
                        } else if (questionModel.getIdType().equals(ServicesHelper.ConfigureQuestionType.CATEGORY.getValue())) {
                            configureQuestionRequest.getCategoryQuestions().add(configQuestionCategories);
                        } else if (questionModel.getIdType().equals(ServicesHelper.ConfigureQuestionType.TASK.getValue())) {
                            configureQuestionRequest.getTaskQuestions().add(configQuestionCategories);
                        }
                    }
                }
            }
            GsonHelper.gson.toJson(configureQuestionRequest);

        }

        if (configureQuestionRequest != null) {
            GsonHelper.gson.toJson(configureQuestionRequest);
            // The ConfigQuestionRequest object itself, not a JSON string, is stored under
            // questions.
            addressConfirmationParams.put("questions", configureQuestionRequest);
        }

        Objects.toString(configureQuestionRequest);
        return addressConfirmationParams;
    }

    /**
     * Builds a GET for the v2 categories list. Utils.buildUrl adds the city id, a langCode of "en"
     * and the consumer version to the URL as query parameters.
     */
    public static LannovelRequest createCategoriesRequest() {
        HashMap param = new HashMap<>();
        param.put("babelCityId", String.valueOf(UserUtils.getCityId()));
        String languageCode = TranslateConfig.languageCode;
        param.put("langCode", "en");
        param.put("consumerVersion", String.valueOf(562));
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.buildUrl("https://api.marketplace.example".concat("/services/v2/categories"), param);
        builder.useDefaultParams = true;
        builder.useDefaultHeaders = true;
        return new LannovelRequest(builder);
    }

    /**
     * Builds a GET for connect options by city id and consumer version. It calls clearCachedData
     * before building, so every call to this factory clears that cache as a side effect.
     */
    public static LannovelRequest createConnectOptionsRequest() {
        HashMap connectOptionRequestParams = new HashMap<>();
        connectOptionRequestParams.put("city", String.valueOf(UserUtils.getCityId()));
        connectOptionRequestParams.put("consumerVersion", String.valueOf(562));
        com.lannovel.selravo.utils.Utils.clearCachedData();
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        String baseUrl = AppUrls.baseUrl;
        builder.requestBuilder.url = Utils.buildUrl("https://api.marketplace.example/services/v1/subCategory/connect/options", connectOptionRequestParams);
        builder.useDefaultHeaders = true;
        builder.useDefaultParams = true;
        return new LannovelRequest(builder);
    }

    /**
     * Converts one selected task to JSON: rate card id, task id, category id, the selected count
     * as numberOfUnits, and the booking id as text. JSONException goes to the caller, which in
     * buildBookingTasksJson is caught. getRateCardDetails() must be non-null.
     */
    public static JSONObject buildTaskJson(TaskDetails taskDetail, BookNowSession session) throws JSONException {
        JSONObject taskJson = new JSONObject();
        taskJson.put("rateCardId", taskDetail.getRateCardDetails().getId());
        taskJson.put("taskId", taskDetail.getId());
        taskJson.put("categoryId", taskDetail.getCategoryId());
        taskJson.put("numberOfUnits", taskDetail.getSelectedCount());
        taskJson.put("bookingId", String.valueOf(session.bookingDetails.getBookingId()));
        return taskJson;
    }

    /**
     * Builds a PUT to the booking update-step endpoint with a JSON body of bookingId and the given
     * step's value. It adds APIHelper.getHeaders() besides asking for the default headers.
     */
    public static LannovelRequest createUpdateStepRequest(BookNowSession sessionData, APIConstants.BOOKING_STEP step) {
        JsonObject requestParams = new JsonObject();
        // bookingId is added as returned, not wrapped in String.valueOf as in the tasks JSON.
        requestParams.addProperty("bookingId", sessionData.bookingDetails.getBookingId());
        requestParams.addProperty("currentStep", step.getValue());
        LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();
        requestBuilder.requestBuilder.method = Method.PUT;
        requestBuilder.requestBuilder.url = "https://api.marketplace.example".concat("/services/v1/booking/updateStep");
        requestBuilder.useDefaultHeaders = true;
        requestBuilder.addHeaders(APIHelper.getHeaders());
        requestBuilder.useDefaultParams = true;
        requestBuilder.requestBuilder.contentType = "application/json";
        // GsonRequestBodyConverter serializes the JsonObject to match the application/json content
        // type set above.
        requestBuilder.requestBuilder.setBody(requestParams, new GsonRequestBodyConverter<>());
        return new LannovelRequest(requestBuilder);
    }
}
