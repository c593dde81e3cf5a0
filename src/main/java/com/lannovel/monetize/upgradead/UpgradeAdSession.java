/*
 * Holds the state of one ad upgrade session and picks which ad credit applies to it.
 * findApplicableCredits reads the credit priority and the per-validity credit counts from a
 * credits JSON. It then returns the first prioritized credit whose count is positive and within
 * the limit found in the ad attributes JSON.
 */
package com.lannovel.monetize.upgradead;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.paymentrevamp.itemmanager.LannovelAdCreditsItemManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;


public class UpgradeAdSession implements UpgradeSession {

    public JsonObject creditsJson;
    /**
     * Set by UpgradeYourAdActivity.bindAd; its id, metacategory and city feed the pricing and
     * credits requests.
     */
    public MyAdsResponse.MyAdsApplication.Ad ad;
    public boolean hasCredits;
    public JsonObject pricingJson;

    /**
     * Returns count, label and limit of the first prioritized credit whose count fits
     * the limit given for it in adAttributesJson, or an empty list.
     */
    public static ArrayList findApplicableCredits(JsonObject creditsJson, JsonObject adAttributesJson, int selectedValidity) {
        ArrayList<String> resultList = new ArrayList<>();

        // check invalid inputs
        if (creditsJson == null || !creditsJson.has("creditPriority") || !creditsJson.has("validityCreditMap")) {
            return resultList;
        }
        ArrayList<LannovelAdCreditsItemManager.CreditsData> filteredList = new ArrayList<>();
        JsonObject creditPriorityJson = creditsJson.get("creditPriority").getAsJsonObject();
        JsonObject creditsApplicable = creditsJson.get("validityCreditMap").getAsJsonObject();
        JsonObject creditsOnThisValidity = new JsonObject();

        // A selected validity is matched as its decimal string, so 30 picks the object under key
        // "30", and with no matching key the credit object stays empty; -1 means no selection, and
        // that branch needs validityCreditMap to hold at least one entry.
        if (selectedValidity != -1) {
            Iterator<Map.Entry<String, JsonElement>> iterator = creditsApplicable.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = iterator.next();
                if (((String) entry.getKey()).equals(String.valueOf(selectedValidity)))
                    creditsOnThisValidity = ((JsonElement) entry.getValue()).getAsJsonObject();
            }
        } else {
            // without a selected validity the first entry is used
            creditsOnThisValidity = (creditsApplicable.entrySet().iterator().next().getValue() != null
                    ? creditsApplicable.entrySet().iterator().next().getValue().getAsJsonObject()
                    : new JsonObject());
        }

        // Only priority keys "0", "1" and "2" are read, in that order, so at most three credits
        // are ranked; each label must exist in the chosen validity object for its count to be
        // read.
        if (creditPriorityJson.has("0")) {
            LannovelAdCreditsItemManager.CreditsData cd = new LannovelAdCreditsItemManager.CreditsData();
            cd.label = creditPriorityJson.get("0").getAsString();
            cd.count = creditsOnThisValidity.get(cd.label).getAsInt();
            filteredList.add(cd);
        }
        if (creditPriorityJson.has("1")) {
            LannovelAdCreditsItemManager.CreditsData cd = new LannovelAdCreditsItemManager.CreditsData();
            cd.label = creditPriorityJson.get("1").getAsString();
            cd.count = creditsOnThisValidity.get(cd.label).getAsInt();
            filteredList.add(cd);
        }
        if (creditPriorityJson.has("2")) {
            LannovelAdCreditsItemManager.CreditsData cd = new LannovelAdCreditsItemManager.CreditsData();
            cd.label = creditPriorityJson.get("2").getAsString();
            cd.count = creditsOnThisValidity.get(cd.label).getAsInt();
            filteredList.add(cd);
        }

        // A null adAttributesJson yields an empty result even when credits exist.
        if (adAttributesJson != null) {

            for (LannovelAdCreditsItemManager.CreditsData data : filteredList) {
                if (adAttributesJson.has(data.label)) {
                    // Limits are stored as strings and parsed, so a non-numeric value makes
                    // parseInt throw NumberFormatException.
                    int limit = Integer.parseInt(adAttributesJson.get(data.label).getAsString());
                    // The first credit with stock and a positive limit at least its count wins.
                    // For example, with priority {"0":"gold","1":"silver"}, counts
                    // {"gold":5,"silver":2} and limits {"gold":"3","silver":"4"}, gold fails
                    // because 5 > 3 and silver passes, giving ["2","silver","4"].
                    if (data.count > 0 && limit > 0 && data.count <= limit) {
                        resultList.add("" + data.count);
                        resultList.add(data.label);
                        resultList.add("" + limit);
                        break;
                    }
                }
            }
        }
        return resultList;
    }

}
