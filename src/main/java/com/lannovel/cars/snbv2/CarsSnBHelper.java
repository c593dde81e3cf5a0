/*
 * Drives a car and bike listing screen built on the horizontal search-and-browse helper: it holds
 * the filter JSON, the bottom menu and a set of in-content card helpers for one listing activity.
 * initFromIntent reads the category and city, creates the card helpers and applies any filters
 * passed in. setFilterQuery is the hub that every filter change goes through: it stores the JSON
 * in attributesJson, syncs the menu checkboxes, updates the alert, linkage and assured helpers,
 * and may send a new-cars search request. The toggle methods edit the JSON and then re-enter
 * setFilterQuery. createAdapter stacks the card adapters around the listing adapter, and buildMenu
 * chooses the menu items from the category and the city config. State shared across calls includes
 * categoryId, attributesJson, the helpers, and the activity's menu and isAssuredChecked flag;
 * initFromIntent must run before createAdapter, buildMenu or any filter change.
 */
package com.lannovel.cars.snbv2;

import helpers.ViewInflater;

import helpers.LocationMenuClickListener;

import callbacks.FeedbackCallback;

import text.AddressTextSetter;

import alerts.AlertCallback;
import alerts.AlertRetryHandler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.cars.newcars.snb.model.NewCarsSnbResponse;
import com.lannovel.cars.snbv2.linkages.BenefitToolTipExternalAdapter;
import com.lannovel.cars.snbv2.linkages.BenefitToolTipIncontentHelper;
import com.lannovel.cars.snbv2.linkages.InContentLinkagesHelper;
import com.lannovel.cars.snbv2.linkages.QAssuredEntryPointExternalAdapter;
import com.lannovel.cars.snbv2.linkages.QAssuredEntryPointIncontentHelper;
import com.lannovel.cars.snbv2.linkages.QAssuredExternalAdapter;
import com.lannovel.cars.snbv2.linkages.QAssuredIncontentHelper;
import com.lannovel.cars.snbv3.linkages.QCashWalletExternalAdapter;
import com.lannovel.cars.snbv3.linkages.QCashWalletIncontentHelper;
import com.lannovel.cars.snbv3.linkages.WhyQAssuredExternalAdapter;
import com.lannovel.cars.snbv3.linkages.WhyQAssuredIncontentHelper;
import com.lannovel.cars.snbv2.menu.CarsCertifiedMenuItem;
import com.lannovel.cars.snbv2.menu.FeaturedMenuItem;
import com.lannovel.cars.snbv2.menu.InspectMenuItem;
import com.lannovel.cars.snbv2.menu.MSPMenuItem;
import com.lannovel.cars.snbv2.menu.RefurbishedMenuItem;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.monetize.externalads.CarsExternalAlertAdapter;
import com.lannovel.monetize.externalads.CarsExternalLinkageAdapter;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.monetize.externalads.MixingAdapter;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.searchandbrowse.menu.CreateAlertMenuItem;
import com.lannovel.ui.searchandbrowse.menu.Menu;
import com.lannovel.ui.searchandbrowse.menu.MenuItem;
import com.lannovel.ui.searchandbrowse.menu.SortMenuItem;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.InContentAlertHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.Utils;
import com.lannovel.ui.snbv2.horizontal.HorizontalSnBHelper;
import com.lannovel.ui.snbv2.horizontal.SortMenuHelper;
import com.lannovel.ui.snbv2.view.ViewManager;
import com.lannovel.utils.LocationMenuUtils;
import com.lannovel.utils.ShortListLoaderUtility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CarsSnBHelper extends HorizontalSnBHelper {
    /**
     * Listing category, first read from the intent's params bundle and later replaced by category
     * selection or by a deep-link search result. buildMenu and createAdapter unbox or stringify
     * it, so it must be non-null before either runs.
     */
    public Long categoryId;
    /** The listing's sub-category id, set by SearchAndBrowseActivity (the MSP menu item reads it). */
    public Long subCatId;
    /**
     * City id from the params bundle. createAdapter calls toString on it, so initFromIntent must
     * have set it first.
     */
    public Long cityId;
    /**
     * Card helpers for the in-content cards. initFromIntent creates each one only while it is
     * still null, so a repeated call keeps the existing instances and their state.
     * applyFilterAttributes and refreshHelpers use them without null checks.
     */
    public QAssuredIncontentHelper qAssuredHelper;
    public QAssuredEntryPointIncontentHelper qAssuredEntryPointHelper;
    public BenefitToolTipIncontentHelper benefitToolTipHelper;
    public QCashWalletIncontentHelper qCashWalletHelper;
    public WhyQAssuredIncontentHelper whyQAssuredHelper;
    /**
     * Linkage card helper. sendSearchRequest copies the filter values into its lists and labels,
     * and its isLoaded flag decides whether the new-cars request is sent.
     */
    public InContentLinkagesHelper linkagesHelper;
    /**
     * Alert card helper. applyFilterAttributes builds its labels and attributeText from the
     * filters; its cityId field is given the category id everywhere in this class.
     */
    public InContentAlertHelper alertHelper;
    /**
     * Set after the first deep-link search result has rebuilt the menu, so onSearchResult does
     * that work only once.
     */
    public boolean responseHandled;
    /**
     * Current filter JSON, an object with an attributes array; setFilterQuery assigns it.
     * applyPriceFilter, applyFilterAttributes, sendSearchRequest and refreshHelpers parse it again
     * on each call and skip their work while it is null.
     */
    public String attributesJson;
    /**
     * When true, inflateMenu falls back to the parent's options menu instead of the location menu.
     */
    public boolean useDefaultMenu;

    /**
     * Builds a standalone filter JSON whose only attribute is the Featured_Offers toggle with its
     * fixed server value. If adding the attribute throws, the trace is printed and the object is
     * returned as it stands.
     */
    public static String buildFeaturedOffersFilter() {
        JsonObject attributes = JsonHelper.createAttributes();
        try {
            JsonHelper.addAttribute(attributes, "Featured_Offers", "ToggleButton", new String[]{"quikrcertified"});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attributes.toString();
    }

    /**
     * The share argument picks the direction: false adds the Featured_Offers toggle and true
     * removes it. The method then records the choice on the activity and reapplies everything
     * through setFilterQuery.
     */
    public final void setFeaturedOffersFilter(String filters, boolean share) {
        // When parsing yields null, the edit is skipped. Gson then serialises null as the JSON
        // null literal, which setFilterQuery turns into an empty attributes object.
        JsonObject json = (JsonObject) com.google.android.gms.measurement.internal.CommonHelpers.fromJson(JsonObject.class, filters);
        if (json != null) {
            JsonArray attributes = JsonHelper.getJsonArray(json, "attributes");
            for (int i = 0; i < attributes.size(); i++) {
                JsonObject attribute = attributes.get(i).getAsJsonObject();
                // Removal path: the first Featured_Offers entry found is removed and the scan
                // stops. The break right after the removal is what keeps the loop from reading
                // past the changed array. If no entry matches, the array is left as it was.
                if (ViewInflater.hasIdentifier(attribute, "identifier", "Featured_Offers") && share) {
                    JsonArray jsonArray = JsonHelper.getJsonArray(attribute, "values");
                    if (share) {
                        attributes.remove(attribute);
                    }
                    break;
                }
                // Adding path: the identifier test above needs share to be true, so with share
                // false this branch runs on the first pass. It appends a new toggle entry without
                // looking for an existing one, then stops. On an empty array the loop never runs
                // and nothing is appended here; setFilterQuery then adds the entry itself, because
                // isAssuredChecked is already true.
                if (!share) {
                    JsonObject price = new JsonObject();
                    JsonArray attributeArray = new JsonArray();
                    JsonObject attributeValue = new JsonObject();
                    attributeValue.addProperty("selected", Boolean.TRUE);
                    attributeValue.addProperty("serverValue", "quikrcertified");
                    attributeArray.add(attributeValue);
                    price.add("values", attributeArray);
                    price.addProperty("type", "ToggleButton");
                    price.addProperty("identifier", "Featured_Offers");
                    attributes.add(price);
                    break;
                }
            }
            // Adding the property under the same key replaces it with the edited array.
            json.add("attributes", attributes);
        }
        Gson gson = new Gson();
        String result = gson.toJson(json);

        ((SearchAndBrowseActivity) activityContext).isAssuredChecked = !share;
        setFilterQuery(result);
    }


    /**
     * Looks for a Featured_Offers entry in the filter_result string of the search bundle's
     * filter_bundle and returns true on the first match. An unparseable result or a missing
     * attributes array gives false, and a null element ends the scan early. The code relies on
     * buildSearchBundle always supplying a filter_bundle.
     */
    public final boolean hasFeaturedOffersFilter() {
        Bundle bundle = buildSearchBundle();
        Bundle fb = bundle.getBundle("filter_bundle");
        String attribs = fb.getString("filter_result");

        JsonObject json = (JsonObject) com.google.android.gms.measurement.internal.CommonHelpers.fromJson(JsonObject.class, attribs);
        if (json != null) {
            JsonArray attributes = JsonHelper.getJsonArray(json, "attributes");
            if (attributes == null) return false;
            for (int i = 0; i < attributes.size(); i++) {
                if (attributes.get(i) == null) break;
                JsonObject attribute = attributes.get(i).getAsJsonObject();
                if (ViewInflater.hasIdentifier(attribute, "identifier", "Featured_Offers")) {
                    JsonArray values = JsonHelper.getJsonArray(attribute, "values");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Premium_Only (server value "1") follows the same add/remove scheme as
     * setFeaturedOffersFilter, with true removing and false adding. Unlike that method, the else
     * branch below also handles adding to an empty array.
     */
    public final void setPremiumOnlyFilter(String resultQuery, boolean premiumOnly) {
        JsonObject jsonObject = (JsonObject) com.google.android.gms.measurement.internal.CommonHelpers.fromJson(JsonObject.class, resultQuery);
        if (jsonObject != null) {
            JsonArray jsonArray = JsonHelper.getJsonArray(jsonObject, "attributes");

            // Example: attributes [] with premiumOnly false skips the loop and the else appends
            // one entry. Attributes [] with premiumOnly true enters a loop that runs zero times,
            // so the empty array comes back unchanged. With a non-empty array and premiumOnly
            // false, the first pass appends a new entry whatever the array already holds.
            if (jsonArray.size() != 0 || premiumOnly) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonObject jsonObject1 = jsonArray.get(i).getAsJsonObject();
                    if (ViewInflater.hasIdentifier(jsonObject1, "identifier", "Premium_Only") && premiumOnly) {
                        JsonArray jsonArray1 = JsonHelper.getJsonArray(jsonObject1, "values");
                        if (premiumOnly) {
                            jsonArray.remove(jsonObject1);
                        }
                        break;
                    }
                    if (!premiumOnly) {
                        JsonObject prices = new JsonObject();
                        JsonArray jsonArray1 = new JsonArray();
                        JsonObject jsonObject2 = new JsonObject();
                        jsonObject2.addProperty("selected", Boolean.TRUE);
                        jsonObject2.addProperty("serverValue", "1");
                        jsonArray1.add(jsonObject2);
                        prices.add("values", jsonArray1);
                        prices.addProperty("type", "ToggleButton");
                        prices.addProperty("identifier", "Premium_Only");
                        jsonArray.add(prices);
                        break;
                    }
                }
            } else {
                JsonObject prices = new JsonObject();
                JsonArray jsonArray1 = new JsonArray();
                JsonObject jsonObject2 = new JsonObject();
                jsonObject2.addProperty("selected", Boolean.TRUE);
                jsonObject2.addProperty("serverValue", "1");
                jsonArray1.add(jsonObject2);
                prices.add("values", jsonArray1);
                prices.addProperty("type", "ToggleButton");
                prices.addProperty("identifier", "Premium_Only");
                jsonArray.add(prices);
            }
            jsonObject.add("attributes", jsonArray);
        }
        Gson gson = new Gson();
        String result = gson.toJson(jsonObject);
        setFilterQuery(result);
    }

    /**
     * Certified toggle, built on the same add/remove scheme as setPremiumOnlyFilter, empty-array
     * branch included. Here the toggle's server value is the boolean true rather than a string.
     */
    public final void setCertifiedFilter(String resultQuery, boolean certified) {
        JsonObject jsonObject = (JsonObject) com.google.android.gms.measurement.internal.CommonHelpers.fromJson(JsonObject.class, resultQuery);
        if (jsonObject != null) {
            JsonArray jsonArray = JsonHelper.getJsonArray(jsonObject, "attributes");

            if (jsonArray.size() != 0 || certified) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonObject jsonObject1 = jsonArray.get(i).getAsJsonObject();
                    if (ViewInflater.hasIdentifier(jsonObject1, "identifier", "Certified") && certified) {
                        JsonArray jsonArray1 = JsonHelper.getJsonArray(jsonObject1, "values");
                        if (certified) {
                            jsonArray.remove(jsonObject1);
                        }
                        break;
                    }
                    if (!certified) {
                        JsonObject prices = new JsonObject();
                        JsonArray jsonArray1 = new JsonArray();
                        JsonObject jsonObject2 = new JsonObject();
                        jsonObject2.addProperty("selected", Boolean.TRUE);
                        jsonObject2.addProperty("serverValue", Boolean.TRUE);
                        jsonArray1.add(jsonObject2);
                        prices.add("values", jsonArray1);
                        prices.addProperty("type", "ToggleButton");
                        prices.addProperty("identifier", "Certified");
                        jsonArray.add(prices);
                        break;
                    }
                }
            } else {
                JsonObject prices = new JsonObject();
                JsonArray jsonArray1 = new JsonArray();
                JsonObject jsonObject2 = new JsonObject();
                jsonObject2.addProperty("selected", Boolean.TRUE);
                jsonObject2.addProperty("serverValue", Boolean.TRUE);
                jsonArray1.add(jsonObject2);
                prices.add("values", jsonArray1);
                prices.addProperty("type", "ToggleButton");
                prices.addProperty("identifier", "Certified");
                jsonArray.add(prices);
            }
            jsonObject.add("attributes", jsonArray);
        }
        Gson gson = new Gson();
        String result = gson.toJson(jsonObject);
        setFilterQuery(result);
    }

    /**
     * Appends a Seekbar Price entry, built from attr_Price in "low,high" form, to the current
     * attributesJson and reapplies it through setFilterQuery. An empty or missing value returns at
     * once. A Price entry already in the filters is not removed, so each call adds one more.
     */
    @Override
    public final void applyPriceFilter(Bundle priceBundle) {
        String price = priceBundle.getString("attr_Price");
        if (TextUtils.isEmpty(price)) {
            return;
        }
        // Only the first two comma-separated parts are read; any further parts are ignored.
        String[] prices = price.split(",");
        try {
            String attributesJson = this.attributesJson;

            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(attributesJson, JsonObject.class);
            JsonArray jsonArray;
            // With no current filters, a fresh object with an empty attributes array is started.
            if (jsonObject == null) {
                jsonObject = new JsonObject();
                jsonArray = new JsonArray();
                jsonObject.add("attributes", jsonArray);
            } else {
                jsonArray = JsonHelper.getJsonArray(jsonObject, "attributes");
            }
            JsonObject priceObj = new JsonObject();

            jsonArray.add(priceObj);
            priceObj.addProperty("identifier", "Price");
            JsonObject priceValue = new JsonObject();
            priceObj.add("selectedEndPoints", priceValue);
            priceValue.addProperty("low", prices[0]);
            priceValue.addProperty("high", prices[1]);
            // Example: "200000,500000" gives low "200000" and high "500000", and infinity false
            // because 500000 is below 3000000. "100000,3000000" gives infinity true. A value with
            // no comma fails at prices[1], and a non-numeric high fails in parseLong. The catch
            // prints the exception and nothing is applied, since the edited object is local.
            if (Long.parseLong(prices[1]) < 3000000L) {
                priceValue.addProperty("infinity", Boolean.FALSE);
            } else {
                priceValue.addProperty("infinity", Boolean.TRUE);
            }
            priceObj.addProperty("type", "Seekbar");
            gson = new Gson();
            String result = gson.toJson(jsonObject);
            setFilterQuery(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the list adapter by wrapping the listing adapter in seven nested MixingAdapter
     * layers, each adding one card adapter on top of the previous result. The outermost layer,
     * holding the alert card, is returned. Each card adapter is given the activity, an inflater
     * and the matching helper created in initFromIntent, so that method must have run first.
     */
    @Override
    public final MixableAdapter createAdapter(SearchAndBrowseActivity activity) {
        // Innermost layer: the listing rows, built from the ads list.
        CarsAdListAdapter customAdapter = new CarsAdListAdapter(activity, ads);

        String categoryId1 = categoryId.toString();
        BenefitToolTipExternalAdapter benefitToolTipAdapter = new BenefitToolTipExternalAdapter();
        benefitToolTipAdapter.inflater = LayoutInflater.from(activity);
        benefitToolTipAdapter.category = categoryId1;
        benefitToolTipAdapter.activity = activity;
        benefitToolTipAdapter.incontentHelper = benefitToolTipHelper;

        MixingAdapter mixable = new MixingAdapter(customAdapter, benefitToolTipAdapter, activity);
        mixable.firstAdPosition = 0;
        // From inner to outer, the layers get first position and interval 0/1000, 1/1000, 3/20,
        // 4/6, 5/7, 6/20 and 7/20. Changing the nesting order changes which layer each position
        // counts against.
        mixable.adInterval = 1000;

        String categoryId2 = categoryId.toString();
        QCashWalletExternalAdapter walletAdapter = new QCashWalletExternalAdapter();
        walletAdapter.inflater = LayoutInflater.from(activity);
        walletAdapter.categoryId = categoryId2;
        walletAdapter.activity = activity;
        walletAdapter.helper = qCashWalletHelper;

        MixingAdapter mixable1 = new MixingAdapter(mixable, walletAdapter, activity);
        mixable1.firstAdPosition = 1;
        mixable1.adInterval = 1000;

        String categoryId3 = categoryId.toString();
        String cityId3 = cityId.toString();
        QAssuredExternalAdapter qAssuredAdapter = new QAssuredExternalAdapter();
        qAssuredAdapter.inflater = LayoutInflater.from(activity);
        qAssuredAdapter.categoryId = categoryId3;
        qAssuredAdapter.subCategoryId = cityId3;
        qAssuredAdapter.activity = activity;
        qAssuredAdapter.incontentHelper = qAssuredHelper;
        int qAssured = 20;
        MixingAdapter mixable2 = new MixingAdapter(mixable1, qAssuredAdapter, activity);
        mixable2.firstAdPosition = 3;
        mixable2.adInterval = qAssured;

        String categoryId6 = categoryId.toString();
        WhyQAssuredExternalAdapter whyQAssuredAdapter = new WhyQAssuredExternalAdapter();
        whyQAssuredAdapter.inflater = LayoutInflater.from(activity);
        whyQAssuredAdapter.categoryId = categoryId6;
        whyQAssuredAdapter.activity = activity;
        whyQAssuredAdapter.helper = whyQAssuredHelper;
        int leastVisible = 6;
        MixingAdapter mixable3 = new MixingAdapter(mixable2, whyQAssuredAdapter, activity);
        mixable3.firstAdPosition = 4;
        mixable3.adInterval = leastVisible;

        String categoryId9 = categoryId.toString();
        QAssuredEntryPointExternalAdapter qAssuredEntryPointExternalAdapter = new QAssuredEntryPointExternalAdapter();
        qAssuredEntryPointExternalAdapter.inflater = LayoutInflater.from(activity);
        qAssuredEntryPointExternalAdapter.categoryId = categoryId9;
        qAssuredEntryPointExternalAdapter.activity = activity;
        Long.toString(qAssuredEntryPointExternalAdapter.userId = UserUtils.getCityId());
        int leastVisible1 = 7;
        MixingAdapter mixable4 = new MixingAdapter(mixable3, qAssuredEntryPointExternalAdapter, activity);
        mixable4.firstAdPosition = 5;
        mixable4.adInterval = leastVisible1;

        // The linkage and alert layers share their helpers with sendSearchRequest and
        // applyFilterAttributes, which set those helpers' flags and refresh the adapter.
        CarsExternalLinkageAdapter linkagesAdapter = new CarsExternalLinkageAdapter();
        linkagesAdapter.activity = activity;
        linkagesAdapter.inflater = LayoutInflater.from(activity);
        linkagesAdapter.linkagesHelper = linkagesHelper;
        int leastVisible2 = 20;
        MixingAdapter mixable5 = new MixingAdapter(mixable4, linkagesAdapter, activity);
        mixable5.firstAdPosition = 6;
        mixable5.adInterval = leastVisible2;

        CarsExternalAlertAdapter alertAdapter = new CarsExternalAlertAdapter();
        alertAdapter.activity = activity;
        alertAdapter.inflater = LayoutInflater.from(activity);
        alertAdapter.alertHelper = alertHelper;
        int leastVisible3 = 20;
        MixingAdapter mixable6 = new MixingAdapter(mixable5, alertAdapter, activity);
        mixable6.firstAdPosition = 7;
        mixable6.adInterval = leastVisible3;
        return mixable6;
    }

    /**
     * Reads the launch intent, sets up the helpers and applies any filters passed in. The order
     * matters: the helpers must exist before the filter steps, because setFilterQuery dereferences
     * them.
     */
    @Override
    public final void initFromIntent(Intent intent, SearchAndBrowseActivity activity) {
        queryBundle = intent.getExtras();
        String action = intent.getAction();
        // Both search action strings carry the typed text in the query extra.
        if (action != null && (action.equals(Intent.ACTION_SEARCH) || action.equals("com.google.android.gms.actions.SEARCH_ACTION"))) {
            setSearchQuery(intent.getStringExtra("query"));
        }
        this.intent = intent;
        this.activity = activity;
        loadLocation();
        // The params bundle must be present, or these reads throw. A missing key yields 0,
        // Bundle.getLong's default, which is then boxed into the Long fields.
        this.categoryId = queryBundle.getBundle("params").getLong("catid_gId");
        cityId = queryBundle.getBundle("params").getLong("cityid");
        Long categoryIdValue = this.categoryId;
        long longValue = categoryIdValue;
        SearchAndBrowseActivity searchActivity = this.activity;
        // Each helper is built only if absent. The alert helper starts with its alert not shown,
        // an empty attributeText, fixed default limit and count strings, and the list of server
        // error codes it treats as conflicts. Like elsewhere in this class, its cityId field is
        // given the category id.
        if (alertHelper == null) {
            InContentAlertHelper helper = new InContentAlertHelper();
            helper.alertShown = false;
            helper.attributeText = new StringBuilder();
            helper.defaultLimit = "10000";
            helper.defaultCount = "100";
            helper.defaultText = "";
            helper.conflictErrorCodes = Arrays.asList(new String[]{"CONFLICT_EXCEPTION", "EXISTING_USER_EMAIL_VERIFIED_LOGIN_NEEDED",
                    "EXISTING_USER_MOBILE_VERIFIED_LOGIN_NEEDED", "EMAIL_ALREADY_REGISTERED",
                    "MOBILE_ALREADY_REGISTERED", "EMAIL_ID_CONFLICT", "MOBILE_NUMBER_CONFLICT"});
            helper.alertCallback = new AlertCallback(helper, 0);
            helper.retryHandler = new AlertRetryHandler(helper);
            helper.context = LannovelApplication.instance;
            helper.cityId = categoryIdValue;
            helper.activity = searchActivity;
            alertHelper = helper;
        }
        if (linkagesHelper == null) {
            InContentLinkagesHelper helper = new InContentLinkagesHelper();
            helper.thirdLabel = "";
            helper.isVisible = false;
            helper.categoryId = categoryIdValue;
            helper.activity = searchActivity;
            linkagesHelper = helper;
        }
        if (whyQAssuredHelper == null) {
            WhyQAssuredIncontentHelper helper = new WhyQAssuredIncontentHelper();
            float density = LannovelApplication.density;
            helper.activity = searchActivity;
            helper.categoryId = longValue;
            whyQAssuredHelper = helper;
        }
        if (qCashWalletHelper == null) {
            QCashWalletIncontentHelper helper = new QCashWalletIncontentHelper();
            float density = LannovelApplication.density;
            helper.activity = searchActivity;
            helper.categoryId = longValue;
            qCashWalletHelper = helper;
        }
        if (qAssuredHelper == null) {
            QAssuredIncontentHelper helper = new QAssuredIncontentHelper();
            float density = LannovelApplication.density;
            helper.activity = searchActivity;
            helper.categoryId = longValue;
            qAssuredHelper = helper;
        }
        if (qAssuredEntryPointHelper == null) {
            QAssuredEntryPointIncontentHelper helper = new QAssuredEntryPointIncontentHelper();
            float density = LannovelApplication.density;
            helper.activity = searchActivity;
            helper.categoryId = longValue;
            qAssuredEntryPointHelper = helper;
        }
        if (benefitToolTipHelper == null) {
            BenefitToolTipIncontentHelper helper = new BenefitToolTipIncontentHelper();
            float density = LannovelApplication.density;
            helper.activity = searchActivity;
            helper.categoryId = longValue;
            benefitToolTipHelper = helper;
        }
        // Filters passed as new_filter_data go through setFilterQuery, which also updates the
        // checkboxes and helpers.
        String filters = this.intent.getExtras().getString("new_filter_data", null);
        if (!TextUtils.isEmpty(filters)) {
            setFilterQuery(filters);
        }
        // A filter_bundle is stored through applyState, its price is then added, and the bundle is
        // removed from queryBundle so a later read of that bundle does not apply it a second time.
        Bundle filterBundle = queryBundle.getBundle("filter_bundle");
        if (filterBundle != null) {
            applyState(filterBundle);
            applyPriceFilter(filterBundle);
            queryBundle.remove("filter_bundle");
        }
        this.activity = activity;
        // A fresh shortlist loader is made for each initialisation; the selector bundle is set up
        // last, after all state above is in place.
        shortListLoader = new ShortListLoaderUtility(activity);

        initSelectorBundle(activity);
    }

    /**
     * A category id of -1 returns right after the parent's handling, leaving this helper's state
     * as it was. Otherwise the new category is pushed into the alert and linkage helpers and the
     * menu is rebuilt for it.
     */
    @Override
    public final void onCategorySelected(long categoryId, GATracker.CODE catCode) {
        super.onCategorySelected(categoryId, catCode);
        if (categoryId == -1L) {
            return;
        }
        this.categoryId = categoryId;
        if (alertHelper != null) {

            alertHelper.cityId = categoryId;
            // Setting alertShown here, and isVisible below, arms the one-shot skips in
            // applyFilterAttributes and sendSearchRequest. The first filter pass after a category
            // change therefore leaves the alert labels and the linkage fetch alone.
            alertHelper.alertShown = true;
            if (categoryId != 71L) {
                alertHelper.loggedIn = false;
            } else {
                alertHelper.loggedIn = false;
            }
            alertHelper.activity.refreshAdapter();
        }

        if (linkagesHelper != null) {
            linkagesHelper.categoryId = categoryId;
            linkagesHelper.isVisible = true;
            // The linkage card is marked loaded only for category 71, and every other category
            // clears the flag.
            if (categoryId != 71L) {
                linkagesHelper.isLoaded = false;
            } else {
                linkagesHelper.isLoaded = true;
            }
            linkagesHelper.activity.refreshAdapter();
        }

        // The menu is rebuilt because its items depend on the category; the cast requires the
        // listing activity.
        SearchAndBrowseActivity searchAndBrowseActivity = (SearchAndBrowseActivity) activityContext;
        searchAndBrowseActivity.menu = resetMenu(searchAndBrowseActivity.menu);
    }

    /**
     * Detaches every item's listener, empties the item list and removes the views. Only a menu
     * with a container is rebuilt through buildMenu; otherwise the same emptied menu is returned,
     * and a null menu is returned as null.
     */
    public final Menu resetMenu(Menu menu) {
        if (menu != null) {
            ArrayList items = menu.items;
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    ((MenuItem) items.get(i)).setListener(null);
                }
                items.clear();
            }
            ViewGroup container = menu.container;
            if (container != null) {
                container.removeAllViews();
                menu = buildMenu((SearchAndBrowseActivity) activityContext);
            }
        }
        return menu;
    }

    /**
     * Chooses the bottom menu items from the category, the FAB_FILTER feature and the city config,
     * sets their width weights, and inflates them into the activity's item container. The activity
     * must implement Menu.MenuClickListener and contain the linearLayout and spinner_nav views, or
     * the cast or the lookups below fail.
     */
    public final Menu buildMenu(Activity activity) {
        float weight = 0;
        int mspImage = 2131231634;
        Menu.MenuBuilder builder = new Menu.MenuBuilder(activity);
        Menu menu = null;
        SortMenuItem sortMenuItem = new SortMenuItem(activity);
        SortMenuHelper helper = new SortMenuHelper(sortMenuItem);
        // The sort item is set up with the category from the params bundle and with whether the
        // query's from flag equals "search", ignoring case.
        helper.applySort(queryBundle.getBundle("params").getLong("catid_gId"),
                Utils.getFromFlagFromQuery(buildSearchBundle()).equalsIgnoreCase("search"));

        MenuItem featuredItem = new FeaturedMenuItem();
        featuredItem.layoutId = 2131493512;

        MenuItem inspectItem = new InspectMenuItem();
        inspectItem.layoutId = 2131493665;

        MenuItem certifiedItem = new CarsCertifiedMenuItem();
        certifiedItem.layoutId = 2131493099;

        MenuItem mspItem = new MSPMenuItem();
        mspItem.iconId = mspImage;
        mspItem.selectedIconId = mspImage;
        mspItem.title = activity.getApplicationContext().getString(2131755526);

        MenuItem createAlertItem = new CreateAlertMenuItem(activity);
        MenuItem refurbishedItem = new RefurbishedMenuItem();
        refurbishedItem.layoutId = 2131493263;
        // Unboxing categoryId here throws if it is still null.
        long catIds = this.categoryId;
        MenuItem filterMenu = filterMenuItem;


        // Category 71 picks the certified item in a certified city and the featured item
        // elsewhere, followed by sort and, with FAB_FILTER, the filter item. The weights add up to
        // 1 in both layouts: 0.27 + 0.46 + 0.27, or 0.4 + 0.6.
        if (catIds == 71L) {

            if (isFeatureEnabled(SnBHelper.Feature.FAB_FILTER)) {
                weight = 0.27f;
                sortMenuItem.weight = weight;
                weight = 0.46f;
                featuredItem.weight = weight;
                certifiedItem.weight = weight;
                weight = 0.27f;
                filterMenu.weight = weight;
                String catIdStr = String.valueOf(categoryId);
                if (CarsCcmConfigHelper.isCertifiedCity(UserUtils.getCityId(), catIdStr)) {
                    builder.addItem(certifiedItem);
                    builder.addItem(sortMenuItem);
                    builder.addItem(filterMenu);
                    menu = builder.menu;
                } else {
                    builder.addItem(featuredItem);
                    builder.addItem(sortMenuItem);
                    builder.addItem(filterMenu);
                    menu = builder.menu;
                }
            } else {
                weight = 0.4f;
                sortMenuItem.weight = weight;
                weight = 0.6f;
                featuredItem.weight = weight;
                weight = 0.6f;
                certifiedItem.weight = weight;
                String catIdStr = String.valueOf(categoryId);
                if (CarsCcmConfigHelper.isCertifiedCity(UserUtils.getCityId(), catIdStr)) {
                    builder.addItem(certifiedItem);
                    builder.addItem(sortMenuItem);
                    menu = builder.menu;
                } else {
                    builder.addItem(featuredItem);
                    builder.addItem(sortMenuItem);
                    menu = builder.menu;
                }
            }
        } else if (categoryId.longValue() == 72L) {
            if (isFeatureEnabled(SnBHelper.Feature.FAB_FILTER)) {
                weight = 0.27f;
                sortMenuItem.weight = weight;
                weight = 0.46f;
                featuredItem.weight = weight;
                inspectItem.weight = weight;
                refurbishedItem.weight = weight;
                weight = 0.27f;
                filterMenu.weight = weight;
                String catIdStr = String.valueOf(categoryId);
                if (CarsCcmConfigHelper.isCertifiedCity(UserUtils.getCityId(), catIdStr)) {
                    builder.addItem(refurbishedItem);
                    builder.addItem(sortMenuItem);
                    builder.addItem(filterMenu);
                    menu = builder.menu;
                } else if (CarsCcmConfigHelper.isPreferredSellerCity(UserUtils.getCityId(), "72")) {
                    builder.addItem(inspectItem);
                    builder.addItem(sortMenuItem);
                    builder.addItem(filterMenu);
                    menu = builder.menu;
                } else {
                    builder.addItem(featuredItem);
                    builder.addItem(sortMenuItem);
                    builder.addItem(filterMenu);
                    menu = builder.menu;
                }
            } else {
                weight = 0.4f;
                sortMenuItem.weight = weight;
                weight = 0.6f;
                featuredItem.weight = weight;
                inspectItem.weight = weight;
                refurbishedItem.weight = weight;
                String catIdStr = String.valueOf(categoryId);
                if (CarsCcmConfigHelper.isCertifiedCity(UserUtils.getCityId(), catIdStr)) {
                    builder.addItem(refurbishedItem);
                    builder.addItem(sortMenuItem);
                    menu = builder.menu;
                } else if (CarsCcmConfigHelper.isPreferredSellerCity(UserUtils.getCityId(), "72")) {
                    builder.addItem(inspectItem);
                    builder.addItem(sortMenuItem);
                    menu = builder.menu;
                } else {
                    builder.addItem(featuredItem);
                    builder.addItem(sortMenuItem);
                    menu = builder.menu;
                }
            }
        } else {
            if (isFeatureEnabled(SnBHelper.Feature.FAB_FILTER)) {
                builder.addItem(createAlertItem);
                builder.addItem(sortMenuItem);
                builder.addItem(filterMenu);
                menu = builder.menu;
                weight = 0.27f;
                sortMenuItem.weight = weight;
                weight = 0.46f;
                createAlertItem.weight = weight;
                weight = 0.27f;
                filterMenu.weight = weight;
            } else {
                builder.addItem(createAlertItem);
                builder.addItem(sortMenuItem);
                menu = builder.menu;
            }
        }

        Menu.MenuClickListener listener = (Menu.MenuClickListener) activity;
        menu.setMenuClickListener(listener);

        int linearLayoutId = R.id.linearLayout;
        ViewGroup itemContainer = (ViewGroup) activity.findViewById(linearLayoutId);
        itemContainer.setVisibility(View.VISIBLE);
        int spinnerId = R.id.spinner_nav;
        ViewGroup actionContainer = (ViewGroup) activity.findViewById(spinnerId);
        // The action container is assigned before inflateInto, which may read it.
        menu.actionContainer = actionContainer;
        menu.inflateInto(itemContainer);
        ViewGroup container = menu.container;
        // Gravity is only applied when the inflated container is a LinearLayout.
        if (container != null && container instanceof LinearLayout) {
            ((LinearLayout) container).setGravity(Gravity.CENTER_VERTICAL);
        }
        return menu;

    }

    @Override
    public final Menu createMenu(Activity activity) {
        return buildMenu(activity);
    }


    /**
     * Inflates the parent's menu when useDefaultMenu is set. Otherwise it inflates the location
     * menu, and when the activity is an AppCompatActivity, gives the location item an action view
     * with a click handler.
     */
    @Override
    public final void inflateMenu(android.view.Menu menu, MenuInflater inflater) {
        if (useDefaultMenu) {
            super.inflateMenu(menu, inflater);
        } else {
            inflater.inflate(2131558416, menu);
            if (activity instanceof AppCompatActivity) {
                LocationMenuUtils utils = locationMenuUtils;
                AppCompatActivity appCompatActivity = (AppCompatActivity) activity;

                // The handler holds the activity only weakly, so the listener does not keep it
                // reachable on its own.
                WeakReference ref = new WeakReference<>(appCompatActivity);
                android.view.MenuItem item = menu.findItem(R.id.location);
                final int resourceId = 2131493644;
                // The menu resource must contain location, or item is null here.
                item.setActionView(resourceId);
                View actionView = item.getActionView();
                LocationMenuClickListener handler = new LocationMenuClickListener(utils, ref, item, 1);
                actionView.setOnClickListener(handler);
            }
        }

    }

    /**
     * Refreshes the linkage helper from attributesJson and, when its rules allow, posts a new-cars
     * search for the linkage card. Nothing happens while attributesJson is null, and the one-shot
     * skip flag stays set in that case.
     */
    public final void sendSearchRequest() {
        if (attributesJson != null) {
            Gson gson = new Gson();
            FormAttributes formAttributes = new FormAttributes(gson.fromJson(attributesJson, JsonObject.class));
            // isVisible works as a one-shot skip. changeCategory sets it, this call clears
            // it and sends nothing, and the next call does the full work.
            if (linkagesHelper.isVisible) {
                linkagesHelper.isVisible = false;
            } else {
                linkagesHelper.isVisible = false;
                linkagesHelper.formAttributes = formAttributes;

                // Each list or label is replaced only when its key is present. A value from an
                // earlier call therefore stays on the helper after that filter is dropped.
                Map<String, JsonObject> attribsMap = linkagesHelper.formAttributes.toMapOfAttributes();
                if (attribsMap.containsKey("Price")) {
                    JsonObject objMap = attribsMap.get("Price");
                    JsonObject selectedEndPoints = JsonHelper.getJsonObject(objMap, "selectedEndPoints");
                    String value = JsonHelper.getString(selectedEndPoints, "infinity", "");
                    linkagesHelper.thirdLabel = value;
                }
                if (attribsMap.containsKey("Brand_name")) {
                    JsonObject objMap = attribsMap.get("Brand_name");

                    ArrayList<String> values = JsonHelper.getValues(objMap);
                    linkagesHelper.firstList = values;
                }
                if (attribsMap.containsKey("Model")) {
                    JsonObject objMap = attribsMap.get("Model");
                    ArrayList<String> values = JsonHelper.getValues(objMap);
                    linkagesHelper.secondList = values;
                }
                if (attribsMap.containsKey("Fuel_Type")) {
                    JsonObject objMap = attribsMap.get("Fuel_Type");
                    ArrayList<String> values = JsonHelper.getValues(objMap);
                    linkagesHelper.fourthList = values;
                }
                if (attribsMap.containsKey("Car_Type")) {
                    JsonObject objMap = attribsMap.get("Car_Type");
                    ArrayList<String> values = JsonHelper.getValues(objMap);
                    linkagesHelper.fifthList = values;
                }
                if (attribsMap.containsKey("Ad_Type")) {
                    JsonObject objMap = attribsMap.get("Ad_Type");
                    ArrayList<String> values = JsonHelper.getValues(objMap);
                    linkagesHelper.thirdList = values;
                }

                // Every branch of this cascade ends with isLoaded true. What decides the
                // request are the Ad_Type check and the category check that follow.
                if (linkagesHelper.firstList != null && !linkagesHelper.firstList.isEmpty()) {
                    ArrayList<String> firstList = linkagesHelper.firstList;
                    if (!firstList.isEmpty() && firstList.size() > 1) {
                        linkagesHelper.isLoaded = true;
                    } else {
                        if (linkagesHelper.secondList != null && !linkagesHelper.secondList.isEmpty()) {
                            ArrayList<String> secondList = linkagesHelper.secondList;
                            if (!secondList.isEmpty() && secondList.size() > 1) {
                                linkagesHelper.isLoaded = true;
                            } else if (!secondList.isEmpty()) {
                                linkagesHelper.isLoaded = true;
                            }
                        } else {
                            linkagesHelper.isLoaded = true;
                        }
                    }
                } else {
                    if (linkagesHelper.fourthList != null && !linkagesHelper.fourthList.isEmpty()) {
                        if (!linkagesHelper.fourthList.isEmpty()) {
                            linkagesHelper.isLoaded = true;
                        }
                    } else {
                        if (linkagesHelper.fifthList != null && !linkagesHelper.fifthList.isEmpty()) {

                            if (!linkagesHelper.fifthList.isEmpty()) {
                                linkagesHelper.isLoaded = true;
                            }
                        } else {
                            if (!TextUtils.isEmpty(linkagesHelper.thirdLabel) && linkagesHelper.thirdLabel.equalsIgnoreCase("false")) {
                                linkagesHelper.isLoaded = true;
                            } else {
                                linkagesHelper.isLoaded = true;
                            }
                        }
                    }
                }

                // The first Ad_Type value decides in the end: "want" (any case) blocks the request
                // and any other value allows it.
                if (linkagesHelper.thirdList != null && !linkagesHelper.thirdList.isEmpty()) {
                    if (linkagesHelper.thirdList != null && !linkagesHelper.thirdList.isEmpty()) {
                        String adType = (String) linkagesHelper.thirdList.get(0);
                        if (adType.equalsIgnoreCase("want")) {
                            linkagesHelper.isLoaded = false;
                        } else {
                            linkagesHelper.isLoaded = true;
                        }
                    }
                }
                // Only category 71 ever sends the request, whatever the checks above decided.
                if (linkagesHelper.categoryId.longValue() != 71L) {
                    linkagesHelper.isLoaded = false;
                }
                if (linkagesHelper.isLoaded) {
                    // The request is a POST with a JSON body, a fixed client header, and the
                    // builder's standard params and headers.
                    LannovelRequest.Builder builder = new LannovelRequest.Builder();
                    Method method = Method.POST;
                    Request.Builder requestBuilder = builder.requestBuilder;
                    requestBuilder.method = method;
                    requestBuilder.url = "https://api.cars.example/cnb/newcars/v2/search";
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("X-Lannovel-Client", "cars.a");
                    builder.addHeaders(headers);
                    builder.includeParams = true;
                    builder.includeHeaders = true;
                    builder.requestBuilder.contentType = "application/json";
                    JSONObject request = new JSONObject();
                    try {
                        JSONObject filters = new JSONObject();
                        JSONObject price = new JSONObject();
                        JSONObject sort = new JSONObject();
                        sort.put("model_popularity", "asc");
                        request.put("keyword", "");
                        // Only one filter family goes into the request, chosen in this order:
                        // Fuel_Type, then Car_Type, then Brand_name, then Model, then Price alone.
                        // Only the first value of the chosen attribute is used.
                        Map<String, JsonObject> filterMap = linkagesHelper.formAttributes.toMapOfAttributes();
                        if (filterMap.containsKey("Fuel_Type")) {
                            linkagesHelper.fuelType = JsonHelper.getValues(filterMap.get("Fuel_Type")).get(0);
                            if (filterMap.containsKey("Price")) {
                                JsonObject endPoints = JsonHelper.getJsonObject(filterMap.get("Price"), "selectedEndPoints");
                                String low = JsonHelper.getString(endPoints, "low", "");
                                String high = JsonHelper.getString(endPoints, "high", "");
                                String infinity = JsonHelper.getString(endPoints, "infinity", "");
                                price.put("minPrice", low);
                                price.put("maxPrice", high);
                                // With a Price whose infinity is "false", the price range is sent
                                // and the type filter is left out. Otherwise only the type filter
                                // is sent. Example: Fuel_Type ["Diesel"] with low 200000, high
                                // 500000 and infinity false gives price {minPrice 200000, maxPrice
                                // 500000} and empty filters. With infinity true it gives filters
                                // {primary_fuel_type Diesel}.
                                if (infinity.equalsIgnoreCase("false")) {
                                    request.put("price", price);
                                    linkagesHelper.minPrice = low;
                                } else {
                                    filters.put("primary_fuel_type", linkagesHelper.fuelType);
                                }
                            } else {
                                filters.put("primary_fuel_type", linkagesHelper.fuelType);
                            }
                        } else if (filterMap.containsKey("Car_Type")) {
                            linkagesHelper.carType = JsonHelper.getValues(filterMap.get("Car_Type")).get(0);
                            if (filterMap.containsKey("Price")) {
                                JsonObject endPoints = JsonHelper.getJsonObject(filterMap.get("Price"), "selectedEndPoints");
                                String low = JsonHelper.getString(endPoints, "low", "");
                                String high = JsonHelper.getString(endPoints, "high", "");
                                String infinity = JsonHelper.getString(endPoints, "infinity", "");
                                price.put("minPrice", low);
                                price.put("maxPrice", high);
                                if (infinity.equalsIgnoreCase("false")) {
                                    request.put("price", price);
                                } else {
                                    filters.put("body_style", linkagesHelper.carType);
                                }
                            } else {
                                filters.put("body_style", linkagesHelper.carType);
                            }
                        } else if (filterMap.containsKey("Brand_name")) {
                            linkagesHelper.brandName = JsonHelper.getValues(filterMap.get("Brand_name")).get(0);
                            if (filterMap.containsKey("Price")) {
                                JsonObject endPoints = JsonHelper.getJsonObject(filterMap.get("Price"), "selectedEndPoints");
                                String low = JsonHelper.getString(endPoints, "low", "");
                                String high = JsonHelper.getString(endPoints, "high", "");
                                String infinity = JsonHelper.getString(endPoints, "infinity", "");
                                price.put("minPrice", low);
                                price.put("maxPrice", high);
                                if (infinity.equalsIgnoreCase("false")) {
                                    request.put("price", price);
                                } else {
                                    filters.put("car_make", linkagesHelper.brandName);
                                }
                            } else {
                                filters.put("car_make", linkagesHelper.brandName);
                            }
                        } else if (filterMap.containsKey("Model")) {
                            linkagesHelper.modelName = JsonHelper.getValues(filterMap.get("Model")).get(0);
                            if (filterMap.containsKey("Price")) {
                                JsonObject endPoints = JsonHelper.getJsonObject(filterMap.get("Price"), "selectedEndPoints");
                                String low = JsonHelper.getString(endPoints, "low", "");
                                String high = JsonHelper.getString(endPoints, "high", "");
                                String infinity = JsonHelper.getString(endPoints, "infinity", "");
                                price.put("minPrice", low);
                                price.put("maxPrice", high);
                                if (infinity.equalsIgnoreCase("false")) {
                                    request.put("price", price);
                                } else {
                                    filters.put("car_model", linkagesHelper.modelName);
                                }
                            } else {
                                filters.put("car_model", linkagesHelper.modelName);
                            }
                        } else if (filterMap.containsKey("Price")) {
                            JsonObject endPoints = JsonHelper.getJsonObject(filterMap.get("Price"), "selectedEndPoints");
                            String low = JsonHelper.getString(endPoints, "low", "");
                            String high = JsonHelper.getString(endPoints, "high", "");
                            price.put("minPrice", low);
                            price.put("maxPrice", high);
                            request.put("price", price);
                        }
                        // Every request asks for at most 4 results from offset 0, sorted by model
                        // popularity ascending, with an empty keyword.
                        request.put("filters", filters);
                        request.put("from", 0);
                        request.put("size", 4);
                        request.put("sort", sort);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If a put above threw, the body still holds the fields added before the
                    // failure and is sent anyway.
                    String body = request.toString();
                    ToStringRequestBodyConverter converter = new ToStringRequestBodyConverter<>();
                    // The response is parsed as NewCarsSnbResponse and handed to a
                    // FeedbackCallback bound to the linkage helper.
                    com.google.android.gms.measurement.internal.CommonHelpers.buildWithBody(builder.requestBuilder, body, converter, builder)
                            .execute(new FeedbackCallback(linkagesHelper, 24), new GsonResponseBodyConverter<>(NewCarsSnbResponse.class));
                }
            }
        }
    }

    /**
     * Resyncs every helper's category from the params bundle, then rebuilds the alert card state
     * from the filters. It also updates the assured, wallet and tooltip helpers and refreshes the
     * adapter. Nothing happens when the session city id is 0. The filter steps run only while
     * attributesJson is non-null.
     */
    public final void applyFilterAttributes() {
        if (LannovelApplication.session._lCityId != 0L) {
            // The params category overrides any category set earlier on these helpers.
            alertHelper.cityId = queryBundle.getBundle("params").getLong("catid_gId");
            whyQAssuredHelper.categoryId = queryBundle.getBundle("params").getLong("catid_gId");
            qCashWalletHelper.categoryId = queryBundle.getBundle("params").getLong("catid_gId");
            benefitToolTipHelper.categoryId = queryBundle.getBundle("params").getLong("catid_gId");
            qAssuredHelper.categoryId = queryBundle.getBundle("params").getLong("catid_gId");
            qAssuredEntryPointHelper.categoryId = queryBundle.getBundle("params").getLong("catid_gId");
            linkagesHelper.categoryId = queryBundle.getBundle("params").getLong("catid_gId");
            if (attributesJson != null) {
                FormAttributes formAttributes = new FormAttributes(new Gson().fromJson(attributesJson, JsonObject.class));
                InContentAlertHelper helper = alertHelper;
                // alertShown works as a one-shot skip, like isVisible. changeCategory sets
                // it, so the first call after a category change leaves the alert text and labels
                // untouched.
                if (helper.alertShown) {
                    helper.alertShown = false;
                } else {
                    helper.alertShown = false;
                    helper.attributeText = new StringBuilder();
                    // Categories other than 71 and 72 only clear loggedIn and keep their old
                    // labels.
                    if (helper.cityId.longValue() != 71L && helper.cityId.longValue() != 72L) {
                        helper.loggedIn = false;
                    } else {
                        // Each list is replaced or set to null, so no value from an earlier pass
                        // survives here.
                        Map<String, JsonObject> map = formAttributes.toMapOfAttributes();
                        if (map.containsKey("Brand_name")) {
                            helper.brandNames = JsonHelper.getValues(map.get("Brand_name"));
                        } else {
                            helper.brandNames = null;
                        }
                        if (map.containsKey("Model")) {
                            helper.models = JsonHelper.getValues(map.get("Model"));
                        } else {
                            helper.models = null;
                        }
                        if (map.containsKey("Vehicle_Type")) {
                            helper.vehicleTypes = JsonHelper.getValues(map.get("Vehicle_Type"));
                        } else {
                            helper.vehicleTypes = null;
                        }
                        if (map.containsKey("Product_Type")) {
                            helper.productTypes = JsonHelper.getValues(map.get("Product_Type"));
                        } else {
                            helper.productTypes = null;
                        }
                        if (map.containsKey("Ad_Type")) {
                            helper.adTypes = JsonHelper.getValues(map.get("Ad_Type"));
                        } else {
                            helper.adTypes = null;
                        }
                        ArrayList brandNames = helper.brandNames;
                        // With several brands, the primary label becomes the category name and
                        // loggedIn is cleared. With one brand, that brand is the primary label and
                        // loggedIn is set. Several models then append "Model:" with the models
                        // joined by commas and ended by ";", while one model becomes the secondary
                        // label. Example: brands [A] and models [X, Y] give primary A, loggedIn
                        // true and attributeText "Model:X,Y;", followed by the Brand_name part.
                        if (brandNames != null && !brandNames.isEmpty()) {
                            if (!brandNames.isEmpty()) {
                                helper.primaryLabel = (String) brandNames.get(0);
                            }
                            if (!brandNames.isEmpty() && brandNames.size() > 1) {
                                helper.loggedIn = false;
                                helper.primaryLabel = Category.getCategoryNameByGid(helper.context, helper.cityId);
                                helper.secondaryLabel = " ";
                                helper.email = UserUtils.getEmail();
                            } else {
                                ArrayList models = helper.models;
                                if (models != null && !models.isEmpty()) {
                                    if (!models.isEmpty() && models.size() > 1) {
                                        helper.loggedIn = true;
                                        helper.primaryLabel = (String) brandNames.get(0);
                                        helper.secondaryLabel = " ";
                                        helper.email = UserUtils.getEmail();
                                        helper.attributeText.append("Model:" + TextUtils.join(",", models) + ";");
                                    } else if (!models.isEmpty()) {
                                        helper.secondaryLabel = (String) models.get(0);
                                        helper.primaryLabel = (String) brandNames.get(0);
                                        helper.loggedIn = true;
                                        helper.email = UserUtils.getEmail();
                                        AddressTextSetter.appendTo(new StringBuilder("Model:"), helper.secondaryLabel, ";", helper.attributeText);
                                    }
                                } else {
                                    helper.loggedIn = true;
                                    helper.primaryLabel = (String) brandNames.get(0);
                                    helper.secondaryLabel = " ";
                                    helper.email = UserUtils.getEmail();
                                }
                            }
                            AddressTextSetter.appendTo(new StringBuilder("Brand_name:"), helper.primaryLabel, ";", helper.attributeText);
                        } else {
                            // Without brands, vehicle types decide next and then product types;
                            // both paths leave loggedIn false. With several vehicle types, or with
                            // any product type, the label falls back to the category name.
                            ArrayList vehicleTypes = helper.vehicleTypes;
                            if (vehicleTypes != null && !vehicleTypes.isEmpty()) {
                                if (!vehicleTypes.isEmpty() && vehicleTypes.size() > 1) {
                                    helper.loggedIn = false;
                                    helper.primaryLabel = Category.getCategoryNameByGid(helper.context, helper.cityId);
                                    helper.secondaryLabel = " ";
                                    helper.email = UserUtils.getEmail();
                                } else if (!vehicleTypes.isEmpty()) {
                                    helper.loggedIn = false;
                                    helper.primaryLabel = (String) vehicleTypes.get(0);
                                    helper.secondaryLabel = " ";
                                    helper.email = UserUtils.getEmail();
                                }
                                AddressTextSetter.appendTo(new StringBuilder("Vehicle_Type:"), helper.primaryLabel, ";", helper.attributeText);
                            } else {
                                ArrayList productTypes = helper.productTypes;
                                if (productTypes != null && !productTypes.isEmpty()) {
                                    helper.loggedIn = false;
                                    helper.primaryLabel = Category.getCategoryNameByGid(helper.context, helper.cityId);
                                    helper.secondaryLabel = " ";
                                    helper.email = UserUtils.getEmail();
                                    AddressTextSetter.appendTo(new StringBuilder("Product_Type:"), helper.primaryLabel, ";", helper.attributeText);
                                } else {
                                    helper.loggedIn = false;
                                }
                            }
                        }
                        // The first Ad_Type value has the last word on loggedIn: "want" clears it
                        // and anything else sets it. The value is then appended as
                        // "Ad_Type:value;".
                        ArrayList adTypes = helper.adTypes;
                        if (adTypes != null && !adTypes.isEmpty()) {
                            ArrayList adTypeList = helper.adTypes;
                            if (adTypeList != null && !adTypeList.isEmpty()) {
                                String adType = (String) adTypeList.get(0);
                                if (adType.equalsIgnoreCase("want")) {
                                    helper.loggedIn = false;
                                } else {
                                    helper.loggedIn = true;
                                }
                                helper.attributeText.append("Ad_Type:" + adType + ";");
                            } else {
                                helper.attributeText.append("Ad_Type:offer;");
                            }
                        }
                        // An empty primary label always leaves loggedIn false, even when Ad_Type
                        // set it.
                        if (TextUtils.isEmpty(helper.primaryLabel)) {
                            helper.loggedIn = false;
                        }
                    }
                    // The adapter is refreshed so the alert card redraws with the new labels.
                    helper.activity.refreshAdapter();
                }

                // These updates run even when the one-shot skip left the alert state alone.
                whyQAssuredHelper.refreshEligibility(formAttributes);
                qCashWalletHelper.refreshEligibility(formAttributes);
                benefitToolTipHelper.updateTooltip(formAttributes);

                QAssuredIncontentHelper qAssured = qAssuredHelper;
                Map<String, JsonObject> qAssuredMap = formAttributes.toMapOfAttributes();
                // The assured card is hidden when category 72 already filters on Featured_Offers
                // or category 71 already filters on Certified, and shown in every other case.
                if (qAssured.categoryId == 72L && qAssuredMap.containsKey("Featured_Offers")
                        || qAssured.categoryId == 71L && qAssuredMap.containsKey("Certified")) {
                    qAssured.isVisible = false;
                } else {
                    qAssured.isVisible = true;
                }
                qAssured.activity.refreshAdapter();

                QAssuredEntryPointIncontentHelper entryPoint = qAssuredEntryPointHelper;
                Map<String, JsonObject> entryPointMap = formAttributes.toMapOfAttributes();
                if ((entryPoint.categoryId != 72L || !entryPointMap.containsKey("Featured_Offers")) && entryPoint.categoryId == 71L) {
                    entryPointMap.containsKey("Certified");
                }
                // The entry-point and linkage cards are redrawn from their helpers' current flags.
                entryPoint.activity.refreshAdapter();

                InContentLinkagesHelper linkages = linkagesHelper;
                Map<String, JsonObject> linkagesMap = formAttributes.toMapOfAttributes();
                if ((linkages.categoryId.longValue() != 72L || !linkagesMap.containsKey("Featured_Offers"))
                        && linkages.categoryId.longValue() == 71L) {
                    linkagesMap.containsKey("Certified");
                }
                linkages.activity.refreshAdapter();
            }
        }
    }

    /**
     * Reruns the three eligibility and tooltip updates from attributesJson. setFilterQuery and
     * setupActionBar call it after applyFilterAttributes, so the updates also run when the session
     * city id is 0.
     */
    public final void refreshHelpers() {
        if (attributesJson != null) {
            Gson gson = new Gson();
            FormAttributes formAttributes = new FormAttributes(gson.fromJson(attributesJson, JsonObject.class));
            whyQAssuredHelper.refreshEligibility(formAttributes);
            qCashWalletHelper.refreshEligibility(formAttributes);
            benefitToolTipHelper.updateTooltip(formAttributes);
        }
    }

    /**
     * Syncs the menu checkboxes with the stored filters. With fabReset true, the inspect, featured
     * and refurbished boxes are forced on. Without it, the inspect, refurbished and certified
     * boxes are only ever checked, never unchecked, here.
     */
    public final void updateFilterCheckboxes(boolean fabReset) {
        Bundle bundle = buildSearchBundle();
        Bundle fb = bundle.getBundle("filter_bundle");
        String attribs = fb.getString("filter_result");

        // Premium_Only defaults to "0", meaning unchecked; only the first value's serverValue is
        // read.
        String premiumOnly = "0";
        JsonObject jsonObject = (JsonObject) com.google.android.gms.measurement.internal.CommonHelpers.fromJson(JsonObject.class, attribs);
        if (jsonObject != null) {
            JsonArray jsonArray = JsonHelper.getJsonArray(jsonObject, "attributes");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    if (jsonArray.get(i) == null) break;
                    JsonObject jsonObject1 = jsonArray.get(i).getAsJsonObject();
                    if (ViewInflater.hasIdentifier(jsonObject1, "identifier", "Premium_Only")) {
                        JsonArray jsonArray1 = JsonHelper.getJsonArray(jsonObject1, "values");
                        if (jsonArray1 != null) {
                            premiumOnly = jsonArray1.get(0).getAsJsonObject().get("serverValue").getAsString();
                        }
                        break;
                    }
                }
            }
        }
        // Example: Premium_Only with server value "1" gives checked true, and no Premium_Only
        // entry gives false. fabReset overrides both to true.
        boolean checked = !premiumOnly.equals("0");
        if (fabReset) {
            checked = true;
        }
        // The filter JSON above is read even when there is no activity; only the checkbox work
        // needs it.
        if (activityContext == null) return;
        Menu menu = ((SearchAndBrowseActivity) activityContext).menu;
        if (menu != null) {
            ArrayList menuItems = menu.items;
            if (menuItems != null) {
                for (int index = 0; index < menuItems.size(); index++) {
                    MenuItem item = (MenuItem) menuItems.get(index);
                    // The inspect box follows Featured_Offers, not Premium_Only, unless fabReset
                    // forces it on.
                    if (item instanceof InspectMenuItem) {
                        CompoundButton inspectCheckbox = (CheckBox) ((InspectMenuItem) item).view.findViewById(R.id.inspect_checkBox);
                        if (fabReset) {
                            inspectCheckbox.setChecked(checked);
                        } else {
                            if (hasFeaturedOffersFilter()) {
                                inspectCheckbox.setChecked(true);
                            }
                        }
                    } else if (item instanceof FeaturedMenuItem) {
                        // The featured box always mirrors the Premium_Only result, in both modes.
                        CompoundButton inspectCheckbox = (CheckBox) ((FeaturedMenuItem) item).view.findViewById(R.id.sort_page_checkBox);
                        inspectCheckbox.setChecked(checked);
                    } else if (item instanceof CarsCertifiedMenuItem) {
                        // The certified box is checked when a Certified entry exists; it ignores
                        // fabReset.
                        CompoundButton inspectCheckbox = (CheckBox) ((CarsCertifiedMenuItem) item).view.findViewById(R.id.certified_checkBox);

                        {
                            Bundle bundle1 = buildSearchBundle();
                            Bundle fb1 = bundle1.getBundle("filter_bundle");
                            String attribs1 = fb1.getString("filter_result");

                            JsonObject jsonObject1 = (JsonObject) com.google.android.gms.measurement.internal.CommonHelpers.fromJson(JsonObject.class, attribs1);
                            if (jsonObject1 != null) {
                                JsonArray jsonArray = JsonHelper.getJsonArray(jsonObject1, "attributes");
                                if (jsonArray != null) {
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        if (jsonArray.get(i) == null) break;
                                        JsonObject jsonObject2 = jsonArray.get(i).getAsJsonObject();
                                        if (ViewInflater.hasIdentifier(jsonObject2, "identifier", "Certified")) {
                                            JsonArray jsonArray1 = JsonHelper.getJsonArray(jsonObject2, "values");
                                            inspectCheckbox.setChecked(true);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else if (item instanceof RefurbishedMenuItem) {
                        // On fabReset the refurbished box also sets the activity's
                        // isAssuredChecked. setFilterQuery then keeps Featured_Offers in later
                        // queries.
                        CompoundButton inspectCheckbox = (CheckBox) ((RefurbishedMenuItem) item).view.findViewById(R.id.refurb_checkBox);
                        if (fabReset) {
                            ((SearchAndBrowseActivity) activityContext).isAssuredChecked = checked;
                            inspectCheckbox.setChecked(checked);
                        } else {
                            if (hasFeaturedOffersFilter()) {
                                inspectCheckbox.setChecked(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Once the bar exists, runs the same filter steps as setFilterQuery on the stored
     * attributesJson, in the same order, but only when an activity is attached.
     */
    @Override
    public final void setupActionBar(ActionBar bar, Context context) {
        super.setupActionBar(bar, context);
        if (activityContext != null) {
            applyFilterAttributes();
            sendSearchRequest();
            refreshHelpers();
            // The bar's boxes now exist: they show the filters the listing opened with (a link's own).
            updateFilterCheckboxes(false);
        }
    }

    /**
     * Stores the bundle as the filter data and syncs the checkboxes; initFromIntent calls this for
     * a filter_bundle passed in.
     */
    @Override
    public final void applyState(Bundle state) {
        filterData = state;
        updateFilterCheckboxes(false);
    }

    @Override
    public final ViewManager.ViewType getViewType() {
        return ViewManager.ViewType.LIST;
    }

    @Override
    public final void setFilterQuery(String resultQuery) {
        // A null input or the literal "null" becomes an object with an empty attributes array, so
        // the later steps always get parseable JSON.
        if (resultQuery == null || resultQuery.equalsIgnoreCase("null")) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("attributes", new JsonArray());
            resultQuery = new Gson().toJson(jsonObject);
        }

        // Keeps the featured offers toggle in the query while it is switched on
        if (activityContext != null && ((SearchAndBrowseActivity) activityContext).isAssuredChecked) {
            // When a parsed object has no attributes array, or an entry has no identifier, the
            // scan fails. When parsing yields null, a fresh object with only the toggle is built
            // instead.
            JsonObject json = (JsonObject) com.google.android.gms.measurement.internal.CommonHelpers.fromJson(JsonObject.class, resultQuery);
            boolean found = false;
            JsonArray attributes = null;
            if (json != null) {
                attributes = JsonHelper.getJsonArray(json, "attributes");
                for (int i = 0; i < attributes.size(); i++) {
                    JsonObject attribute = attributes.get(i).getAsJsonObject();
                    String identifier = attribute.get("identifier").getAsString();
                    if (identifier.equals("Featured_Offers")) {
                        found = true;
                        break;
                    }
                }
            } else {
                json = new JsonObject();
                attributes = new JsonArray();
            }
            if (!found) {
                JsonObject price = new JsonObject();
                JsonArray attributeArray = new JsonArray();
                JsonObject attributeValue = new JsonObject();
                attributeValue.addProperty("selected", Boolean.TRUE);
                attributeValue.addProperty("serverValue", "quikrcertified");
                attributeArray.add(attributeValue);
                price.add("values", attributeArray);
                price.addProperty("type", "ToggleButton");
                price.addProperty("identifier", "Featured_Offers");
                attributes.add(price);
                json.add("attributes", attributes);
                resultQuery = new Gson().toJson(json);
            }
        }

        // attributesJson must be assigned before applyFilterAttributes, sendSearchRequest and
        // refreshHelpers, because all three parse it. filterResult is set before the checkbox
        // sync, which reads the filter through the search bundle.
        filterResult = resultQuery;
        updateFilterCheckboxes(false);
        attributesJson = resultQuery;
        applyFilterAttributes();
        sendSearchRequest();
        refreshHelpers();
    }

    /**
     * Only deep links containing "/Cars" or "/Bikes-Scooters" are handled here. The response's
     * category may replace categoryId, and the first such result rebuilds the menu and the
     * checkboxes.
     */
    @Override
    public final void onSearchResult(AdResponse adResponse) {
        super.onSearchResult(adResponse);
        if (activityContext != null) {
            String dataUri = ((SearchAndBrowseActivity) activityContext).deeplinkUrl;


            if (!TextUtils.isEmpty(dataUri) && (dataUri.contains("/Cars") || dataUri.contains("/Bikes-Scooters"))) {
                if (adResponse != null && adResponse.getCatId() != null) {
                    // This is a substring test on the category text, checked for 71 first and then
                    // 72. Text containing both ends with 72, and text such as "171" also matches
                    // 71.
                    if (adResponse.getCatId().toString().contains("71")) {
                        categoryId = 71L;
                    }
                    if (adResponse.getCatId().toString().contains("72")) {
                        categoryId = 72L;
                    }
                }
                // An "Inspected" or "Refurbished" deep link forces the boxes on, and any other
                // link syncs them from the filters.
                if (!responseHandled) {
                    SearchAndBrowseActivity searchAndBrowseActivity = (SearchAndBrowseActivity) activityContext;
                    searchAndBrowseActivity.menu = resetMenu(searchAndBrowseActivity.menu);
                    if (dataUri.contains("Inspected")) {
                        updateFilterCheckboxes(true);
                    } else if (dataUri.contains("Refurbished")) {
                        updateFilterCheckboxes(true);
                    } else {
                        updateFilterCheckboxes(false);
                    }
                    responseHandled = true;
                }
            }
        }
    }

    /**
     * Tracks the tapped position as a page-and-position label before the parent builds the intent.
     * Negative positions return null and are not tracked.
     */
    @Override
    public final Intent createIntent(Context context, int position, Bundle bundle) {
        if (position < 0) {
            return null;
        }
        // Pages hold 20 positions. Example: 0 and 19 give page 1, 20 also gives page 1 through the
        // multiple-of-20 case, and 21 and 40 give page 2.
        String pos = ViewInflater.formatLabel("pg_", (position > 0 && position % 20 == 0) ? (position / 20) : (position / 20 + 1),
                position, "_position_");

        GATracker.trackEvent(0L, "lannovelCars & Bikes_used", "lannovelCars & Bikes_snb", pos);
        return super.createIntent(context, position, bundle);
    }

    /**
     * Rebuilds the menu after the parent stores the category, but only when an activity and a menu
     * exist, since the items depend on the category.
     */
    @Override
    public final void setCategoryId(long categoryId) {
        super.setCategoryId(categoryId);
        if (activityContext != null && ((SearchAndBrowseActivity) activityContext).menu != null) {
            ((SearchAndBrowseActivity) activityContext).menu = resetMenu(((SearchAndBrowseActivity) activityContext).menu);
        }
    }


    /** The listing's featured toggle: true removes, false adds Premium_Only, the filter its box mirrors. */
    public final void toggleFeaturedFilter(String filterQuery, boolean remove) {
        // The remove flag is passed on unchanged, so true here means the filter is taken out.
        setPremiumOnlyFilter(filterQuery, remove);
    }

    /** The inspected (and refurbished) toggle: true removes, false adds Featured_Offers, the filter their boxes follow. */
    public final void toggleInspectedFilter(String filterQuery, boolean remove) {
        // Goes through setFeaturedOffersFilter, which also sets the activity's isAssuredChecked
        // before the filters are reapplied.
        setFeaturedOffersFilter(filterQuery, remove);
    }

    /** The certified toggle: true removes, false adds the Certified filter. */
    public final void toggleCertifiedFilter(String filterQuery, boolean remove) {
        setCertifiedFilter(filterQuery, remove);
    }
}
