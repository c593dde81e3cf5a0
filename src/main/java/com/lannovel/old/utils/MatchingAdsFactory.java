/*
 * Interface with no methods; MobileMatchingAdsFactory implements it.
 */
package com.lannovel.old.utils;

public interface MatchingAdsFactory {
}
