/*
 * Empty class with no fields or methods.
 */
package com.lannovel.cars;

public class Constant
{
}
