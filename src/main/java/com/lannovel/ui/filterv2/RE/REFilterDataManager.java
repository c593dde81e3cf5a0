package com.lannovel.ui.filterv2.RE;

import android.os.Bundle;

import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * What the homes screens keep of the homes filter between them: the tab shown, the kind of
 * filter and its parameters.
 */
public class REFilterDataManager {

    public static REFilterDataManager instance;

    public int tabIndex;
    public int filterType;
    public Bundle requestParams;
    public Bundle queryParams;
    /**
     * The search the homes filter is set up for: 0 residential sale, 1 residential rent, 2 several
     * localities, 3 PG, 4 commercial, 5 agricultural.
     */
    public int searchMode;
    /**
     * The filter values to apply (category, for, ad_locality, locality_ids ...).
     */
    public Bundle filterBundle = new Bundle();
    public boolean filterUpdated;
    /**
     * The locality filter field as the filter screen shows it.
     */
    public JsonObject localityObject;
    /**
     * The project or builder the filter was opened for; -1 for none.
     */
    public long filterId = -1;
    /**
     * The real-estate customer type of the user (0 unknown, 2 and 4 as the server answers).
     */
    public int customerType;

    public static synchronized REFilterDataManager getInstance() {
        if (instance == null) {
            instance = new REFilterDataManager();
        }
        return instance;
    }

    public void reset() {
        tabIndex = 0;
        filterType = 0;
        requestParams = null;
        queryParams = null;
        searchMode = 0;
        filterBundle = new Bundle();
        filterUpdated = false;
        localityObject = null;
        filterId = -1;
        customerType = 0;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public void setSelectedTab(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public long getFilterId() {
        return filterId;
    }

    /**
     * Starts a fresh filter for a category ("Residential", "Commercial", "Agriculture") and purpose
     * ("sale", "rent", "pg"), with an empty locality list.
     */
    public void populateFilterBundle(String category, String propertyFor) {
        filterBundle = new Bundle();
        filterBundle.putString("category", category);
        filterBundle.putString("for", propertyFor);
        filterBundle.putStringArrayList("ad_locality", new ArrayList<String>());
    }

    public int getFilterType() {
        return filterType;
    }

    public Bundle getRequestParams() {
        return requestParams;
    }

    public Bundle getQueryParams() {
        return queryParams;
    }
}
