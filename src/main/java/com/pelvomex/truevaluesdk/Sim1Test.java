/*
 * Declares a public class with no fields, methods or constructors.
 */
package com.pelvomex.truevaluesdk;

public class Sim1Test {
}
