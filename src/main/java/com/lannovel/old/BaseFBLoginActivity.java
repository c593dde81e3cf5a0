package com.lannovel.old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lannovel.old.utils.RangeSeekBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The base of the older list screens with a filter panel: it holds the panel's state that the
 * list screens share (the filter views by attribute, the filters kept from an earlier search,
 * the compensation range bar, the ad type chosen) and the inflater the panel rows are made with.
 */
public abstract class BaseFBLoginActivity extends BaseActivity {

    /** The filter views of the panel by the attribute they set; rebuilt on each load. */
    public HashMap<String, ArrayList<View>> globalFilterData = new HashMap<String, ArrayList<View>>();
    /** The filters restored from an earlier search, by attribute key. */
    public ArrayList<String> persistedFilterList = new ArrayList<String>();
    /** The panel that holds the filter rows, once the layout is inflated. */
    public ViewGroup filterMenu;
    public LinearLayout bottomActionBar;
    public View filter_loading;
    /** The range bar of the Compensation filter, shown for job offers. */
    public RangeSeekBar<Long> seekbarCompensation;
    /** The models of the brand chosen in the filters. */
    public String[] allModels;
    /** "offer" or "want", as the filter panel's toggle sets it. */
    public String adTypeValue;
    /** What the list shows: 0 alerts, 10 premium alerts, other values other lists. */
    public int _iType;
    public LayoutInflater inflator;

    /** The screen's width in pixels; the filter rows are laid out from it. */
    public int getWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /** Redraws the list after its data changed; the list screens fill it in. */
    protected void updateUI() {
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        inflator = LayoutInflater.from(this);
    }
}
