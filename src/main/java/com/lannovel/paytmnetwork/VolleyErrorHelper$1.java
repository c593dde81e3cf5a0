/*
 * Captures Map<String, String> as a Gson TypeToken, keeping the generic type.
 */
package com.lannovel.paytmnetwork;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class VolleyErrorHelper$1 extends TypeToken<Map<String, String>> {
    public VolleyErrorHelper$1() {
    }
}
