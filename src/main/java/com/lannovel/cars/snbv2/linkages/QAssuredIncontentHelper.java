/*
 * Holds the activity, a category id and a visibility flag; QAssuredExternalAdapter fetches and
 * shows its block only while isVisible is true, and the flag starts false.
 */
package com.lannovel.cars.snbv2.linkages;

import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

public class QAssuredIncontentHelper
{
    public SearchAndBrowseActivity activity;
    public long categoryId;
    public boolean isVisible = false;
}
