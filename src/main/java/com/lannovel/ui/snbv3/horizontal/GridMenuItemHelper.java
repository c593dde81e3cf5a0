/*
 * Declares a helper class that has no fields or methods of its own.
 */
package com.lannovel.ui.snbv3.horizontal;

public class GridMenuItemHelper
{
}
