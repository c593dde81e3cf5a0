/*
 * Empty class with no fields or methods.
 */
package com.lannovel.education.horizontalSNB;

public class GlfFetcher {
}
