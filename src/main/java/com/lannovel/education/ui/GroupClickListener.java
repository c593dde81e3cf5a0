package com.lannovel.education.ui;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A tap on a course group of an institute's courses: the group opens or closes as usual.
 */
public class GroupClickListener implements ExpandableListView.OnGroupClickListener
{
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        return false;
    }
}
