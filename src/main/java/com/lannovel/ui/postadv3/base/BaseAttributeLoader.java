/*
 * Builds the attribute-request URL for the post-ad form from values read off the form session.
 */
package com.lannovel.ui.postadv3.base;

import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.FormSession;

public class BaseAttributeLoader extends com.lannovel.ui.postadv2.base.BaseAttributeLoader {

    public BaseAttributeLoader(FormSession formSession, AnalyticsHandler analyticsHandler) {
        super(formSession, analyticsHandler);
    }

    @Override
    public final String buildUrl() {
        FormSession f = formSession;
        String url = "https://api.classifieds.example/mqdp/v2/attributes/postad?globalMetaCategoryId=" + f.getStartTime() + "&globalSubCategoryId=" + f.getLastModified();
        // The adType parameter is appended only when the session's ad type is non-null; otherwise
        // the URL ends after the sub-category parameter.
        if (f.getAdType() != null) {
            url = url + "&adType=" + f.getAdType();
        }
        return url;
    }
}
