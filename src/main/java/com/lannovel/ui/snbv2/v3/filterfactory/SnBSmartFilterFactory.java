/*
 * Contract for building the smart filter view from the activity, its data provider and click
 * listener roles, and the filter and progress view stubs.
 */
package com.lannovel.ui.snbv2.v3.filterfactory;

import android.view.ViewStub;

import com.lannovel.ui.snbv2.v3.SearchAndBrowseActivityV3;
import com.lannovel.ui.snbv2.v3.filterview.SnBSmartFilterView;

public interface SnBSmartFilterFactory {

    SnBSmartFilterView createFilterView(SearchAndBrowseActivityV3 activity, SearchAndBrowseActivityV3 dataProvider,
                                        ViewStub filterStub, ViewStub progressStub, SearchAndBrowseActivityV3 snBSmartFilterClickListener);
}
