package com.lannovel.jobs.ui.fragments;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.old.SpinnerCustom;

/**
 * The views of the jobs filter screen (jobs_filters_layout), looked up once in onCreateView: the
 * loading header shown while the filters are fetched, the container their controls go into, the
 * reset, close and apply buttons, and the category picker.
 */
public class FilterViews {
    public LinearLayout headerLayout;
    public LinearLayout filterContainer;
    public TextView resetButton;
    public ImageView closeButton;
    public TextView submitButton;
    public SpinnerCustom categorySpinner;
}
