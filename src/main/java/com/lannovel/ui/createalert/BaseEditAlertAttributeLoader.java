/*
 * Loads an existing alert for editing. It reuses the ad edit loader and replaces only the URL it
 * fetches, which is built from formSession.adId.
 */
package com.lannovel.ui.createalert;

import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.AttributeLoader;
import com.lannovel.ui.postadv2.base.BaseEditAdAttributeLoader;
import com.lannovel.ui.postadv2.base.BaseFormSession;

public class BaseEditAlertAttributeLoader extends BaseEditAdAttributeLoader
{
    @Override
    public final String getViewAlertUrl()
    {
        // Example: an adId of 42 makes the URL end in viewAlert?alertId=42.
        return (new StringBuilder()).append("https://api.classifieds.example/mqdp/v1/viewAlert?alertId=").append(formSession.adId).toString();
    }

    public BaseEditAlertAttributeLoader(AttributeLoader attributeLoader, BaseFormSession formSession, AnalyticsHandler analyticsHandler)
    {

        super(attributeLoader, formSession, analyticsHandler);

    }
}
