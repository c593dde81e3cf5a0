/*
 * Filter manager for the study-abroad college listing that can send the user from the filter
 * screen to the college picker, opening CollegeSelectionActivity in study-abroad mode from its own
 * activity.
 */
package com.lannovel.education.studyAbroad.search_and_browse.filters;

import android.content.Intent;

import com.lannovel.education.ui.CollegeSelectionActivity;
import com.lannovel.ui.filterv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.filterv3.base.BaseFilterManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.GenericFormActivity;

public class StudyAbroadFilterManager extends BaseFilterManager
{
    public GenericFormActivity activity;

    public StudyAbroadFilterManager(FormSession baseFormSession, BaseAnalyticsHandler baseAnalyticsHandler, GenericFormActivity genericFormActivity)
    {
        super(baseFormSession, baseAnalyticsHandler, genericFormActivity);
        // Kept so that openCollegeSelection has a context to build the intent with and to start it
        // from.
        this.activity = genericFormActivity;
    }

    public final void openCollegeSelection()
    {
        // Opens CollegeSelectionActivity in study-abroad mode. That mode changes its title and
        // makes it fetch discipline courses.
        GenericFormActivity genericFormActivity = this.activity;
        Intent intent = new Intent(genericFormActivity, CollegeSelectionActivity.class);
        intent.putExtra("fromStudyAbroad", true);
        // startActivity is used, not startActivityForResult, so nothing comes back here; the
        // picker launches the listing itself.
        genericFormActivity.startActivity(intent);
    }
}
