/*
 * Declares an empty class with no fields, methods or nested types.
 */
package com.lannovel.utils;

public class IntentUtils {}
