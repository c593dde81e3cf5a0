/*
 * Empty class with no fields or methods.
 */
package com.lannovel.ui.postadv2.base;

public class ImageHelper {
}
