package com.lannovel.monetize.externalads;

/**
 * Marker interface with no methods, so implementers take on no behaviour.
 */
public interface ExtNativeAdListener {

}
