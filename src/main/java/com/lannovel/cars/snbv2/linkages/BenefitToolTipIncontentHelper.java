/*
 * Decides from the applied form attributes whether the benefit card uses its tooltip layout, then
 * hides the activity's loader. updateTooltip sets showTooltip, which BenefitToolTipExternalAdapter
 * reads on bind, so it must run before that adapter rebinds.
 */
package com.lannovel.cars.snbv2.linkages;

import com.google.gson.JsonObject;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.util.Map;

public class BenefitToolTipIncontentHelper
{
    public SearchAndBrowseActivity activity;
    public boolean showTooltip = false;
    public long categoryId;

    public void updateTooltip(FormAttributes formAttributes)
    {
        Map<String,JsonObject> mFormMap = formAttributes.toMapOfAttributes();
        // Category 72 needs a Featured_Offers key and category 71 needs a Certified key; any other
        // category always clears the flag.
        if((72L == categoryId && mFormMap.containsKey("Featured_Offers")) || (71L == categoryId && mFormMap.containsKey("Certified"))) {
            showTooltip = true;
        } else {
            showTooltip = false;
        }
        activity.hideLoader();
    }
}
