/*
 * Fills the Locality attribute's values on a worker thread: load drops any values the server sent
 * and submits a LocalityLoadTask to the shared thread pool, passing it the LocalityCallback and
 * the caller's callback. populateValues builds the value list from plain locality strings.
 */
package com.lannovel.ui.filterv2.base;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.api.GenericCallback;
import com.lannovel.homepage.helper.LannovelThreadPools;
import com.lannovel.models.postad.FormAttributes;
import tasks.LocalityLoadTask;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class LocalityHandler
{
    public interface LocalityCallback {
        void onLocalityResult(boolean success, FormAttributes attributes, GenericCallback callback);
    }

    public static void load(FormAttributes attributes, GenericCallback callback, LocalityCallback localityCallback, Object tag)
    {
        JsonObject locality = attributes.toMapOfAttributes().get("Locality");
        if(locality != null) {
            locality.remove("values");
            ExecutorService executor = LannovelThreadPools.INSTANCE.es;
            executor.submit(new LocalityLoadTask(attributes, localityCallback, callback, tag, 1));
        }
        else {
            // Without a Locality attribute the callback runs at once, on the calling thread, with
            // success true.
            localityCallback.onLocalityResult(true, attributes, callback);
        }
    }

    public static void populateValues(FormAttributes attributes, List<String> localities)
    {
        JsonArray jsonValuesArray = new JsonArray();
        for(String locality : localities) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("selected", false);
            jsonObject.addProperty("serverValue", locality);
            jsonObject.addProperty("displayText", locality);
            jsonValuesArray.add(jsonObject);
        }
        // Each locality becomes an unselected entry whose serverValue and displayText are the same
        // string; the Locality attribute must exist.
        attributes.toMapOfAttributes().get("Locality").add("values", jsonValuesArray);
    }
}
