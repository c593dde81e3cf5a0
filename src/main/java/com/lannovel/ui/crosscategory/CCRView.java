/*
 * Marker interface with no members, implemented by MiniCCRView.
 */
package com.lannovel.ui.crosscategory;

public interface CCRView
{
}
