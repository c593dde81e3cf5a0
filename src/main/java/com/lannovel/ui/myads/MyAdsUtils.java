package com.lannovel.ui.myads;

/**
 * Declares no members, so it holds no state or behaviour.
 */
public class MyAdsUtils {
}
