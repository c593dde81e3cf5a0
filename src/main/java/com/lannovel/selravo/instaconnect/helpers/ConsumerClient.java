/*
 * Declares an empty class with no fields or methods.
 */
package com.lannovel.selravo.instaconnect.helpers;

public class ConsumerClient {}
