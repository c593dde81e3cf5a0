/*
 * Declares no members, so it serves only as a common type for menu helpers.
 */
package com.lannovel.ui.myads;

public interface MenuHelper {
}
