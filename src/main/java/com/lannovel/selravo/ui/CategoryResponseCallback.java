package com.lannovel.selravo.ui;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;
import com.lannovel.selravo.model.components.APIGetCategoryResponse;
import com.lannovel.selravo.ui.adapters.SearchCategoryAdapter;

import java.util.ArrayList;

/**
 * The categories and services of the category searched in: they fill the screen's expandable list
 * (the search box filters them); a tapped service opens its connect-now flow.
 */
public class CategoryResponseCallback implements Callback<APIGetCategoryResponse> {

    public final ServicesSearchCategoryFragment fragment;

    public CategoryResponseCallback(ServicesSearchCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<APIGetCategoryResponse> response) {
        if (!fragment.isAdded()) {
            return;
        }
        APIGetCategoryResponse body = response.body;
        SearchCategoryAdapter adapter = new SearchCategoryAdapter();
        adapter.categories = body != null && body.getData() != null ? body.getData() : new ArrayList();
        adapter.originalCategories = new ArrayList(adapter.categories);
        adapter.itemClickListener = fragment;
        fragment.categoryAdapter = adapter;
        fragment.mainCategoryListView.setAdapter(adapter);
    }

    @Override
    public void onError(NetworkException exception) {
        if (fragment.isAdded()) {
            ToastSingleton.showMessage(fragment.getString(R.string.something_went_wrong));
        }
    }
}
