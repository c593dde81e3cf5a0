/*
 * Declares a public class that has no members of its own.
 */
package com.pelvomex.truevaluesdk;

public class SimManagement {
}
