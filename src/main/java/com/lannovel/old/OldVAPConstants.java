/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.lannovel.old;

public class OldVAPConstants {
}
