/*
 * Holds the state of the in-content linkage block: the activity, the applied form attributes, the
 * category, a title, items, five labelled lists, the filter values behind the new-car search, and
 * flags for visibility and loading. It has no behaviour, and all of its fields are public.
 */
package com.lannovel.cars.snbv2.linkages;

import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class InContentLinkagesHelper
{
    public SearchAndBrowseActivity activity;
    public FormAttributes formAttributes;
    public Long categoryId;
    public String title;
    public List items;

    public ArrayList firstList;
    public ArrayList secondList;
    public ArrayList thirdList;
    public ArrayList fourthList;
    public ArrayList fifthList;
    public String firstLabel;
    public String secondLabel;
    public String thirdLabel;
    public String fourthLabel;
    public String fifthLabel;

    /** The filter value that feeds the new-cars linkage search, and the price it starts at. */
    public String fuelType, carType, brandName, modelName, minPrice;

    /**
     * Both flags start false, so the block counts as hidden and not loaded until they are set.
     */
    public boolean isVisible = false;
    public boolean isLoaded = false;
}
