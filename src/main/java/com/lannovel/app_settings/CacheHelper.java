/*
 * Exposes this class's fully qualified name through a static field.
 */
package com.lannovel.app_settings;

@SuppressWarnings("ALL")
public class CacheHelper {
    public static String className = CacheHelper.class.getName();
}
