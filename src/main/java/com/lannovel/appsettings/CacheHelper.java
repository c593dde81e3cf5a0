/*
 * Declares an empty public class with no fields or methods.
 */
package com.lannovel.appsettings;

public class CacheHelper {
}
