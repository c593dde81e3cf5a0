/*
 * Holder class with two empty nested interfaces, CategoryDetection and Exceptions.
 */
package com.lannovel.ui.snbv2;

public class Constant {
	public interface CategoryDetection {
	}

	public interface Exceptions {
	}
}
