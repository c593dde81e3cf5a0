package com.lannovel.selravo.instaconnect.controller;

import android.content.Intent;

import com.lannovel.selravo.instaconnect.models.SmeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * One running InstaConnect search, from the intent that opened its results: which search, the
 * service and locality, whether it runs in a scheduled window, and the providers found so far.
 */
public class InstaConnectSession {

    public final long searchId;
    public final String serviceName;
    public final String searchLocality;
    public final long serviceId;
    public final boolean isScheduled;
    public final ArrayList<String> selectedValues;
    public List<SmeProvider> smeProviders;
    /** The provider being called, an index into smeProviders. */
    public int currentIndex;

    public InstaConnectSession(Intent intent) {
        searchId = intent.getLongExtra("searchId", 0L);
        serviceName = intent.getStringExtra("serviceName");
        searchLocality = intent.getStringExtra("searchLocality");
        serviceId = intent.getLongExtra("serviceId", 0L);
        isScheduled = intent.getBooleanExtra("isScheduled", false);
        selectedValues = intent.getStringArrayListExtra("selectedValues");
        smeProviders = intent.getParcelableArrayListExtra("smeProviders");
    }

    /** The provider being called, or null when there is none (left). */
    public SmeProvider getCurrentSme() {
        if (smeProviders == null || currentIndex < 0 || currentIndex >= smeProviders.size()) {
            return null;
        }
        return smeProviders.get(currentIndex);
    }
}
