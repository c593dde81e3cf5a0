/*
 * A RelativeLayout that lists service ads with an optional "view all" row and routes a tapped ad
 * to a booking screen, a service-type screen or search results. The host calls setAds with the
 * list, a flag and its fragment; setAds trims the list to a preference-driven length, hands it to
 * the adapter and sizes the list so it does not scroll. A row tap stores the ad in
 * selectedService, then either calls openService at once or, when the city attribute cache is not
 * valid, shows a loading dialog and starts a connect-options request. openService decides the
 * screen from the Utils.subCategories entry for the ad's global id and falls back to launchSearch.
 * The request field is shared by onItemClick, which replaces it, and onDetachedFromWindow, which
 * cancels it.
 */
package com.lannovel.selravo.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.booknow.ui.BookNowLauncherActivity;
import com.lannovel.selravo.model.CategoryAttributeModel;
import com.lannovel.selravo.model.OtherServicesModel;
import com.lannovel.selravo.model.ServiceTypeModel;
import com.lannovel.selravo.model.servicesmetacategory.BookNowModel;
import com.lannovel.selravo.network.ServicesAPIManager;
import com.lannovel.selravo.persistence.ServicePreference;
import com.lannovel.selravo.ui.ServiceTypeLauncherActivity;
import com.lannovel.selravo.ui.ServicesHomeContainerActivity;
import com.lannovel.selravo.ui.adapters.BrowseAdsAdapter;
import com.lannovel.selravo.utils.Utils;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.util.ArrayList;

import callbacks.AuthCallbackHandler;

public class BrowseAdsWidget extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    public View rootView;
    public ListView listView;
    public ViewGroup viewAllContainer;
    public BrowseAdsAdapter adapter;
    /**
     * Raw list last given to setAds; it is null until setAds runs, and the adapter may hold only a
     * prefix of it.
     */
    public ArrayList ads;
    /**
     * When true, initView hides the header text and view-all row, the list height is measured by
     * hand in setAds, and openService uses the shorter tracking label.
     */
    public boolean compact;
    public RelativeLayout listContainer;
    /**
     * Needed to launch search with a result code and to host the loading dialog; both steps are
     * skipped when it is null or not added.
     */
    public Fragment parentFragment;
    public OtherServicesModel selectedService;
    public Dialog loadingDialog;
    public LannovelRequest request;

    /**
     * initView is not called here, so the child views and adapter stay null; setAds and the click
     * handlers need the two-argument constructor.
     */
    public BrowseAdsWidget(Context context) {
        super(context);
    }

    public BrowseAdsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only the attribute constructor builds the layout, and it refuses a null attribute set.
        if (attrs == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }

        initView();
    }

    public final void initView() {
        // Inflating with a null root drops the layout's own root layout attributes, so explicit
        // WRAP_CONTENT params centred in this view are added below.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.services_browseads_layout, null);
        listContainer = rootView.findViewById(R.id.list_container);
        listView = rootView.findViewById(R.id.services_browseads);
        viewAllContainer = rootView.findViewById(R.id.viewall_layout);

        TextView headerTitleView = rootView.findViewById(R.id.header_title);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(rootView, params);

        adapter = new BrowseAdsAdapter();
        adapter.context = getContext();
        // During construction ads has not been set, so the adapter starts with no rows; setAds
        // replaces adapter.ads later.
        adapter.ads = ads;
        listView.setAdapter(adapter);

        TextView title = rootView.findViewById(R.id.header_title_text);
        title.setText(getContext().getString(R.string.browse_ads));

        // Both listeners are this widget: row taps go to onItemClick and the view-all row to
        // onClick.
        listView.setOnItemClickListener(this);
        viewAllContainer.setOnClickListener(this);

        if (compact) {
            rootView.findViewById(R.id.header_title_text).setVisibility(View.GONE);
            viewAllContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the search-and-browse screen for the ad's category. The catid entry is built from the
     * global id plus a dash (for global id 45 the builder holds "45-") together with the session
     * city id.
     */
    public final void launchSearch(OtherServicesModel item) {
        Bundle params = StaticHelper.createParamsBundle(getContext(), "browse", null);
        params.putLong("catid_gId", item.getGlobalId());
        params.putLong("catId", 123L);
        params.putString("adListHeader", item.getName());
        params.putInt("srchtype", 0);
        CommonHelpers.putAppendedString(new StringBuilder().append(item.getGlobalId()).append("-"), LannovelApplication.session._lCityId, params, "catid");

        Intent intent = SearchAndBrowseActivity.createSearchV3Intent(getContext());
        intent.putExtra("params", params).putExtra("self", false);
        intent.putExtra("subcatid", item.getGlobalId());
        intent.putExtra("subcat", item.getName());
        intent.putExtra("from", "browse");
        // CLEAR_TOP closes any activities above an existing search screen in the task instead of
        // stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The screen is started through the fragment so its result comes back to that fragment
        // with request code 501; with no added fragment nothing is launched.
        if (parentFragment != null && parentFragment.isAdded()) {
            parentFragment.startActivityForResult(intent, 501);
        }
    }

    public final void openService() {
        // Guards against a call before any row has been tapped.
        if (selectedService == null) {
            return;
        }

        if (compact) {
            String subcatName = selectedService.getName();
            // For an ad named "Plumber" this gives "_Plumber_click"; a null name leaves the
            // "<subcat>" placeholder in the label.
            String label = subcatName != null ? "_<subcat>_click".replace("<subcat>", subcatName) : "_<subcat>_click";
            GATracker.trackEvent("selraVo", "selraVo_browseads", label);

        } else {
            String subcatName = selectedService.getName();
            // For "Plumber" this gives "_browseads_Plumber_click"; a null name produces
            // "_browseads_viewall_click".
            String label = subcatName != null ? "_browseads_<subcat>_click".replace("<subcat>", subcatName) : "_browseads_<subcat>_click".replace("<subcat>", "viewall");
            GATracker.trackEvent("selraVo", "selraVo_hp", label);
        }

        // Both a missing key and a key that maps to null fall through to launchSearch.
        if (Utils.subCategories.containsKey(selectedService.getGlobalId())) {
            CategoryAttributeModel.Data.SubCategory subCategory = Utils.subCategories.get(selectedService.getGlobalId());
            // Only subcategories flagged as helper, insta-connect or connect get a dedicated
            // screen; every other ad goes to search.
            if (subCategory != null && (subCategory.isLannovelHelper() || subCategory.isInstaConnect() || subCategory.isLannovelConnect())) {
                Context context = getContext();
                long globalId = selectedService.getGlobalId();
                String name = selectedService.getName();
                Bundle params = StaticHelper.createParamsBundle(context, "browse", null);
                Intent intent;
                // The helper flag wins when several flags are set, so such an ad always goes to
                // the booking launcher.
                if (subCategory.isLannovelHelper()) {
                    intent = new Intent(context, BookNowLauncherActivity.class);
                    BookNowModel bookNowModel = new BookNowModel();
                    // The helper subcategory string must be a decimal number; otherwise
                    // Long.parseLong throws and no screen opens.
                    bookNowModel.setHelperCatId(Long.parseLong(subCategory.getLannovelHelperSubCategory()));
                    // Booking is enabled only when the subcategory is not a booking partner.
                    bookNowModel.setBookNowEnable(!subCategory.isBookNowPartner());
                    bookNowModel.setBookNowUrl(subCategory.getBookNowUrl());
                    bookNowModel.setLinkName(subCategory.getLannovelHelperServiceType());
                    intent.putExtra("extra_model", bookNowModel);
                    intent.putExtra("extra_from_screen", ServicesHelper.ServiceScreen.BROWSE_ADS_SCREEN.getType());
                } else {
                    intent = new Intent(context, ServiceTypeLauncherActivity.class);
                    ServiceTypeModel serviceTypeModel = new ServiceTypeModel();
                    serviceTypeModel.setSearchQuery("");
                    serviceTypeModel.setBableCatId(globalId);
                    serviceTypeModel.setInstaConnect(subCategory.isInstaConnect());
                    serviceTypeModel.setLannovelConnect(subCategory.isLannovelConnect());
                    serviceTypeModel.setLannovelHelper(subCategory.isLannovelHelper());
                    serviceTypeModel.setLannovelConnectUrl(subCategory.getLannovelConnectUrl());
                    serviceTypeModel.setLinkName(name);
                    serviceTypeModel.setServiceType(subCategory.getServiceTypeId());
                    intent.putExtra("extra_subcat_id", subCategory.getSubCategoryId());
                    intent.putExtra("extra_subcat_name", name);
                    intent.putExtra("model", serviceTypeModel);
                    intent.putExtra("extra_from_screen", ServicesHelper.ServiceScreen.BROWSE_ADS_SCREEN.getType());
                }
                // NEW_TASK lets startActivity work even when the view's context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                params.putLong("catid_gId", globalId);
                params.putLong("catId", 123L);
                params.putString("adListHeader", name);
                CommonHelpers.putAppendedString(new StringBuilder().append(String.valueOf(globalId)).append("-"), LannovelApplication.session._lCityId,
                        params, "catid");
                params.putString("subcatid", String.valueOf(globalId));
                intent.putExtra("params", params);
                intent.putExtra("self", false);
                params.putString("subcat", name);
                intent.putExtra("subcat", name);
                // This path tags the launch as "search", while launchSearch sends "browse".
                intent.putExtra("from", "search");
                getContext().startActivity(intent);
            } else {
                launchSearch(selectedService);
            }
        } else {
            launchSearch(selectedService);
        }

    }

    /**
     * showViewAll true means the full list is wanted, so nothing is trimmed and the view-all row
     * is hidden.
     */
    public final void setAds(ArrayList ads, boolean showViewAll, Fragment parentFragment) {
        this.ads = ads;
        this.parentFragment = parentFragment;

        ServicePreference preference = ServicePreference.getInstance(getContext());
        // Number of ads shown before "view all" is needed; it defaults to 3 when the preference is
        // absent.
        int DISPLAY_OFFSET = preference.preferences.getInt("key_browse_ads_display_offset", 3);

        // A null or empty list leaves the adapter and list height as they were.
        if (this.ads != null && this.ads.size() > 0) {
            ArrayList modifiedAds = new ArrayList();
            // The shortened list is a prefix of ads; onItemClick reads the adapter's rows.
            if (this.ads.size() > DISPLAY_OFFSET && !showViewAll) {
                modifiedAds.addAll(this.ads.subList(0, DISPLAY_OFFSET));
            } else {
                // The adapter then holds the caller's own list object rather than a copy.
                modifiedAds = this.ads;
            }

            adapter.ads = modifiedAds;
            adapter.notifyDataSetChanged();

            if (!compact) {
                Utils.fitListViewHeight(listView);
            } else {
                // Size the container so that every row of the list fits without scrolling.
                Adapter listAdapter = listView.getAdapter();
                // Each row is measured at most as wide as the list, with unlimited height, to get
                // its natural height.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
                int totalHeight = 0;
                for (int i = 0; i < listAdapter.getCount(); i++) {
                    View item = listAdapter.getView(i, null, listView);
                    if (item != null) {
                        item.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                        item.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
                        totalHeight += item.getMeasuredHeight();
                    }
                    String.valueOf(totalHeight);
                }
                ViewGroup.LayoutParams layoutParams = listContainer.getLayoutParams();
                // Dividers sit only between rows: three rows of 60 px with a 2 px divider give 2 *
                // 2 + 180 = 184 px.
                layoutParams.height = (listAdapter.getCount() - 1) * listView.getDividerHeight() + totalHeight;
                listContainer.setLayoutParams(layoutParams);
                listContainer.requestLayout();
            }
        }

        // With 5 ads and offset 3 the row shows when showViewAll is false and hides when it is
        // true; with 3 or fewer it hides; a null list leaves it unchanged.
        if (viewAllContainer != null) {
            if (this.ads != null) {
                if (showViewAll) {
                    viewAllContainer.setVisibility(GONE);
                } else if (this.ads.size() > DISPLAY_OFFSET) {
                    viewAllContainer.setVisibility(VISIBLE);
                } else {
                    viewAllContainer.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Only the view-all row is handled; it opens the services container, which picks the
        // fragment to show from the "BrowseAdsFragment" tag.
        if (id == R.id.viewall_layout) {
            Intent intent = new Intent(getContext(), ServicesHomeContainerActivity.class);
            intent.putExtra("key_frag_tag", "BrowseAdsFragment");
            getContext().startActivity(intent);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancels a connect-options request still in flight so its callback does not arrive for a
        // detached widget.
        if (request != null) {
            request.cancel();
        }

        super.onDetachedFromWindow();
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Read from the adapter's own rows, which stay shown when setAds gets a null or empty list.
        selectedService = (OtherServicesModel) adapter.ads.get(position);
        selectedService.getName();
        // A valid cache means the subcategory data openService reads is usable, so no network
        // round trip is needed.
        if (Utils.isCityAttributeCacheValid()) {
            openService();
        } else {
            //Check if a previous request is in progress, and cancel it if true.
            if (request != null) {
                request.cancel();
            }

            if (parentFragment != null && parentFragment.isAdded()) {
                //Show loading dialog.
                loadingDialog = new Dialog(parentFragment.getActivity());
                // A window feature must be requested before setContentView, so this order matters.
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loadingDialog.setContentView(R.layout.progress_dialog_layout);
                TextView textView = loadingDialog.findViewById(com.lannovel.R.id.remarketing_dialog_loading_text);
                if (!TextUtils.isEmpty("")) {
                    textView.setText("");
                } else {
                    textView.setVisibility(GONE);
                }

                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.getWindow().setGravity(Gravity.CENTER);
                // Colour 0 is fully transparent, so only the progress layout is visible and not
                // the default dialog frame.
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                loadingDialog.show();
            }

            // The request runs even when no dialog could be shown; the response is parsed into
            // CategoryAttributeModel and handed to a handler built around this widget.
            request = ServicesAPIManager.createConnectOptionsRequest();
            request.execute(new AuthCallbackHandler(this), new GsonResponseBodyConverter<>(CategoryAttributeModel.class));
        }
    }
}
