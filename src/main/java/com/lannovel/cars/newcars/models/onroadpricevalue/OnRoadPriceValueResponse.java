/*
 * Gson root wrapper whose only field binds the "OnRaodPriceResponse" key, so the JSON nests as
 * {"OnRaodPriceResponse": {"onRoadPrice": {...}}}.
 */
package com.lannovel.cars.newcars.models.onroadpricevalue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnRoadPriceValueResponse
{
/**
 * The key must match the JSON spelling exactly, or this stays null.
 */
@SerializedName("OnRaodPriceResponse")
@Expose
private OnRaodPriceResponse OnRaodPriceResponse;

public OnRaodPriceResponse getOnRaodPriceResponse() {
return OnRaodPriceResponse;
}

public void setOnRaodPriceResponse(OnRaodPriceResponse onRaodPriceResponse) {
this.OnRaodPriceResponse = onRaodPriceResponse;
}

}
