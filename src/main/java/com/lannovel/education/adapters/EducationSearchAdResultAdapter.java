/*
 * ArrayAdapter over SNBAdModel whose protected constructor passes a null context and resource 0;
 * getCount and getView both throw NullPointerException, as throw null does.
 */
package com.lannovel.education.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lannovel.old.models.SNBAdModel;

public class EducationSearchAdResultAdapter extends ArrayAdapter<SNBAdModel>
{

    @Override
    public int getCount()
    {
        throw null;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        throw null;
    }

    protected EducationSearchAdResultAdapter()
    {
        super(null, 0);
    }

}
