/*
 * Captures ArrayList<ViewRateCard> as a Gson TypeToken so Gson keeps its element type.
 */
package com.lannovel.selravo;

import com.google.gson.reflect.TypeToken;
import com.lannovel.selravo.booknow.model.ViewRateCard;

import java.util.ArrayList;

class ServicesHelper$1 extends TypeToken<ArrayList<ViewRateCard>> {
    public ServicesHelper$1() {
    }
}
