package com.lannovel.jobs.ui.fragments;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the jobs home page (fragment_home_page_jobs) that JobsHomePageFragment looks up once
 * in onCreateView.
 */
public class JobsHomeViews {
    public LinearLayout topRolesLayout;
    public TextView searchView;
    public CardView cardOne;
    public CardView offerCard;
    public TextView viewAllText;
    public LinearLayout workFromHomeLayout;
    public LinearLayout fullTimeLayout;
    public LinearLayout partTimeLayout;
    public LinearLayout workAbroadLayout;
    public RecyclerView allRolesList;
    public RelativeLayout recruiterLayout;
    public RelativeLayout applyLayout;
    public TextView applyButtonText;
}
