/*
 * Declares PinToTopCallback, an empty nested interface with no methods.
 */
package com.lannovel.ui.myads;

public class PinToTopHelper {

    public interface PinToTopCallback {

    }
}
