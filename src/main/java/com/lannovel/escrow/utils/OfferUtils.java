/*
 * An empty holder class for offer helpers.
 */
package com.lannovel.escrow.utils;

public class OfferUtils {
}
