/*
 * Implements MatchingAdsFactory, which has nothing to implement, and adds no members.
 */
package com.lannovel.old.utils;

public class MobileMatchingAdsFactory implements MatchingAdsFactory {
}
