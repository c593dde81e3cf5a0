/*
 * Declares an empty interface with no methods.
 */
package com.lannovel.utils;

public interface VideoDownloadingCallbacks {
}
