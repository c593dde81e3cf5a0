/*
 * Callback handing back an error message and the parsed EMI reply.
 */
package com.lannovel.cars.newcars.models.emicalculator;

public interface EMICalculatorResponseListener {
    void onEmiCalculateResponse(String errorMessage, EMICalculatorFinalResponse body);
}
