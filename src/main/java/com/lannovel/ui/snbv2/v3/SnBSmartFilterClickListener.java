/*
 * Marker interface with no methods, implemented by the activity and handed to filter factories.
 */
package com.lannovel.ui.snbv2.v3;

public interface SnBSmartFilterClickListener {

}
