package com.lannovel.android.selravo.ul.models.remote.tsplist;

import com.lannovel.android.selravo.ul.models.remote.tsplist.Data;
import java.util.List;

/**
 * The top service providers of a service in a city.
 */
public class TspListByCityServiceResponse {

    private boolean success;
    private List<Data> data;

    public boolean isSuccess() {
        return success;
    }

    public List<Data> getData() {
        return data;
    }

}
