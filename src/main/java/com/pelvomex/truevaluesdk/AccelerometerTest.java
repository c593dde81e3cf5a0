/*
 * Declares a class with an empty constructor and a static initializer that runs once, when the
 * class is loaded.
 */
package com.pelvomex.truevaluesdk;

import com.pelvomex.truevaluesdk.ValueEnumConstants.ResultTypeValue;

public class AccelerometerTest {
    public AccelerometerTest() {
    }

    static {
        ResultTypeValue result = ResultTypeValue.EResultUnKnown;
    }
}
