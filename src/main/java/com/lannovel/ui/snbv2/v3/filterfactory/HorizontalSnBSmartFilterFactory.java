package com.lannovel.ui.snbv2.v3.filterfactory;

import android.os.Bundle;
import android.view.ViewStub;

import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.snbv2.v3.SearchAndBrowseActivityV3;
import com.lannovel.ui.snbv2.v3.filterview.HorizontalSnBSmartFilterView;
import com.lannovel.ui.snbv2.v3.filterview.SnBSmartFilterView;

import smartfilter.AuthCallbackHandler;

/**
 * Smart filters of the general listings: the filter attributes of the category in the user's
 * city, shown in the horizontal bar with the sort entry first.
 */
public class HorizontalSnBSmartFilterFactory extends AuthCallbackHandler {

    public HorizontalSnBSmartFilterView filterView;

    public HorizontalSnBSmartFilterFactory(Bundle extras) {
        super(extras);
    }

    @Override
    public SnBSmartFilterView createFilterView(SearchAndBrowseActivityV3 activity, SearchAndBrowseActivityV3 dataProvider,
                                               ViewStub filterStub, ViewStub progressStub, SearchAndBrowseActivityV3 snBSmartFilterClickListener) {
        if (filterView == null) {
            filterView = new HorizontalSnBSmartFilterView(activity, dataProvider, filterStub, progressStub, snBSmartFilterClickListener);
        }
        return filterView;
    }

    @Override
    public String getUrl(long categoryId, long subCategoryId) {
        return "https://api.classifieds.example/mqdp/v1/attributes/filter?globalSubCategoryId=" + subCategoryId
                + "&globalMetaCategoryId=" + categoryId + "&cityId=" + UserUtils.getCityId();
    }
}
