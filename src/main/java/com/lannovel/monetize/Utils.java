/*
 * Turns a plan-pricing JSON and an optional per-category plan-details JSON into a list of premium
 * plans. Each key under featureObj's "prices" object that appears in immutableSet yields one plan,
 * in the object's iteration order, with name and features from the category section, price and
 * validity from the first validityPriceMap entry, and credits from the first validityCreditMap
 * entry.
 */
package com.lannovel.monetize;

import androidx.core.util.Pair;

import com.google.common.collect.ImmutableSet;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lannovel.old.PremiumPlansAdapter;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class Utils
{
    /**
     * featureObj must hold a "prices" object; validityObj may be null, in which case no planName
     * or features are set.
     */
    public static final ArrayList<PremiumPlansAdapter.PremiumPlan> buildPremiumPlans(
            JsonObject featureObj, JsonObject validityObj, ImmutableSet immutableSet,
            String category)
    {

        ArrayList<PremiumPlansAdapter.PremiumPlan> premiumPlans = new ArrayList<>();

        JsonObject miniPlanObj = null;
        if (validityObj != null)
        {
            // An unknown category falls back to the "default" section, so a category missing from
            // validityObj still gets named plans if "default" exists.
            if (!validityObj.has(category))
            {
                category = "default";
            }
            miniPlanObj = validityObj.getAsJsonObject(category);
        }

        for (Map.Entry<String, JsonElement> entry : featureObj.getAsJsonObject("prices").entrySet())
        {

            PremiumPlansAdapter.PremiumPlan premiumPlan = new PremiumPlansAdapter.PremiumPlan();

            String subscriptionPlan = entry.getKey();


            // Plan keys absent from immutableSet are dropped; the set does not affect order.
            if (!immutableSet.contains(subscriptionPlan))
            {
                continue;
            }

            premiumPlan.planType = subscriptionPlan;

            if (miniPlanObj != null)
            {
                JsonElement jsonElement =
                        JsonHelper.getJsonObject(miniPlanObj, subscriptionPlan);

                premiumPlan.planName = JsonHelper.getString(jsonElement.getAsJsonObject(), "planName", "");

                // Keyed by feature text in insertion order, so a repeated content text keeps its
                // first position but takes the later pair.
                premiumPlan.features = new LinkedHashMap<>();

                for (JsonElement item
                        : JsonHelper.getJsonArray(jsonElement.getAsJsonObject(), "content"))
                {
                    if (!(item instanceof JsonObject))
                        continue;

                    String valueName = JsonHelper.getString(item.getAsJsonObject(), "content", "");
                    if (valueName.isEmpty())
                        continue;
                    String popUpInfo = JsonHelper.getString(item.getAsJsonObject(), "popupInfo", "");
                    String hilightBool = JsonHelper.getString(item.getAsJsonObject(), "available", "");

                    // The flag is true when "available" is empty or equals "Y" in any case, so "y"
                    // or a missing field gives true and "N" gives false.
                    Pair pair = new Pair<>(
                            popUpInfo, hilightBool.isEmpty() || hilightBool.equalsIgnoreCase("Y")
                    );
                    premiumPlan.features.put(valueName, pair);
                }

            }

            JsonObject validityObject = JsonHelper.getJsonObject(entry.getValue().getAsJsonObject(),
                    "validityPriceMap");
            // Only the first entry is read, and only a primitive value is used; e.g. {"30": 499}
            // gives price and actualPrice "499.0" and validity "30", while an empty map leaves
            // "0.0" and "".
            double d = 0;
            String days = "";
            // Only the first validity entry is used
            for (Map.Entry<String, JsonElement> entry1 : validityObject.entrySet())
            {
                if (entry.getValue() != null)
                {
                    if (entry1.getValue() instanceof JsonPrimitive)
                    {

                        d = entry1.getValue().getAsDouble();
                        days = entry1.getKey();
                    }
                }
                break;
            }
            premiumPlan.price = String.valueOf(d);
            premiumPlan.validity = String.valueOf(days);
            premiumPlan.actualPrice = String.valueOf(d);
            premiumPlan.minUnits = JsonHelper.getString(entry.getValue().getAsJsonObject(), "minUnits", "");
            JsonObject validityCreditObj = JsonHelper.getJsonObject(entry.getValue().getAsJsonObject(),
                    "validityCreditMap");
            premiumPlan.credits = 0;
            // Credits come from the first entry's object, looked up by this plan's key; e.g.
            // {"30": {"gold": 5}} gives 5 to plan "gold" and leaves other plans at 0.
            for (Map.Entry<String, JsonElement> entry1 : validityCreditObj.entrySet())
            {
                JsonElement element = entry1.getValue();
                JsonObject jsonObject = element.getAsJsonObject();
                element = jsonObject.get(subscriptionPlan);
                if (element != null)
                {
                    int qpcedits = element.getAsInt();
                    premiumPlan.credits = qpcedits;
                }
                break;
            }

            premiumPlans.add(premiumPlan);

        }

        return premiumPlans;
    }
}
