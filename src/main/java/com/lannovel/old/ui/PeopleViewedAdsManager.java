/*
 * Holds state for an ads list section as public fields only, with no behaviour: an activity
 * reference, the shimmer placeholder, container, count label, title and list view, plus request
 * params, loaded ads, a total count and a page index.
 */
package com.lannovel.old.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class PeopleViewedAdsManager {

    /**
     * The activity is held weakly, so this holder does not keep a finished activity in memory.
     */
    public WeakReference activityRef;
    public ShimmerFrameLayout shimmerLayout;
    public HashMap params;
    public ViewGroup container;
    public TextView countView;
    public String title;
    public RecyclerView recyclerView;


    public ArrayList adList;
    public Integer totalCount;
    public int pageIndex;
    public ArrayList items;

}
