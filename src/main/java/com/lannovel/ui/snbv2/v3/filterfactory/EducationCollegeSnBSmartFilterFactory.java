/*
 * Smart filter factory for college browsing that keeps one filter view per factory and builds a
 * POST JSON request whose body is the shared education source page. The request goes to a fixed
 * filters endpoint whatever category ids are passed.
 */
package com.lannovel.ui.snbv2.v3.filterfactory;

import android.os.Bundle;
import android.view.ViewStub;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.education.EducationConstants;
import com.lannovel.ui.snbv2.v3.SearchAndBrowseActivityV3;
import com.lannovel.ui.snbv2.v3.filterview.EducationCollegeSmartFilterView;
import com.lannovel.ui.snbv2.v3.filterview.SnBSmartFilterView;

import smartfilter.AuthCallbackHandler;

public class EducationCollegeSnBSmartFilterFactory extends AuthCallbackHandler {

    public EducationCollegeSmartFilterView filterView;

    @Override
    public final SnBSmartFilterView createFilterView(SearchAndBrowseActivityV3 activity, final SearchAndBrowseActivityV3 dataProvider, ViewStub filterStub,
                                ViewStub progressStub, final SearchAndBrowseActivityV3 snBSmartFilterClickListener) {
        // The view is created on first call and then returned as is, so later calls ignore new
        // stubs or activities.
        if (filterView == null)
            filterView = new EducationCollegeSmartFilterView(activity, dataProvider, filterStub, progressStub);
        return filterView;
    }

    @Override
    public LannovelRequest createRequest(SearchAndBrowseActivityV3 activity, long categoryId, long subCategoryId) {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();

        // Headers and params are appended, and the JSON body comes from a shared education
        // constant rather than from the category ids.
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = getUrl(categoryId, subCategoryId);
        builder.appendHeaders = true;
        builder.appendParams = true;
        builder.requestBuilder.contentType = "application/json";

        builder.requestBuilder.setBody(EducationConstants.sourcePage, new ToStringRequestBodyConverter<String>());

        builder.context = activity;


        return new LannovelRequest(builder);
    }

    @Override
    public String getUrl(long categoryId, long subCategoryId) {
        // The endpoint is fixed and ignores both category ids.
        return "https://api.classifieds.example/mqdp/v1/filters/browsecollege";
    }

    public EducationCollegeSnBSmartFilterFactory(Bundle extras) {
        super(extras);
    }
}
