/*
 * Before showing a car ad's overflow menu, queries its inspection tracking status using the ad id
 * and the stored user and dealer emails, with a loader shown while waiting. The inspection item is
 * made visible only when the response has a TrackingStatus object without a "status" field. When a
 * status is present, failure or otherwise, the item is left unchanged. The popup is shown once the
 * response arrives, even when the JSON cannot be parsed.
 */
package com.lannovel.ui.myads;

import android.app.Activity;
import android.view.View;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.lannovel.LannovelApplication;
import com.lannovel.cars.carsinspectionstatus.InpectStatusListener;
import com.lannovel.cars.carsinspectionstatus.InspectStatusNetUtils;
import com.lannovel.models.myads.MyAdsResponse.MyAdsApplication.Ad;
import com.lannovel.old.utils.SharedPreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles cars use cases
 */
public class CarsMyAdsMenuHelper extends BaseMyAdsMenuHelper
{
    public CarsMyAdsMenuHelper(Activity activity, View anchor, UseCaseHandlerFactory factory)
    {
        super(activity,anchor, factory);
    }

    @Override
    public void overFlowMenuClicked(final View anchor)
    {
        // The anchor must carry the Ad as its tag. The same ad is passed to the status call and to
        // the popup.
        final Ad ad = (Ad) anchor.getTag();

        // Runs before the request, so the popup is set up before the callback can change its
        // items.
        initPopup(anchor);

        // Both emails default to an empty string when not stored, and are sent as read.
        String userEamilId = SharedPreferenceManager.getString(LannovelApplication.context, "email", "");
        String dealerEmailId = SharedPreferenceManager.getString(LannovelApplication.context, "demail", "");

        InspectStatusNetUtils.InspectionStatusCall(ad.id, userEamilId, dealerEmailId ,new InpectStatusListener()
        {
            @Override
            public void onInpectStatusResponse(String response)
            {

                try
                {
                    JSONObject jsonObject = JSONObjectInstrumentation.init(response);
                    // The popup is shown and the loader hidden after this branch, whether or not
                    // the response has "GetTrackingStatusResponse".
                    if (jsonObject.has("GetTrackingStatusResponse"))
                    {
                        JSONObject trackingJsonObj = jsonObject.getJSONObject("GetTrackingStatusResponse");
                        if (trackingJsonObj.has("TrackingStatus"))
                        {
                            JSONObject tstatus = trackingJsonObj.getJSONObject("TrackingStatus");
                            JSONObject results = tstatus;


                            // Traces: {"TrackingStatus":{}} enables the item, {"status":"failure"}
                            // leaves it hidden, and {"status":"ok"} also leaves it untouched.
                            if (results.has("status"))
                            {
                                String status = results.getString("status");
                                if(status.equalsIgnoreCase("failure"))
                                {
                               /*status is failure, so the inspection menu option stays hidden*/
                                }
                            }
                            else
                            {
                              /*no status in the response, so enable inspection option*/
                                enableInspectionItem(ad);
                            }
                        }
                    }

                    // On a successful parse the loader is hidden and the popup shown only while
                    // the activity is still set.
                    if(activity != null)
                    {
                        activity.hideLoader();
                        showPopupMenu(anchor,ad);
                    }
                }
                catch (JSONException e)
                {
                    // A parse failure still ends the wait and shows the popup, only without the
                    // inspection item being enabled.
                    e.printStackTrace();
                    activity.hideLoader();
                    showPopupMenu(anchor,ad);
                }
            }
        });
        // Shown after the request is issued. Both callback paths hide the loader again.
        activity.showLoader();
    }

    /**
     * Tags the item with the ad so the inspection handler can read it from the clicked view. The
     * click is delegated to the factory's INSPECTION handler, looked up at click time.
     */
    private void enableInspectionItem(final Ad ad)
    {
        txtGetInspectionStatus.setTag(ad);
        txtGetInspectionStatus.setVisibility(View.VISIBLE);
        txtGetInspectionStatus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                useCaseHandlerFactory.createHandler(AdsListFactory.UseCaseTAG.INSPECTION).onClick(v);
            }
        });
    }
}
