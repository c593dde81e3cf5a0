package com.lannovel.ui.snbv2.v3.filterview;

/**
 * View for displaying filters in horizontal alignment
 *
 */
public interface HorizontalSmartFilterView extends SnBSmartFilterView {
    /**
     * Returns the sort behavior
     * @return Behavior instance for sort view
     */
    FilterViewBehavior getSortBehavior();
}
