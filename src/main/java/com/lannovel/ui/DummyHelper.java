/*
 * Declares an empty public class with no members or behavior.
 */
package com.lannovel.ui;

public class DummyHelper {
}
