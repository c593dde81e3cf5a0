/*
 * Builds the request URL for an alert form's attribute list. The meta-category parameter takes
 * session.getStartTime(), the sub-category parameter takes session.getLastModified(), and the city
 * comes from UserUtils.
 */
package com.lannovel.ui.createalert;

import android.net.Uri;

import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.FormSession;

public class BaseAttributeLoader extends com.lannovel.ui.postadv2.base.BaseAttributeLoader
{

    public BaseAttributeLoader(FormSession formSession, AnalyticsHandler trackerHandler) {
        super(formSession, trackerHandler);
    }

    @Override
    public final String buildUrl()
    {
        FormSession session = formSession;
        long categoryId = session.getStartTime();
        long mainCategoryId = session.getLastModified();
        float density = LannovelApplication.density;
        StringBuilder urlStringBuilder = new StringBuilder();
        // The city is URI-encoded, so New Delhi becomes New%20Delhi in the query string.
        urlStringBuilder.append("https://api.classifieds.example/mqdp/v1/attributes/alert").append(
                "?globalMetaCategoryId=").append(categoryId).append("&globalSubCategoryId=").append(mainCategoryId).append("&city=").append(Uri.encode(UserUtils.getCity()));

        // The ad type parameter is added only when the session has one.
        if (session.getAdType() != null)
        {
            urlStringBuilder.append("&adType=").append(session.getAdType());
        }

        return urlStringBuilder.toString();
    }
}
