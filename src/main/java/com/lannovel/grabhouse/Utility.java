/*
 * Declares an empty public class that has no members.
 */
package com.lannovel.grabhouse;

public class Utility {
}
