package com.lannovel.ui.snbv2.v3.filterview;

import android.content.Context;
import android.view.ViewStub;

import com.lannovel.ui.snbv2.v3.SearchAndBrowseActivityV3;

/** The smart filter bar of the college listings: the filter items only, without a sort entry. */
public class EducationCollegeSmartFilterView extends BaseSnbSmartFilterView {

    public EducationCollegeSmartFilterView(SearchAndBrowseActivityV3 activity, SearchAndBrowseActivityV3 dataProvider,
                                           ViewStub filterStub, ViewStub progressStub) {
        super(activity, dataProvider, filterStub, progressStub);
    }

    @Override
    public HorizontalFilterViewFactory createViewFactory(long parentCategoryId, long categoryId, Context context) {
        return new HorizontalFilterViewFactory(context);
    }
}
