/*
 * Runs the unsubscribe flow for one alert. onClick stores the tapped row's AlertData, shows a
 * progress dialog and requests the list of unsubscribe reasons. showReasonDialog opens a reason
 * picker with target request code 183. onActivityResult reads the chosen reason back and posts the
 * delete. Each request is tagged with the activity, so onDestroy cancels any that are still
 * pending.
 */
package com.lannovel.ui.myalerts;

import callbacks.GoodsAttributeCallback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.models.myalerts.MyAlertsResponse;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.myads.AdListFragment;
import com.lannovel.ui.myads.UseCaseHandler;

import alerts.UnsubscribeResponseCallback;

import java.util.ArrayList;

public class UnsubscribeUseCaseHandler implements UseCaseHandler
{
    public FragmentActivity activity;
    public MyAlertsAdListViewManager adListViewManager;
    /**
     * Set by onClick and read by onActivityResult, so unsubscribe acts on the last alert tapped
     * before the reason dialog returned.
     */
    public MyAlertsResponse.AlertData selectedAlert;
    public AdListFragment fragment;


    /**
     * Sends a JSON POST carrying the alert id, reason text and reason id. The raw reply is passed
     * as a string to UnsubscribeResponseCallback together with the alert.
     */
    public final void unsubscribe(MyAlertsResponse.AlertData alertData, String reason, String reasonId)
    {
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("alertId",alertData.getId());
        jsonObject.addProperty("unSubscribeReason",reason);
        jsonObject.addProperty("unSubScribeReasonId",reasonId);


        String url="https://api.lannovel.com/mqdp/v1/deleteAlert";

        LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();
        requestBuilder.request.method = Method.POST;
        // Tagging with the activity makes this request one of those that onDestroy cancels.
        requestBuilder.tag = activity;
        requestBuilder.request.url = url;
        requestBuilder.request.contentType = "application/json";
        requestBuilder.request.setBody(jsonObject, new GsonRequestBodyConverter<>());
        requestBuilder.addDefaultHeaders = true;
        requestBuilder.addDefaultParams = true;

        LannovelRequest request = new LannovelRequest(requestBuilder);
        request.execute(new UnsubscribeResponseCallback(this, alertData),
                new ToStringResponseBodyConverter());

    }

    /**
     * The two lists go into the dialog's arguments under fixed keys. The dialog reports back
     * through the target fragment with request code 183.
     */
    public final void showReasonDialog(ArrayList<String> listOfReasons,ArrayList<String> listOfReasons_ids)
    {
        AskUnSubscribeReasonDialogFragment dialogFragment = new AskUnSubscribeReasonDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list_of_reasons", listOfReasons);
        bundle.putStringArrayList("list_of_reson_ids", listOfReasons_ids);
        dialogFragment.setArguments(bundle);
        // This 183 must match the check in onActivityResult, or the chosen reason is never acted
        // on.
        dialogFragment.setTargetFragment(fragment, 183);
        try
        {
            // Any exception from show, for example after the activity's state has been saved, is
            // printed and the dialog is not shown.
            dialogFragment.show(activity.getSupportFragmentManager(), "reason_fetcher_dialog");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A cancelled dialog or any other request code does nothing. With RESULT_OK, data must be
        // non-null, because its extras are read directly.
        if(requestCode==183 && resultCode== Activity.RESULT_OK)
        {
            String reason = data.getStringExtra("user_unsubscription_reason");
            String reason_id = data.getStringExtra("user_unsubscription_reason_id");
            unsubscribe(selectedAlert, reason, reason_id);

        }

    }

    @Override
    public final void onDestroy()
    {
        // Cancels by the activity tag, which covers both the reason-list request and the delete
        // request.
        LannovelNetwork.getInstance().cancelRequests(activity);
    }

    @Override
    public final void onPause(){}

    @Override
    public final void onEvent(String eventName) {}

    @Override
    public final void onResume() {}


    @Override
    public final void onClick(View view)
    {
        GATracker.trackEvent("lannovel", "lannovel_alert", "_unsubscribe_initiate");
        GATracker.trackScreen("alert_unsubscribe_popup");

        // The clicked view's tag must be the row's AlertData, or this cast throws.
        selectedAlert = (MyAlertsResponse.AlertData) view.getTag();
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.show();

        String url="https://api.lannovel.com/alert/getAlertUnsubscribeReasonList";
        LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();
        requestBuilder.request.method = Method.GET;
        requestBuilder.tag = activity;
        requestBuilder.request.url = url;
        requestBuilder.request.contentType = "application/json";
        requestBuilder.addDefaultParams = true;
        requestBuilder.addDefaultHeaders = true;

        LannovelRequest request = new LannovelRequest(requestBuilder);
        // The progress dialog goes to the callback, so it is left to that callback to dismiss it.
        request.execute(new GoodsAttributeCallback(8, this, progressDialog, false),
                new ToStringResponseBodyConverter());
    }
}
