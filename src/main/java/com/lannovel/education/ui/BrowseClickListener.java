package com.lannovel.education.ui;

import android.content.Intent;
import android.view.View;

/**
 * The two options of the college selection: 0 browses the colleges of chosen cities without a
 * course (the city picker opens, request 1003); 1 lists every course category to pick from.
 */
public class BrowseClickListener implements View.OnClickListener
{
    public final CollegeSelectionActivity activity;
    public final int option;

    public BrowseClickListener(CollegeSelectionActivity activity, int option)
    {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onClick(View v)
    {
        if (option == 0)
        {
            Intent intent = new Intent(activity, SelectCityActivity.class);
            intent.putIntegerArrayListExtra("list", activity.selectedList);
            activity.startActivityForResult(intent, 1003);
        }
        else
        {
            java.util.ArrayList all = new java.util.ArrayList();
            for (Object models : activity.modelsByDiscipline.values())
            {
                all.addAll((java.util.List) models);
            }
            activity.showCourseCategoryFragment(all);
        }
    }
}
