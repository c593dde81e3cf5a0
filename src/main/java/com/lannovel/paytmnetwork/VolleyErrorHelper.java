/*
 * Declares VolleyErrorHelper with no fields, methods or state.
 */
package com.lannovel.paytmnetwork;

public class VolleyErrorHelper {
}
