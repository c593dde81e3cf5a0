/*
 * Callback handing back an error message and a list of model strings.
 */
package com.lannovel.cars.newcars.models.onroadprice;

import java.util.List;

public interface NewCarsModelResponseListener {

    void onModelResponseListener(String errorMessage, List<String> modelList);

}
