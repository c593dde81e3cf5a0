/*
 * Loads shortlisted candidate data in two steps through VolleyHelper. fetchLeadProfile resets the
 * shared paging state and GETs the lead profile for a product id. fetchCandidateProfiles POSTs one
 * page of up to 20 ids from the static profileIds, starting at offset. Both requests report to a
 * ShortlistedCallback built with this helper, code 0 for the lead profile and 1 for the page, and
 * pass the string "manage_shortlisted".
 */
package com.lannovel.jobs;

import com.lannovel.android.network.Method;
import com.lannovel.jobs.rest.models.ShortlistedCandidateResponse;
import com.lannovel.jobs.rest.models.searchcandidate.CandidateProfileResponse;
import com.lannovel.jobs.rest.volley.VolleyHelper;
import com.lannovel.jobs.ui.activities.ManageShortlistProfile;

import java.util.ArrayList;
import java.util.HashMap;

import shortlist.ShortlistedCallback;
import text.AddressTextSetter;

public class ManageShortlistedHelper {
    /**
     * Shared by all instances. profileIds must be assigned before either fetch method runs, since
     * both dereference it without a null check.
     */
    public static volatile int offset;
    public static volatile ArrayList profileIds;
    public ManageShortlistProfile candidateView;
    public ManageShortlistProfile profileView;

    public final synchronized void fetchCandidateProfiles() {
        final HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        hashMap.put("offset", 0);
        hashMap.put("count", 20);
        if (!profileIds.isEmpty()) {
            // Example: with offset 20 and 45 ids, ids 20 to 39 are sent; with offset 40, ids 40 to
            // 44. The body's own offset stays 0 and its count 20. An empty id list sends an empty
            // filters map.
            hashMap2.put("profileIdList", profileIds.subList(offset, Math.min(offset + 20, profileIds.size())));
        }
        hashMap.put("filters", hashMap2);
        HashMap hashMap3 = new HashMap();
        hashMap3.put("X-Lannovel-Client", "jobs");
        hashMap3.put("Content-Type", "Application/json");
        VolleyHelper.sendRequest(Method.POST, "https://api.lannovel.com/jobs/v1/userProfiles", CandidateProfileResponse.class, hashMap3, hashMap, new ShortlistedCallback(this, 1), "manage_shortlisted");

    }

    public final void fetchLeadProfile(final String str) {
        // Resetting here makes the next page request start at the first id.
        offset = 0;
        profileIds.clear();
        HashMap hashMap = new HashMap();
        hashMap.put("X-Lannovel-Client", "jobs");
        VolleyHelper.sendRequest(Method.GET, AddressTextSetter.concat("https://api.lannovel.com/jobs/v1/lead/profile?productId=", str), ShortlistedCandidateResponse.class, hashMap, null, new ShortlistedCallback(this, 0), "manage_shortlisted");
    }
}
