/*
 * Declares an empty class with no members.
 */
package com.lannovel.utils;

public class ViewUtils {

}
