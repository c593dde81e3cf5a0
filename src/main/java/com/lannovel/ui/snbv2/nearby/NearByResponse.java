/*
 * Gson target for the near-by count, which arrives as a string.
 */
package com.lannovel.ui.snbv2.nearby;

public class NearByResponse {
    public String count;
    public NearByResponse(){

    }
}
