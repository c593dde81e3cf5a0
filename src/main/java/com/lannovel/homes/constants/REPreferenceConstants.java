/*
 * An interface with no members, declaring no constants.
 */
package com.lannovel.homes.constants;

public interface REPreferenceConstants {
}
