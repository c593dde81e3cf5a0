/*
 * Empty class with no fields or methods; it holds no constants.
 */
package com.lannovel.google.now;

public class Constants {

}
