/*
 * Exposes one custom permission name as a string constant, grouped under a nested permission
 * class.
 */
package com.lannovel;

public final class Manifest {

	public static final class permission {

		public final static String C2D_MESSAGE = "com.lannovel.permission.C2D_MESSAGE";
	}
}
