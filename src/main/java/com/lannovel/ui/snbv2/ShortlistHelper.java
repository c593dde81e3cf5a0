/*
 * Declares an empty interface with no methods, so implementing it adds no behavior.
 */
package com.lannovel.ui.snbv2;

public interface ShortlistHelper {
}
