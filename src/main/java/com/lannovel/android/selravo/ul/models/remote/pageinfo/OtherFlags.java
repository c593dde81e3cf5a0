/*
 * Holds seven page-level strings, three of them ask values plus CTA, section and banner texts.
 * Each field has a matching getter and setter with no checks or conversion. Values are therefore
 * returned exactly as set, and are null until set.
 */
package com.lannovel.android.selravo.ul.models.remote.pageinfo;

public class OtherFlags {

    /**
     * The ask fields are strings, not booleans, so any reading of them as yes or no happens in the
     * code that consumes them, not here.
     */
    private String askLocality;
    private String askServiceTypes;
    private String ctaName;
    private String listBusinessSectionText;
    private String listBusinessSectionCTA;
    private String bannerImageUrl;
    private String askServiceNeedTime;

    public String getAskLocality() {
        return askLocality;
    }

    public void setAskLocality(String askLocality) {
        this.askLocality = askLocality;
    }

    public String getAskServiceTypes() {
        return askServiceTypes;
    }

    public void setAskServiceTypes(String askServiceTypes) {
        this.askServiceTypes = askServiceTypes;
    }

    public String getCtaName() {
        return ctaName;
    }

    public void setCtaName(String ctaName) {
        this.ctaName = ctaName;
    }

    public String getListBusinessSectionText() {
        return listBusinessSectionText;
    }

    public void setListBusinessSectionText(String listBusinessSectionText) {
        this.listBusinessSectionText = listBusinessSectionText;
    }

    public String getListBusinessSectionCTA() {
        return listBusinessSectionCTA;
    }

    public void setListBusinessSectionCTA(String listBusinessSectionCTA) {
        this.listBusinessSectionCTA = listBusinessSectionCTA;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getAskServiceNeedTime() {
        return askServiceNeedTime;
    }

    public void setAskServiceNeedTime(String askServiceNeedTime) {
        this.askServiceNeedTime = askServiceNeedTime;
    }
}
