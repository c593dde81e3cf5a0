/*
 * Attribute loader for goods ads that changes only the request address. buildUrl fills the two
 * category query parameters from the session's getStartTime and getLastModified values, and
 * appends adType only when the session has one.
 */
package com.lannovel.ui.postadv3.escrow;

import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.postadv2.base.BaseFormSession;

public class GoodsAttributeLoader extends com.lannovel.ui.postadv2.escrow.GoodsAttributeLoader {

    @Override
    public final String buildUrl() {
        FormSession formSession = this.formSession;
        String url;
        url = "https://api.marketplace.example/mqdp/v2/attributes/postad?globalMetaCategoryId=" + formSession.getStartTime() + "&globalSubCategoryId=" + formSession.getLastModified();
        // Without an ad type, the query ends after the sub-category parameter.
        if (formSession.getAdType() != null) {
            url = url + "&adType=" + formSession.getAdType();
        }
        return url;
    }

    public GoodsAttributeLoader(BaseFormSession formSession, BaseAnalyticsHandler analyticsHandler) {
        super(formSession, analyticsHandler);
    }
}
