package com.lannovel.android.selravo.ul.models.remote.pageinfo;

/**
 * Which service and place a landing page is for, and the safety tips (terms) shown with it.
 */
public class MetaData {

    private long catId;
    private long subCatId;
    private long serviceTypeId;
    private String serviceTypeName;
    private long geoId;
    private String geoName;
    private String urlKeyword;
    private String termsAndCondition;

    public long getCatId() {
        return catId;
    }

    public long getSubCatId() {
        return subCatId;
    }

    public long getServiceTypeId() {
        return serviceTypeId;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public long getGeoId() {
        return geoId;
    }

    public String getGeoName() {
        return geoName;
    }

    public String getUrlKeyword() {
        return urlKeyword;
    }

    public String getTermsAndCondition() {
        return termsAndCondition;
    }

}
