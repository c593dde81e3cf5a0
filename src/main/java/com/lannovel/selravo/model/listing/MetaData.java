/*
 * Per-category flags and links, read through getters only: whether posting an ad and the SME app
 * are supported, plus a web listing URL and an app deep link.
 */
package com.lannovel.selravo.model.listing;

public class MetaData
{
    public String getBusinessListingWebUrl()
    {
        return businessListingWebUrl;
    }

    public String getSmeAppDeepLink()
    {
        return smeAppDeepLink;
    }

    public boolean isPostAdSupported()
    {
        return postAdSupported;
    }

    public boolean isSmeAppSupported()
    {
        return smeAppSupported;
    }



    private String businessListingWebUrl;
    private String smeAppDeepLink;

    private boolean smeAppSupported;

    private boolean postAdSupported;
}
