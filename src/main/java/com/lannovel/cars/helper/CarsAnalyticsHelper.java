package com.lannovel.cars.helper;

import android.content.Context;
import android.os.Bundle;

import com.lannovel.LannovelApplication;
import com.lannovel.analytics.AnalyticsHelper;
import com.lannovel.android.analytics.AnalyticsManager;
import com.lannovel.android.analytics.Event;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.models.SNBAdModel;

import java.util.Iterator;

/**
 * This is an analytics helper for cars vertical.
 */
public class CarsAnalyticsHelper {


    /**
     * Function to track a new analytics event. The bundle values are set as global params
     * for the duration of the event and removed afterwards.
     */
    public static void trackEvent(Bundle bundle, String eventName) {
        // Bundle values must be Strings: getString yields null for any other type, and null is
        // then put as the param value.
        Iterator<String> it = bundle.keySet().iterator();

        Context context = LannovelApplication.context;
        while (it.hasNext()) {
            String key = it.next();
            // Global params are attached to every tracked event, so each bundle entry travels with
            // this one event.
            AnalyticsManager.getInstance(context).globalParams.put(key, bundle.getString(key));
        }
        AnalyticsManager.getInstance(LannovelApplication.context).trackEvent(Event.builder(eventName).build(), AnalyticsHelper.Providers.LANNOVEL.name());
        // Every bundle key is removed after tracking. A global param that already had one of these
        // keys is removed too, not restored.
        it = bundle.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            AnalyticsManager.getInstance(context).globalParams.remove(key);
        }
    }


    /**
     * This method is used to construct a bundle required for ad attributes
     */
    public static Bundle buildAdBundle(GetAdModel.GetAd getAd) {
        // Keys match those in buildSnbAdBundle so both ad models report the same params.
        // Metacategory, subcategory and city must all be non-null.
        Bundle bundle = new Bundle();
        bundle.putString("ad_id", getAd.getId());
        bundle.putString("cat_id", getAd.getMetacategory().getGid());
        bundle.putString("cat_name", getAd.getMetacategory().getName());
        bundle.putString("subcat_id", getAd.getSubcategory().getGid());
        bundle.putString("subcat_name", getAd.getSubcategory().getName());
        bundle.putString("city_id", getAd.getCity().id);
        bundle.putString("city_name", getAd.getCity().name);
        return bundle;
    }


    /**
     * This method is used to construct a bundle required for SNBAd attributes
     */
    public static Bundle buildSnbAdBundle(SNBAdModel adModel) {
        // Same keys as buildAdBundle, so events from list and detail ads line up.
        Bundle bundle = new Bundle();
        bundle.putString("ad_id", adModel.getId());
        bundle.putString("cat_id", adModel.getMetacategory().getGid());
        bundle.putString("cat_name", adModel.getMetacategory().getName());
        bundle.putString("subcat_id", adModel.getSubcategory().getGid());
        bundle.putString("subcat_name", adModel.getSubcategory().getName());
        bundle.putString("city_id", adModel.getCity().id);
        bundle.putString("city_name", adModel.getCity().name);
        return bundle;
    }

}
