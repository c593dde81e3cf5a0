package com.pelvomex.truevaluesdk;

public class RamTest {
/**
 * Declares a public class whose only member is a no-argument constructor.
 */
public RamTest() {
	}
}
