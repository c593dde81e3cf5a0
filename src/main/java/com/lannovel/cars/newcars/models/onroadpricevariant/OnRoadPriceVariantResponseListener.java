/*
 * Callback taking a status string and a list of attribute strings.
 */
package com.lannovel.cars.newcars.models.onroadpricevariant;

import java.util.List;

public interface OnRoadPriceVariantResponseListener {
    void onRoadPrice(String status, List<String> attributes);
}
