package com.lannovel.homes.ui;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.homes.interfaces.RealEstateHomePageModule;

import java.util.ArrayList;

/**
 * Holds the views, context, item list and loading flag for the recently viewed ads module. No
 * behaviour is declared here.
 */
public class RERecentlyViewAdsModuleHelper implements RealEstateHomePageModule {

    public View                    rootView;
    public RelativeLayout          layout;
    public Context                 context;
    public ProgressBar             progressBar;
    public RecyclerView            recyclerView;
    public ArrayList               items;
    public boolean                 isLoading;

}
