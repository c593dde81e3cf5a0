package com.lannovel.education.vap;

import com.lannovel.android.network.NetworkException;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.models.Metacategory;
import com.lannovel.old.models.Subcategory;

/**
 * The education pages (institutes, courses, study-abroad countries) get their own responses, not
 * GetAd ones; each response is a GetAd subclass that the page carries as its ad.
 */
public final class EducationPageResponses {

    private EducationPageResponses() {
    }

    /**
     * An ad model holding the page's response as its ad, which carries its category as the
     * education listing's rows do: education (194) and the page's subcategory (colleges 194001,
     * study abroad 194002); the ad page's analytics read both when the page's ad arrives.
     */
    public static GetAdModel wrap(GetAdModel.GetAd page, String subcategoryGid) {
        Metacategory metacategory = new Metacategory();
        metacategory.gid = "194";
        metacategory.name = "Education";
        page.setMetacategory(metacategory);
        Subcategory subcategory = new Subcategory();
        subcategory.gid = subcategoryGid;
        page.setSubcategory(subcategory);
        GetAdModel.GetAdResponse response = new GetAdModel.GetAdResponse();
        response.GetAd = page;
        GetAdModel model = new GetAdModel();
        model.setGetAdResponse(response);
        return model;
    }

    /** The HTTP status of a failed request, 0 when there was no response. */
    public static int statusOf(NetworkException exception) {
        if (exception != null && exception.response != null && exception.response.networkResponse != null) {
            return exception.response.networkResponse.statusCode;
        }
        return 0;
    }

    /** The message shown for a failed request. */
    public static String messageOf(NetworkException exception) {
        return exception != null ? exception.getMessage() : null;
    }
}
