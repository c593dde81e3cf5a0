/*
 * Decides whether the feature card applies. refreshEligibility sets eligible from the form
 * attribute keys and then calls activity.refreshAdapter(), so activity must be set before it runs.
 */
package com.lannovel.cars.snbv3.linkages;

import com.google.gson.JsonObject;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.util.Map;

public class WhyQAssuredIncontentHelper
{
    public SearchAndBrowseActivity activity;

    public boolean eligible;

    public long categoryId;

    public final void refreshEligibility(FormAttributes formAttributes)
    {
        Map<String, JsonObject> attributeMap = formAttributes.toMapOfAttributes();
        // Category 72 needs the "Featured_Offers" key and 71 needs "Certified"; any other
        // categoryId leaves eligible false.
        if ((categoryId == 72 && attributeMap.containsKey("Featured_Offers")) || (categoryId == 71  && attributeMap.containsKey("Certified")))
        {
            eligible = true;
        }else{
            eligible = false;
        }
        activity.refreshAdapter();
    }

}
