/*
 * Background worker that sends the saved reg_id preference to a server in a JSON PUT, and a
 * scheduler that runs it once a day through WorkManager. scheduleRegIdUpdate enqueues a unique
 * periodic request named after the class, and WorkManager later calls doWork off the main thread.
 * doWork reads the id from SharedPreferenceManager, wraps it as a regId JSON property, builds a
 * LannovelRequest and hands it to execute with a Gson converter for the JsonObject reply.
 */
package com.lannovel.fcm

import android.content.Context

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl

import com.google.gson.JsonObject
import com.lannovel.LannovelApplication
import com.lannovel.android.api.LannovelRequest
import com.lannovel.android.network.Callback
import com.lannovel.android.network.Method
import com.lannovel.android.network.NetworkException
import com.lannovel.android.network.Response
import com.lannovel.android.network.converter.GsonResponseBodyConverter
import com.lannovel.old.utils.SharedPreferenceManager

import java.util.concurrent.TimeUnit

open class UpdateRegIdWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {
        @JvmStatic
        fun scheduleRegIdUpdate(worker: UpdateRegIdWorker) {
            // One-day period; the tag lets every such request be found or cancelled by the class
            // simple name.
            val workRequest: PeriodicWorkRequest = PeriodicWorkRequest.Builder(UpdateRegIdWorker::class.java, 1, TimeUnit.DAYS)
                .addTag(UpdateRegIdWorker::class.java.simpleName)
                .build()

            // REPLACE cancels any request already queued under the same unique name, so repeated
            // calls leave a single schedule whose period restarts from this call.
            WorkManagerImpl
                    .getInstance(LannovelApplication.context).enqueueUniquePeriodicWork(
                            UpdateRegIdWorker::class.java.simpleName,
                                    ExistingPeriodicWorkPolicy.REPLACE,
                                    workRequest)
        }
    }

    final override fun doWork(): Result {
        val updateRegIdUrl = "https://api.classifieds.example/mqdp/v1/updateRegId"
        // Null when no reg_id has been saved; addProperty then stores a JSON null for regId.
        val regId = SharedPreferenceManager.getString(LannovelApplication.context, "reg_id", null)
        val jsonObject = JsonObject()
        jsonObject.addProperty("regId", regId)
        val updateRegIdRequest = LannovelRequest.Builder()
                .setMethod(Method.PUT)
                .setUrl(updateRegIdUrl)
                .setBody(jsonObject.toString().toByteArray())
                .setContentType("application/json")
                .setRetryOnAuthFailure(true)
                .injectBootstrapTokenIfLoggedIn()
                .build()

        updateRegIdRequest.execute(object : Callback<JsonObject> {
            override fun onSuccess(response: Response<JsonObject>?) {
            }

            override fun onError(exception: NetworkException?) {
            }
        }, GsonResponseBodyConverter(JsonObject::class.java))
        return Result.success()
    }
}
