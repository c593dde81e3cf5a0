/*
 * Declares an empty class with no fields or methods.
 */
package com.lannovel.cars.snbv3.linkages;

public class RefurbishedBikesIncontentHelper
{
}
