/*
 * Groups a page's OtherFlags, MetaTags and SeoTags behind plain getters and setters. Each part
 * stays null until set, so readers must check before using it.
 */
package com.lannovel.android.selravo.ul.models.remote.pageinfo;

public class PageTextDetails {

    private OtherFlags otherFlags;

    private MetaTags metaTags;

    private SeoTags seoTags;

    public OtherFlags getOtherFlags() {
        return otherFlags;
    }

    public void setOtherFlags(OtherFlags otherFlags) {
        this.otherFlags = otherFlags;
    }

    public MetaTags getMetaTags() {
        return metaTags;
    }

    public void setMetaTags(MetaTags metaTags) {
        this.metaTags = metaTags;
    }

    public SeoTags getSeoTags() {
        return seoTags;
    }

    public void setSeoTags(SeoTags seoTags) {
        this.seoTags = seoTags;
    }
}
