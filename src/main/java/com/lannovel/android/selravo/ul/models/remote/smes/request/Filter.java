package com.lannovel.android.selravo.ul.models.remote.smes.request;

/**
 * Where the providers of a lead are searched.
 */
public class Filter {

    private long cityId;

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

}
