/*
 * Declares an empty public class with no fields or methods.
 */
package com.lannovel.homes.ui;

public class RealEstateGAHelper {}
