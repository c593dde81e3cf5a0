package com.lannovel.education.ui;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

/**
 * A tap on a course of an institute's courses: the host activity, an ExpandableSelectionListener,
 * hears which course was picked.
 */
public class ChildClickListener implements ExpandableListView.OnChildClickListener
{
    public final ExpandableCourseSelectionFragment fragment;

    public ChildClickListener(ExpandableCourseSelectionFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {
        String group = (String) fragment.groupNames.get(groupPosition);
        ExpandableCourseSelectionFragment.ChildItem course = (ExpandableCourseSelectionFragment.ChildItem) ((List) fragment.childMap.get(group)).get(childPosition);
        ((ExpandableSelectionListener) fragment.getActivity()).onCourseSelected(course.courseId, course.courseName);
        return true;
    }
}
