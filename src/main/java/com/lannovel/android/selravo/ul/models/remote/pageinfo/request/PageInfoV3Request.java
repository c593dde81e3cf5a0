/*
 * Holds the parameters of a page-info request as a mutable bean: three ids and three strings, each
 * set and read through a matching setter and getter with no checks or conversion.
 */
package com.lannovel.android.selravo.ul.models.remote.pageinfo.request;

public class PageInfoV3Request {

    /**
     * The ids are boxed Long, so each stays null until its setter is called, and any setter
     * accepts null to clear it again.
     */
    private Long   catId;
    private Long   geoId;
    private String cityName;
    private String pageType;
    private String keyword;
    private Long babelCityId;


    public Long getBabelCityId() {
        return babelCityId;
    }

    public Long getCatId() {
        return catId;
    }

    public String getCityName() {
        return cityName;
    }

    public Long getGeoId() {
        return geoId;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getPageType() {
        return pageType;
    }

    public void setBabelCityId(final Long babelCityId) {
        this.babelCityId = babelCityId;
    }

    public void setCatId(final Long catId) {
        this.catId = catId;
    }

    public void setCityName(final String cityName) {
        this.cityName = cityName;
    }

    public void setGeoId(final Long geoId) {
        this.geoId = geoId;
    }

    public void setKeyword(final String keyword) {
        this.keyword = keyword;
    }

    public void setPageType(final String pageType) {
        this.pageType = pageType;
    }
}
