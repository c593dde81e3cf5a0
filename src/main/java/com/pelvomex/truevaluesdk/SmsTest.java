/*
 * Declares a public class containing just an empty public constructor.
 */
package com.pelvomex.truevaluesdk;

public class SmsTest {
    public SmsTest() {
    }
}
