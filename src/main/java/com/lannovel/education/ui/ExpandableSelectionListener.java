package com.lannovel.education.ui;

/**
 * The screen of the college selection hears which course of an institute was picked.
 */
public interface ExpandableSelectionListener
{
    void onCourseSelected(int courseId, String courseName);
}
