/*
 * Background WorkManager job that registers the device with a remote endpoint. doWork first sends
 * a tracking event for the attempt, then a success or fail event based only on whether a
 * registration id is stored in shared preferences. It gathers the device model, Firebase instance
 * id, network operator name, SDK level, advertising id and any saved install referrer into a map.
 * The map goes out as a JSON POST with default and auth headers, and the response is converted to
 * a string. Any exception records the advertising id as not sent and is tracked with its message.
 */
package com.lannovel.old.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;

import java.util.HashMap;

public class AdvertisingIdWorker extends Worker {
    public AdvertisingIdWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        LannovelApplication lannovelApplication = LannovelApplication.instance;
        GATracker.trackEvent("", "app_device_register", "_attempt");
        final String regId = SharedPreferenceManager.getString(LannovelApplication.context, "reg_id", null);
        // The success and fail labels reflect only whether reg_id is non-empty, and they are sent
        // before any request is made; regId may still be null and is put into the map as is.
        if (!TextUtils.isEmpty(regId)) {
            GATracker.trackEvent("", "app_device_register", "_attempt_success");
        } else {
            GATracker.trackEvent("", "app_device_register", "_attempt_fail");
        }

        try {
            HashMap<String, String> mQPostParms;
            TelephonyManager telephonyManager = (TelephonyManager) lannovelApplication.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceMobile = Build.MODEL;
            String deviceUniqueId = FirebaseInstanceId.getInstance().getId();
            String carrierName = telephonyManager.getNetworkOperatorName();
            String osVersion = String.valueOf(Build.VERSION.SDK_INT);
            final String gadID = Utils.getAdvertisingId();
            String installReferrer = SharedPreferenceManager.getString(lannovelApplication,
                    "app_download_referrer_key", "");

            mQPostParms = new HashMap<>();
            // imei is always sent as an empty string, while every other value comes from the
            // device or from preferences.
            mQPostParms.put("imei", "");
            mQPostParms.put("deviceUId", deviceUniqueId);
            mQPostParms.put("regId", regId);
            mQPostParms.put("osVersion", osVersion);
            mQPostParms.put("model", deviceMobile);
            mQPostParms.put("operator", carrierName);
            mQPostParms.put("advertisingId", gadID);

            // The install_referrer key is present only when a non-empty referrer was saved under
            // app_download_referrer_key.
            if (!TextUtils.isEmpty(installReferrer)) {
                mQPostParms.put("install_referrer", installReferrer);
            }
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = Method.POST;
            requestBuilder.url = "https://api.classifieds.example/mqdp/v1/device/register";
            builder.addDefaultHeaders = true;
            requestBuilder.contentType = "application/json";
            GsonRequestBodyConverter requestBodyConverter = new GsonRequestBodyConverter<>();
            builder.requestBuilder.setBody(mQPostParms, requestBodyConverter);
            builder.addAuthHeaders = true;

            new LannovelRequest(builder).execute(new ContainerClickListener(lannovelApplication),
                    new ToStringResponseBodyConverter());
        } catch (Exception e) {
            // On any exception the flag is_advertising_id_send in google_ad_preferences is set to
            // false, and this method never sets it to true.
            SharedPreferenceManager.putBoolean(LannovelApplication.context, "google_ad_preferences",
                    "is_advertising_id_send", false);
            GATracker.trackEvent("","app_device_register", "_attempt_exception_" + e.getMessage());
        }
        // Success is returned even after an exception, so WorkManager will not retry this work
        // based on this result.
        return ListenableWorker.Result.success();
    }
}
