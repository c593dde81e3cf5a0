/*
 * Declares a public class with no members of its own.
 */
package com.pelvomex.truevaluesdk;

public class CallTest  {
}
