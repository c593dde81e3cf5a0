/*
 * Shows a category's sub-categories in an expandable list and lets the user keep at most one
 * service selected. onCreate reads the category id from the intent, wires the list's child-click
 * and group-expand listeners, and calls getSubCategories. getSubCategories puts a centered spinner
 * into the container and starts a GET request, handing it an InternalStorageTask built on this
 * activity and a converter for APIGetCategoryResponse. onChildClick reads the adapter's groups,
 * toggles the clicked service, clears every other service and keeps selectedCatId in step.
 * onDestroy uses the sub-category saved in the FilterSession metadata to decide which groups lose
 * their selections.
 */
package com.lannovel.android.selravo.ul.ui.activity;

import com.lannovel.R;

import listeners.AttributeReviewClickListener;
import listeners.CategoryGroupExpandListener;
import listeners.InternalStorageTask;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.network.NetworkUtils;
import com.lannovel.android.selravo.base.ui.BaseActivity;
import com.lannovel.android.selravo.ul.models.remote.categories.APIGetCategoryResponse;
import com.lannovel.android.selravo.ul.models.remote.categories.SubCatModel;
import com.lannovel.android.selravo.ul.models.remote.categories.SubCatServiceModel;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.MetaData;
import com.lannovel.android.selravo.ul.network.ApiManager;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.components.adapter.CategoryExpandableAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceTypeSelectionActivity extends BaseActivity implements ExpandableListView.OnChildClickListener {

    public final String tag = LogUtils.makeLogTag("ServiceTypeSelectionActivity");
    public String categoryId;
    public int selectedPosition = -1;
    public LinearLayout container;
    public ExpandableListView expandableListView;
    public ProgressBar progressBar;
    public CategoryExpandableAdapter adapter;
    /**
     * Holds the catId of the selected service, or 0 when none is selected; only onChildClick
     * changes it.
     */
    public long selectedCatId = 0;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logDebug(tag);
        setContentView(2131492977);

        LogUtils.logDebug(tag);
        Toolbar toolbar = findViewById(2131301581);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(2131231476);

        // If the intent has no "category_id" extra this is null, and it is passed on unchanged as
        // the parentId query value.
        categoryId = getIntent().getStringExtra("category_id");
        container = findViewById(2131300750);
        expandableListView = findViewById(2131298088);
        expandableListView.setOnChildClickListener(this);
        expandableListView.setOnGroupExpandListener(new CategoryGroupExpandListener(this, 0));

        getSubCategories(categoryId);

        findViewById(2131297851).setOnClickListener(new AttributeReviewClickListener(this, 3));
    }

    /**
     * The spinner is added to the container before the request starts, so it is already on screen
     * while the request runs.
     */
    private void getSubCategories(String categoryId) {
        LogUtils.logDebug(tag);
        LogUtils.logDebug(tag);
        ViewGroup.LayoutParams params;
        RelativeLayout progressBarParentLayout;
        progressBarParentLayout = new RelativeLayout(this);
        // The spinner's box is the full display height minus a dimension resource truncated to
        // int; for example, a 1920 px display and a 168.5 px dimension give 1920 - 168 = 1752 px.
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        height -= (int) getResources().getDimension(2131165292);

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        progressBar = new ProgressBar(this, null,
                android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBarParentLayout.addView(progressBar, params1);
        // The wrapper goes after any views already in container, using LinearLayout params, and
        // the spinner itself stays reachable through the progressBar field.
        container.addView(progressBarParentLayout, params);

        // The parameters sit in a HashMap, so their order in the URL follows the map's iteration
        // order, not the order of the put calls.
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("parentId", categoryId);
        queryParams.put("childCategories", String.valueOf(true));
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = NetworkUtils.appendParams(queryParams,
                ApiManager.buildUrl("/services/v2/quikrConnect/categories"));
        builder.addParams = true;
        builder.addHeaders = true;
        new LannovelRequest(builder).execute(new InternalStorageTask(this), new GsonResponseBodyConverter<>(APIGetCategoryResponse.class));
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v2, int groupPosition, int childPosition, long id) {
        // Expects adapter to be set and to hold groups that match the list's positions before any
        // child can be clicked.
        SubCatServiceModel subCatServiceModel = adapter
                .groups
                .get(groupPosition)
                .getServices()
                .get(childPosition);
        // Clearing every other service first and then toggling makes the selection move or switch
        // off; for example, with A selected, clicking B clears A and turns B on, and clicking B
        // again turns it off and sets selectedCatId to 0. The check compares references, so only
        // the exact clicked object keeps its state.
        for (SubCatModel subCatModel : adapter.groups) {
            for (SubCatServiceModel service : subCatModel.getServices()) {
                if (subCatServiceModel != service) service.setSelected(false);
            }
        }
        subCatServiceModel.setSelected(!subCatServiceModel.isSelected());

        if (subCatServiceModel.isSelected()) selectedCatId = subCatServiceModel.getCatId();
        else selectedCatId = 0;

        adapter.notifyDataSetChanged();

        // Returning false tells ExpandableListView that the click was not consumed, so its default
        // child-click handling still runs.
        return false;
    }

    @Override
    public final void onDestroy() {
        // Clear the selection of services outside the saved sub-category.
        if (adapter != null) {
            List<SubCatModel> categories = adapter.groups;
            // If the metadata or the group list is null, nothing is cleared.
            MetaData metaData = FilterSession.getInstance().getMetaData();
            if (metaData != null && categories != null) {
                for (SubCatModel model : categories) {
                    // Groups whose catId equals the saved sub-category id keep their services'
                    // selections, and groups with no service list are skipped.
                    if (metaData.getSubCatId() != model.getCatId() && model.getServices() != null) {
                        for (SubCatServiceModel innerModel : model.getServices()) {
                            innerModel.setSelected(false);
                        }
                    }
                }
            }
        }

        super.onDestroy();
    }
}
