/*
 * Declares a public class whose only member is a no-argument constructor.
 */
package com.pelvomex.truevaluesdk;

public class BluetoothTest  {
    public BluetoothTest() {
    }
}
