/*
 * A single callback that takes one raw, untyped ArrayList per response.
 */
package com.lannovel.cars.msp;

import java.util.ArrayList;

public interface MspResponseListener {
    public void onResponse(ArrayList response);
}
