/*
 * Marker interface with no methods, so it requires nothing from implementers.
 */
package com.lannovel.ui.postadv2;

public interface OnFilterSaveListener {
}
