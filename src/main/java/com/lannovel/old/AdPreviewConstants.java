/*
 * Declares an empty class with no fields or methods.
 */
package com.lannovel.old;

public class AdPreviewConstants {
}
