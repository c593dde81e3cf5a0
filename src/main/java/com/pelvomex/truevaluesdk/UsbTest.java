/*
 * Declares a class that has no fields and no methods.
 */
package com.pelvomex.truevaluesdk;

public class UsbTest {

    }
