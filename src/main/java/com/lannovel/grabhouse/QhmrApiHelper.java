/*
 * Holds a single shared object that can be used as a request tag.
 */
package com.lannovel.grabhouse;

public class QhmrApiHelper {
    public static final Object requestTag = new Object();
}
