/*
 * Builds and posts a new-car lead. The constructor keeps the caller's city, brand, model and
 * parameter map, and extracts UTM values from the intent. submitLead chooses a campaign by
 * matching the city, brand and model against three fixed lists, then writes the campaign, UTM and
 * channel fields into that map. It stores a per-campaign marker in KeyValue storage the first
 * time, and posts the lead on every call.
 */
package com.lannovel.cars.newcars.activity;

import android.content.Intent;

import com.lannovel.LannovelApplication;
import com.lannovel.cars.newcars.newcars_rest.NewCarsRestHelper;
import com.lannovel.models.UTM;
import com.lannovel.old.models.KeyValue;
import com.lannovel.utils.UTMUtils;

import java.util.HashMap;

import listeners.DetailsClickListener;

public class CampaignDetailsUtils {
    public final LannovelApplication application;
    /**
     * Left null until submitLead chooses a campaign, and overwritten on each call.
     */
    public String campaignName;
    public String campaignId;
    public final String city;
    public final String brand;
    public final String modelName;
    public final UTM utm;
    /**
     * Matched with case-sensitive, exact equals, so "delhi" does not match "Delhi".
     */
    public final String[] cities = {

            "Delhi", "Noida", "Gurgaon", "Greater Noida", "Faridabad", "Ghaziabad", "Meerut", "Moradabad", "Agra", "Bulandshahr", "Aligarh", "Bhiwani", "Hapur", "Jind"

    };

    public final String[] luxuryBrands = {

            "Audi", "BMW", "Jaguar", "Aston Martin", "Mini", "Mercedes Benz", "Land Rover", "Porsche", "Rolls Royce", "Volvo", "Bentley"

    };
    public final String[] popularModels = {

            "Baleno", "Swift", "Grand i10", "Alto 800", "Swift Dzire", "Amaze", "Xcent", "Micra Active", "Etios", "Creta",
            "Vitara Brezza", "Duster", "TUV300", "KUV100", "Mobilio", "Tavera", "Sumo Gold", "Figo", "Figo Aspire", "EcoSport"

    };
    /**
     * The caller's own map: submitLead adds keys to it before posting.
     */
    public final HashMap params;

    public CampaignDetailsUtils(LannovelApplication application, String city, String brand, String modelName, HashMap params, Intent intent) {
        this.application = application;
        this.city = city;
        this.modelName = modelName;
        this.params = params;
        this.brand = brand;
        // submitLead reads the UTM fields directly, so this must not be null.
        this.utm = UTMUtils.extractUtm(intent);
    }

    /**
     * Linear scan with exact equals. A null name or an empty list returns false, because no
     * element equals null.
     */
    public static boolean contains(String modelName, String[] list) {
        for (int i = 0; i < list.length; i++) {
            if (list[i].equals(modelName)) {
                return true;
            }
        }
        return false;
    }


    public final void submitLead(Object tag) {

        // The rules are checked in order: a listed city together with a listed brand wins even
        // when the model is also popular. Next comes a popular model, and anything else falls to
        // the price-quote campaign.
        if (contains(city, cities) && contains(brand, luxuryBrands)) {
            campaignName = "AudiNCR";
            campaignId = "AudiNCR";
        } else if (contains(modelName, popularModels)) {
            campaignName = "QKR_FORD_NEWCARS";
            campaignId = "ford";
        } else {
            campaignName = "QKR_Price_Quote_Leads";
            campaignId = "QKR_Price_Quote_Leads";
        }
        params.put("campaignName", campaignName);
        params.put("campaignId", campaignId);
        // Missing UTM fields are sent as "NA" instead of being left out.
        params.put("utm_source", utm.source == null ? "NA" : utm.source);
        params.put("utm_medium", utm.medium == null ? "NA" : utm.medium);
        params.put("utm_campaign", utm.campaign == null ? "NA" : utm.campaign);
        params.put("channel", "Android");
        String analyticCampaignName = campaignName;
        // All three markers are read before any insert, so this call's checks are not affected by
        // its own writes.
        String audiNcrPresent = KeyValue.getValue(application, "AudiNCR");
        String qkrFordNewCarsPresent = KeyValue.getValue(application, "QKR_FORD_NEWCARS");
        String qkrPriceQuoteLeadPresent = KeyValue.getValue(application, "QKR_Price_Quote_Leads");
        // The first lead for a campaign stores that campaign's marker and sets cnb_lead_generated
        // to "true" before posting.
        if (audiNcrPresent == null && analyticCampaignName.equalsIgnoreCase("AudiNCR")) {
            KeyValue.insertKeyValue(application, "AudiNCR", "AudiNCR");
            KeyValue.insertKeyValue(application, "cnb_lead_generated", "true");
            DetailsClickListener listener = new DetailsClickListener(8);
            NewCarsRestHelper.postLeadAdd(params, listener, tag);

        } else if (qkrFordNewCarsPresent == null && analyticCampaignName.equalsIgnoreCase("QKR_FORD_NEWCARS")) {
            KeyValue.insertKeyValue(application, "QKR_FORD_NEWCARS", "QKR_FORD_NEWCARS");
            KeyValue.insertKeyValue(application, "cnb_lead_generated", "true");
            DetailsClickListener listener = new DetailsClickListener(8);
            NewCarsRestHelper.postLeadAdd(params, listener, tag);

        } else if (qkrPriceQuoteLeadPresent == null && analyticCampaignName.equalsIgnoreCase("QKR_Price_Quote_Leads")) {
            KeyValue.insertKeyValue(application, "QKR_Price_Quote_Leads", "QKR_Price_Quote_Leads");
            KeyValue.insertKeyValue(application, "cnb_lead_generated", "true");
            DetailsClickListener listener = new DetailsClickListener(8);
            NewCarsRestHelper.postLeadAdd(params, listener, tag);

        } else {
            DetailsClickListener listener = new DetailsClickListener(8);
            NewCarsRestHelper.postLeadAdd(params, listener, tag);
        }
    }
}
