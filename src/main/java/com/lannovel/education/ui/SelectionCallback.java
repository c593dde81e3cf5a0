package com.lannovel.education.ui;

/**
 * The screen of the college selection hears which discipline was picked.
 */
public interface SelectionCallback
{
    void onDisciplineSelected(String discipline);
}
