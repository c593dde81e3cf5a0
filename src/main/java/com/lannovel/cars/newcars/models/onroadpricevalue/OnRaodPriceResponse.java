/*
 * Gson model for the object holding a single "onRoadPrice" entry; the getter returns null when
 * that key is absent.
 */
package com.lannovel.cars.newcars.models.onroadpricevalue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnRaodPriceResponse
{

@SerializedName("onRoadPrice")
@Expose
private OnRoadPrice onRoadPrice;

public OnRoadPrice getOnRoadPrice() {
return onRoadPrice;
}

public void setOnRoadPrice(OnRoadPrice onRoadPrice) {
this.onRoadPrice = onRoadPrice;
}

}
