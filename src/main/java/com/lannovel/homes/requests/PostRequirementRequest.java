package com.lannovel.homes.requests;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Posts an "interested" requirement for a project, builder or listing from the user's contact, as
 * the enquiry buttons send it. The result goes to the callback as for REPostRequirementRequest.
 */
public class PostRequirementRequest {

    public REPostRequirementRequest request;

    public void postRequirement(REPostRequirementRequest.CallBack callBack, String email, long cityId, String name,
                                String mobile, String category, String propertyType, String verifiedStatus,
                                String projectId, String localityId, String goalType, String campaignId,
                                String source, String listingId, String unitId, String builderId,
                                boolean isHomeLoan, boolean needsLoan) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userName", name);
        params.put("emailId", email);
        params.put("phone", mobile);
        params.put("cityId", cityId);
        params.put("category", category);
        params.put("propertyType", propertyType);
        params.put("verifiedStatus", verifiedStatus);
        params.put("channel", "AndroidApp");
        params.put("source", source);
        params.put("goalType", goalType);
        params.put("campaignId", campaignId);
        params.put("trafficSource", "none");
        params.put("medium", "none");
        putIfPresent(params, "projectId", projectId);
        putIfPresent(params, "localityId", localityId);
        putIfPresent(params, "listingId", listingId);
        putIfPresent(params, "unitId", unitId);
        putIfPresent(params, "builderId", builderId);
        if (isHomeLoan) {
            params.put("loanRequirement", needsLoan ? "YES" : "NO");
        }
        request = new REPostRequirementRequest(callBack);
        request.execute(params);
    }

    public static void putIfPresent(HashMap<String, Object> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
