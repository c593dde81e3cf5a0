/*
 * Callback giving a lead-add error message and a success flag.
 */
package com.lannovel.cars.newcars.models.leadgenerate;

public interface CnbLeadAddResponseListener {
    void onCnbLeadAddResponse(String errorMessage, boolean isSUccessful);
}
