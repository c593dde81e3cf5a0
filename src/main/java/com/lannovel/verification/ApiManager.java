/*
 * Declares request operations (GET from a parameter map or from headers, POST with a body), each
 * taking a target class and a Callback, plus cancel.
 */
package com.lannovel.verification;

import com.lannovel.android.network.Callback;

import java.util.HashMap;
import java.util.Map;

public interface ApiManager {
    public void get(HashMap data,Class aClass,Callback callback);
    public void getWithMap(Map headers, Class aClass, Callback callback);
    public void post(HashMap body,Class aClass,Callback callback);
    public void cancel();
}
