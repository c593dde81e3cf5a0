package com.lannovel.education.util;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.bgs.cars.myinventory.LeadsCountFetcher;
import com.lannovel.homepage.helper.HomepageSubCategoryPersonaliazation;
import com.lannovel.homepage.helper.LiveOnLannovelHelper;
import com.lannovel.homepage.helper.model.SubCatPersonalisationResponse;
import com.lannovel.models.GetMobileAlertResponse;
import com.lannovel.models.liveonquikr.LiveOnLannovel;
import com.lannovel.monetize.Utils;
import com.lannovel.monetize.upgradead.UpgradeAdSession;
import com.lannovel.monetize.upgradead.fragments.NearbyAdsFragment;
import com.lannovel.monetize.upgradead.fragments.PremiumFragment;
import com.lannovel.old.GoldPlansFragment;
import com.lannovel.old.PremiumPlansAdapter;
import com.lannovel.selravo.instaconnect.activity.cityLocality.SelectCityActivity;
import com.lannovel.selravo.instaconnect.activity.search.SearchInputActivity;
import com.lannovel.selravo.instaconnect.activity.search.SearchProcessing;
import com.lannovel.selravo.instaconnect.activity.search.ShowResultsV2Activity;
import com.lannovel.selravo.instaconnect.models.CityList;
import com.lannovel.selravo.instaconnect.models.ErrorResponse;
import com.lannovel.selravo.instaconnect.models.LocalityItem;
import com.lannovel.selravo.instaconnect.models.LocalityList;
import com.lannovel.selravo.instaconnect.models.SearchResultResponse;
import com.lannovel.selravo.persistence.ServicePreference;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.myads.UnsubscribeAdUsecaseHandler;
import com.lannovel.ui.myalerts.ViewAlertActivity;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.escrow.SyncAndScanFragment;
import com.lannovel.ui.postadv2.services.ServicesPostAdSubmitHandler;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Hands the answer of a request to the object that sent it; the int says which request it was:
 * 2 the personalized sub category tiles of the home page; 3 the live counts of the home page;
 * 6 and 7 the plan content of the nearby and premium upgrade pages; 9 the remaining credits
 * before a gold plan payment; 11 the ad check of make an offer (its answer is not used);
 * 13 an alert of the view alert screen; 17 the cities of the services city picker; 20 the
 * localities of the instaconnect search city; 21 the instaconnect search; 23 the buy back price
 * of sync and scan; 26 the lead counts of the cars inventory; 27 the services categories needed
 * before a want ad is posted; 28 the unsubscribe of an ad of my ads.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class AlertInfoCallback implements Callback {

    public final Object host;
    public final int type;

    public AlertInfoCallback(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onSuccess(Response response) {
        Object body = response.body;
        switch (type) {
            case 2: {
                HomepageSubCategoryPersonaliazation module = (HomepageSubCategoryPersonaliazation) host;
                stopShimmer(module);
                module.showPersonalizedTiles((SubCatPersonalisationResponse) body);
                break;
            }
            case 3: {
                LiveOnLannovel live = (LiveOnLannovel) body;
                if (live != null && live.getLiveOnLannovelResponse() != null
                        && live.getLiveOnLannovelResponse().getLiveOnLannovelData() != null) {
                    LiveOnLannovelHelper helper = (LiveOnLannovelHelper) host;
                    LiveOnLannovelHelper.showStats(live.getLiveOnLannovelResponse().getLiveOnLannovelData(), helper.rootView);
                }
                break;
            }
            case 6:
                showNearbyPlans((NearbyAdsFragment) host, (JsonObject) body);
                break;
            case 7:
                showPremiumPlans((PremiumFragment) host, (JsonObject) body);
                break;
            case 9:
                ((GoldPlansFragment) host).proceedToPayment((JsonObject) body);
                break;
            case 13:
                showAlert((ViewAlertActivity) host, (GetMobileAlertResponse) body);
                break;
            case 17: {
                SelectCityActivity activity = (SelectCityActivity) host;
                activity.progressBar.setVisibility(View.GONE);
                CityList cities = (CityList) body;
                if (cities != null && cities.data != null) {
                    activity.cityList.clear();
                    activity.cityList.addAll(cities.data);
                    Collections.sort(activity.cityList, activity);
                    activity.cityAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 20: {
                // A saved locality that the city no longer lists is dropped, so the user picks
                // again.
                SearchInputActivity activity = (SearchInputActivity) host;
                LocalityList localities = (LocalityList) body;
                if (localities == null || localities.data == null || activity.searchSession == null
                        || TextUtils.isEmpty(activity.searchSession.searchLocality)) {
                    break;
                }
                for (Object item : localities.data) {
                    if (activity.searchSession.searchLocality.equalsIgnoreCase(((LocalityItem) item).location)) {
                        return;
                    }
                }
                activity.myData.setLocation(null);
                activity.cityText.setText("");
                activity.searchSession.searchLocality = null;
                activity.searchSession.localityId = 0L;
                break;
            }
            case 21: {
                SearchProcessing activity = (SearchProcessing) host;
                SearchResultResponse result = (SearchResultResponse) body;
                if (result == null || result.data == null || result.data.searchId == null) {
                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    activity.finish();
                    break;
                }
                Intent intent = new Intent(activity, ShowResultsV2Activity.class);
                intent.putExtra("schedule_enable", true);
                intent.putExtra("serviceName", activity.serviceName);
                intent.putExtra("searchId", result.data.searchId.longValue());
                intent.putExtra("searchLocality", activity.searchLocality);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case 23:
                showBuyBackPrice((SyncAndScanFragment) host, (String) body);
                break;
            case 26: {
                LeadsCountFetcher fetcher = (LeadsCountFetcher) host;
                if (fetcher.callback != null) {
                    // 3 is the inventory screen's lead count request.
                    fetcher.callback.handleResult(3, body);
                }
                break;
            }
            case 27: {
                ServicesPostAdSubmitHandler handler = (ServicesPostAdSubmitHandler) host;
                handler.dismissProgressDialog();
                if (body != null) {
                    // The categories are cached for the user's city and today, as the services
                    // home does, so that the campaign request finds the sub category.
                    ServicePreference preference = ServicePreference.getInstance(handler.activity);
                    preference.setAttributeJson(new Gson().toJson(body));
                    preference.setCityAttrInfo(UserUtils.getUserCityId());
                    preference.setDataAttrInfo1(com.lannovel.selravo.utils.Utils.getCurrentDateString());
                    com.lannovel.selravo.utils.Utils.setSubCategories(com.lannovel.selravo.utils.Utils.loadSubCategoryMap());
                }
                handler.submitCampaignRequest();
                break;
            }
            case 28: {
                UnsubscribeAdUsecaseHandler handler = (UnsubscribeAdUsecaseHandler) host;
                handler.request = null;
                if (handler.viewManager != null) {
                    handler.viewManager.clearAndFetchAgain();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onError(NetworkException exception) {
        switch (type) {
            case 2: {
                HomepageSubCategoryPersonaliazation module = (HomepageSubCategoryPersonaliazation) host;
                stopShimmer(module);
                module.showPersonalizedTiles(null);
                break;
            }
            case 9:
                ((GoldPlansFragment) host).proceedToPayment(null);
                break;
            case 13: {
                ViewAlertActivity activity = (ViewAlertActivity) host;
                activity.findViewById(R.id.progress).setVisibility(View.GONE);
                activity.findViewById(R.id.alert_details).setVisibility(View.GONE);
                activity.findViewById(R.id.error_layout).setVisibility(View.VISIBLE);
                break;
            }
            case 17: {
                SelectCityActivity activity = (SelectCityActivity) host;
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                break;
            }
            case 21: {
                // The server answers a search it already has with an error whose control data is
                // that search's id; its results open as for a new search.
                SearchProcessing activity = (SearchProcessing) host;
                ErrorResponse error = parseError(exception);
                if (error != null && error.error != null && !TextUtils.isEmpty(error.error.controlData)) {
                    activity.openShowResults(error);
                } else {
                    String message = error != null && error.error != null && !TextUtils.isEmpty(error.error.errorMessage)
                            ? error.error.errorMessage : activity.getString(R.string.something_went_wrong);
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
                activity.finish();
                break;
            }
            case 23: {
                SyncAndScanFragment fragment = (SyncAndScanFragment) host;
                if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.dismiss();
                }
                break;
            }
            case 27: {
                ServicesPostAdSubmitHandler handler = (ServicesPostAdSubmitHandler) host;
                handler.dismissProgressDialog();
                Toast.makeText(handler.activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                break;
            }
            case 28: {
                UnsubscribeAdUsecaseHandler handler = (UnsubscribeAdUsecaseHandler) host;
                handler.request = null;
                if (handler.activity != null) {
                    Toast.makeText(handler.activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }

    public static void stopShimmer(HomepageSubCategoryPersonaliazation module) {
        if (module.shimmerLayout.isShimmerStarted()) {
            module.shimmerLayout.stopShimmer();
        }
        module.shimmerLayout.setVisibility(View.GONE);
    }

    /** The body the server sent with a failure, read as an instaconnect error; null without one. */
    public static ErrorResponse parseError(NetworkException exception) {
        if (exception.response == null || exception.response.networkResponse == null
                || exception.response.networkResponse.getBody() == null) {
            return null;
        }
        try {
            String text = new String(exception.response.networkResponse.getBody(), StandardCharsets.UTF_8);
            return new Gson().fromJson(text, ErrorResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The plans of the upgrade page's pricing that the page sells, titled by the plan content. */
    public static ArrayList<PremiumPlansAdapter.PremiumPlan> buildPlans(UpgradeAdSession session, JsonObject content, ImmutableSet types) {
        String category = session.ad != null && session.ad.metacategory != null ? String.valueOf(session.ad.metacategory.getGid()) : "default";
        ArrayList<PremiumPlansAdapter.PremiumPlan> plans = Utils.buildPremiumPlans(session.pricingJson, content, types, category);
        for (PremiumPlansAdapter.PremiumPlan plan : plans) {
            plan.adStyle = plan.planType;
            plan.expiryTime = plan.validity;
        }
        return plans;
    }

    /** The plan cards of an upgrade page, with the page as their click listener. */
    public static void showPlanCards(View root, ArrayList<PremiumPlansAdapter.PremiumPlan> plans, PremiumPlansAdapter.RecylerItemClickListener listener) {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.premuim_cards_recycler_view);
        PremiumPlansAdapter adapter = new PremiumPlansAdapter(root.getContext(), plans);
        adapter.itemClickListener = listener;
        list.setLayoutManager(new LinearLayoutManager(root.getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    public static void showNearbyPlans(NearbyAdsFragment fragment, JsonObject content) {
        View root = fragment.getView();
        if (root == null || fragment.upgradeSession == null || fragment.upgradeSession.pricingJson == null || content == null) {
            return;
        }
        fragment.plans = buildPlans(fragment.upgradeSession, content, NearbyAdsFragment.validAdTypes);
        if (fragment.plans.isEmpty()) {
            return;
        }
        showPlanCards(root, fragment.plans, fragment);
        fragment.selectedIndex = 0;
        fragment.priceButton = (Button) root.findViewById(2131299107);
        fragment.priceButton.setOnClickListener(fragment);
        root.findViewById(2131299729).setOnClickListener(fragment);
        fragment.priceButton.setText(String.format(fragment.getString(2131756823), fragment.plans.get(0).price));
    }

    public static void showPremiumPlans(PremiumFragment fragment, JsonObject content) {
        View root = fragment.getView();
        if (root == null || fragment.upgradeSession == null || fragment.upgradeSession.pricingJson == null || content == null) {
            return;
        }
        // The nearby plan is offered as an add-on, not as a card.
        ArrayList<PremiumPlansAdapter.PremiumPlan> plans = buildPlans(fragment.upgradeSession, content, PremiumFragment.premiumAdTypes);
        fragment.plans = new ArrayList<>();
        fragment.nearbyPlan = null;
        for (PremiumPlansAdapter.PremiumPlan plan : plans) {
            if ("NEARBY_ADS".equals(plan.planType)) {
                fragment.nearbyPlan = plan;
            } else {
                fragment.plans.add(plan);
            }
        }
        if (fragment.plans.isEmpty()) {
            return;
        }
        showPlanCards(root, fragment.plans, fragment);
        fragment.selectedIndex = 0;
        fragment.nearbyCheckBox = (CheckBox) root.findViewById(R.id.nearby_checkbox);
        fragment.nearbyCheckBox.setVisibility(fragment.nearbyPlan != null ? View.VISIBLE : View.GONE);
        fragment.nearbyCheckBox.setChecked(false);
        fragment.nearbyCheckBox.setOnCheckedChangeListener(new NearbyCheckListener(fragment));
        fragment.priceButton = (Button) root.findViewById(2131299111);
        fragment.priceButton.setOnClickListener(fragment);
        root.findViewById(2131299729).setOnClickListener(fragment);
        fragment.updatePriceText(false);
    }

    /** The nearby add-on of the premium page: the price follows the box. */
    public static class NearbyCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
        public final PremiumFragment fragment;

        public NearbyCheckListener(PremiumFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCheckedChanged(android.widget.CompoundButton button, boolean checked) {
            fragment.updatePriceText(checked && fragment.nearbyPlan != null);
        }
    }

    /**
     * The alert's details as label : value rows: category, sub category, city, localities, then
     * each attribute.
     */
    public static void showAlert(ViewAlertActivity activity, GetMobileAlertResponse alert) {
        activity.findViewById(R.id.progress).setVisibility(View.GONE);
        if (alert == null) {
            activity.findViewById(R.id.error_layout).setVisibility(View.VISIBLE);
            return;
        }
        activity.findViewById(R.id.error_layout).setVisibility(View.GONE);
        activity.findViewById(R.id.alert_details).setVisibility(View.VISIBLE);
        GridLayout grid = activity.detailsGrid;
        grid.removeAllViews();
        int row = 0;
        row = addAlertRow(activity, grid, row, "Category", alert.getGcatName());
        row = addAlertRow(activity, grid, row, "Sub Category", alert.getGsubCatName());
        row = addAlertRow(activity, grid, row, "City", alert.getCity());
        if (alert.getLocations() != null && alert.getLocations().size() > 0) {
            StringBuilder localities = new StringBuilder();
            for (JsonElement location : alert.getLocations()) {
                if (localities.length() > 0) {
                    localities.append(", ");
                }
                localities.append(location.isJsonPrimitive() ? location.getAsString() : location.toString());
            }
            row = addAlertRow(activity, grid, row, "Locality", localities.toString());
        }
        if (alert.getAttributes() != null) {
            for (Map.Entry<String, JsonElement> entry : alert.getAttributes().entrySet()) {
                JsonElement value = entry.getValue();
                String text;
                if (value.isJsonArray()) {
                    StringBuilder values = new StringBuilder();
                    for (JsonElement element : value.getAsJsonArray()) {
                        if (values.length() > 0) {
                            values.append(", ");
                        }
                        values.append(element.isJsonPrimitive() ? element.getAsString() : element.toString());
                    }
                    text = values.toString();
                } else {
                    text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
                }
                row = addAlertRow(activity, grid, row, entry.getKey(), text);
            }
        }
    }

    /** One label, colon and value row; an empty value adds nothing. Returns the next row. */
    public static int addAlertRow(ViewAlertActivity activity, GridLayout grid, int row, String label, String value) {
        if (TextUtils.isEmpty(value)) {
            return row;
        }
        TextView labelView = activity.createLabel(label);
        labelView.setLayoutParams(row == 0 ? ViewAlertActivity.createFirstRowParams() : ViewAlertActivity.createRowParams());
        grid.addView(labelView);
        TextView colon = activity.createColonView();
        colon.setLayoutParams(ViewAlertActivity.createRowParams());
        grid.addView(colon);
        TextView valueView = activity.createExpandableText(value);
        valueView.setLayoutParams(ViewAlertActivity.createCellParams());
        grid.addView(valueView);
        return row + 1;
    }

    /**
     * The buy back price for the scanned phone labels the buy back option of the form, which
     * shows it.
     */
    public static void showBuyBackPrice(SyncAndScanFragment fragment, String body) {
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        if (TextUtils.isEmpty(body) || fragment.buyBackAttribute == null || fragment.formSession == null) {
            return;
        }
        String price;
        try {
            JsonElement root = JsonParser.parseString(body);
            if (!root.isJsonObject()) {
                return;
            }
            JsonObject object = root.getAsJsonObject();
            if (object.has("data") && object.get("data").isJsonObject()) {
                object = object.getAsJsonObject("data");
            }
            price = JsonHelper.getString(object, "price", "");
        } catch (RuntimeException e) {
            return;
        }
        if (TextUtils.isEmpty(price)) {
            return;
        }
        JsonArray values = JsonHelper.getJsonArray(fragment.buyBackAttribute, "values");
        if (values == null || values.size() == 0) {
            return;
        }
        values.get(0).getAsJsonObject().addProperty("displayText", "Assured buy back at \u20B9" + price);
        fragment.formSession.saveAttributes(0, fragment.buyBackAttribute, "LannovelX_BuyBack");
    }
}
