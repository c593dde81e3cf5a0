/*
 * Declares two empty nested interfaces, Events and Params, which have no members.
 */
package com.lannovel.utils;

public class FBAnalyticsEventsParams {
    public interface Events{}
    public interface Params{}
}
