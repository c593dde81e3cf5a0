/*
 * Declares an empty class with no fields or methods.
 */
package com.lannovel.ui.snbv3;

public class Constant
{
}
