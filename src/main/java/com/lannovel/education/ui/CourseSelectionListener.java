package com.lannovel.education.ui;

/**
 * The screen of the college selection hears which course category was picked.
 */
public interface CourseSelectionListener
{
    void onCourseCategorySelected(CollegeSelectionActivity.ResponseModel model);
}
