/*
 * Declares an empty interface that has no methods.
 */
package com.pelvomex.truevaluesdk;

public interface TestResultCallbacks {

}
