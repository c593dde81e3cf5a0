/*
 * ArrayAdapter over the models List type that reports zero items; getView throws
 * NullPointerException, and the protected constructor passes null and 0.
 */
package com.lannovel.education.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lannovel.education.models.List;

public class EducationSearchCollegeResultAdapter extends ArrayAdapter<List>
{

    @Override
    public int getCount()
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        throw null;
    }

    protected EducationSearchCollegeResultAdapter()
    {
        super(null, 0);
    }
}
