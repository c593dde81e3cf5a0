/*
 * Adds no members to ChipActionListener. Both MiniCCRView and ExpandableCCRLayout implement it.
 */
package com.lannovel.ui.crosscategory;

public interface MiniCCRActionListener extends ChipActionListener
{
}
