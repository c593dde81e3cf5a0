/*
 * Declares an empty helper class with no fields or methods.
 */
package com.lannovel.ui.snbv2.horizontal;

public class GridMenuItemHelper {
}
