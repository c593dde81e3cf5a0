package com.lannovel.cars.newcars.models.popularads;

import java.util.List;

/**
 * Callback notified when a popular new cars response is received.
 */
public interface NewCarsPopularResponseListener {
    /**
     * Nothing in this signature guarantees that status or the list is non-null.
     */
    void onNewCarsPopularResponse(String status, List<AttributeValue> attributeValuesResponse);
}
