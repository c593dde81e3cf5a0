/*
 * Declares an empty interface with no methods.
 */
package com.lannovel.ui.snbv3;

public interface ShortlistHelper {
}
