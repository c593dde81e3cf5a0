/*
 * Declares a nested LANDINGPAGE_ATTRIBUTES interface that has no members.
 */
package com.lannovel.android.selravo.ul.utils;

public class AppConstants {
	public interface LANDINGPAGE_ATTRIBUTES {
	}
}
