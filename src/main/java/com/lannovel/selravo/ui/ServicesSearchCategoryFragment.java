/*
 * Shows the subcategories under one category in an expandable list and opens a service screen when
 * one is picked. onViewCreated reads "category_id" from the host activity's intent and wires the
 * visible list. It then sends a GET for that parent's child categories, parsed with Gson and
 * delivered to a CategoryResponseCallback that holds this fragment. Both the list's child clicks
 * and the adapter's item clicks end in openConnectNow. That method builds a VIEW intent whose
 * extras carry the picked item, the subcategory id and the parsed category id.
 */
package com.lannovel.selravo.ui;

import builders.BundleBuilder;
import listeners.CategoryGroupExpandListener;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.model.components.APIGetCategoryResponse;
import com.lannovel.selravo.model.components.SubCatServiceModel;
import com.lannovel.selravo.ui.adapters.SearchCategoryAdapter;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

public class ServicesSearchCategoryFragment extends Fragment implements ExpandableListView.OnChildClickListener, SearchCategoryAdapter.ItemClickListener {
    public ExpandableListView subCategoryList;

    public ExpandableListView mainCategoryListView;

    public SearchCategoryAdapter categoryAdapter;

    /**
     * Set in onViewCreated from the "category_id" extra, so it is null if that extra is absent. It
     * is sent as the request's parentId and parsed again in openConnectNow.
     */
    public String categoryId;
    public final String logTag = LogUtils.buildTag("ServicesSearchCategoryFragment");
    /**
     * Starts at -1, which no group position can equal.
     */
    public int lastExpandedGroup = -1;

    @Override
    public final void onItemClick(SubCatServiceModel item, long subCategoryId) {
        openConnectNow(item, subCategoryId);
    }

    /**
     * The VIEW intent is limited to the com.lannovel package, so it resolves only to that app's
     * handler for the URI.
     */
    public final void openConnectNow(SubCatServiceModel item, long subCategoryId) {
        try {
            // The data URI is fixed. Everything that identifies the pick travels only in the
            // extras below.
            String URI = "https://www.marketplace.example/services/xxx-yyy";
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(URI));
            intent.setPackage("com.lannovel");
            intent.putExtra("Internal", true);

            // serviceId comes from the item's catId. Both subCategoryName and serviceName carry
            // the item's title.
            intent.putExtra("service_metatype", ServicesHelper.ServiceMetaType.CONNECT_NOW.getType());
            intent.putExtra("subCategoryId", subCategoryId);
            intent.putExtra("subCategoryName", item.getTitle());
            intent.putExtra("serviceId", item.getCatId());
            intent.putExtra("serviceName", item.getTitle());
            // Long.valueOf throws if categoryId is null or not numeric. catId is then left out,
            // and the activity is still started.
            try {
                intent.putExtra("catId", Long.valueOf(categoryId));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // If startActivity throws, for example ActivityNotFoundException when nothing in the
            // target package handles the URI, the outer catch only prints it.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The child is cast to SubCatServiceModel, and the group's id, not the child's, becomes
        // subCategoryId. Tapping any child of group 0 passes group 0's id.
        SubCatServiceModel item = (SubCatServiceModel) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
        long subCategoryId = parent.getExpandableListAdapter().getGroupId(groupPosition);
        openConnectNow(item, subCategoryId);
        // Returning false reports the click as unhandled, so the list still applies its default
        // handling.
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fp_search_category_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // getActivity() must be non-null here. It is, because the fragment is attached when its
        // view is created; the category id comes from the intent the host activity updated.
        categoryId = getActivity().getIntent().getStringExtra("category_id");

        subCategoryList = view.findViewById(R.id.category_subcategory_list);

        mainCategoryListView = view.findViewById(R.id.sub_category_list);
        // Child clicks come back to onChildClick. The expand listener is built with this fragment,
        // so it can act on the list and its state.
        mainCategoryListView.setOnChildClickListener(this);
        mainCategoryListView.setOnGroupExpandListener(new CategoryGroupExpandListener(this, 1));
        // The second list starts hidden. Only mainCategoryListView is wired to listeners here.
        subCategoryList.setVisibility(View.GONE);

        // The parent id and a childCategories flag of "true" are added as query parameters on the
        // categories endpoint. A null categoryId is passed to the map as it is.
        HashMap<String, String> params = BundleBuilder.mapOf("parentId", categoryId);
        params.put("childCategories", String.valueOf(true));

        LannovelRequest.Builder builder = new LannovelRequest.Builder();

        builder.requestBuilder.method = Method.GET;
        String url = "https://api.marketplace.example".concat("/services/v2/partnerConnect/categories");
        String updatedURL = Utils.appendQueryParams(url, params);
        builder.requestBuilder.url = updatedURL;
        builder.appendBasicParams = true;
        builder.addHeaders(APIHelper.getHeaders());
        builder.appendBasicHeaders = true;
        // The request object is not stored, so nothing here cancels it when the view goes away.
        // The callback receives the fragment instance to fill the list.
        new LannovelRequest(builder).execute(new CategoryResponseCallback(ServicesSearchCategoryFragment.this), new GsonResponseBodyConverter<>(APIGetCategoryResponse.class));

    }


}
