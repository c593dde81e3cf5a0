package com.lannovel.android.selravo.ul.models.remote.tsplist.request;

/**
 * Asks for the top service providers of a service in a city.
 */
public class TspListRequest {

    private long cityId;
    private long catId;
    private String type;

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public long getCatId() {
        return catId;
    }

    public void setCatId(long catId) {
        this.catId = catId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
