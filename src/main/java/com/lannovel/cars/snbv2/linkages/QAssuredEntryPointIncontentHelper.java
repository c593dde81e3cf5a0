/*
 * Carries the activity and a category id for the QAssured entry point, with no behaviour of its
 * own.
 */
package com.lannovel.cars.snbv2.linkages;

import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

public class QAssuredEntryPointIncontentHelper
{
    public SearchAndBrowseActivity activity;
    public long categoryId;
}
