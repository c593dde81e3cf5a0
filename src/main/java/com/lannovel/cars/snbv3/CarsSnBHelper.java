/*
 * Drives the search-and-browse listing for categories 71 and 72 on top of HorizontalSnBHelper: it
 * reads the starting category, city, query and filters from the launch intent, builds the bottom
 * options menu, and mixes extra promotional rows into the ad list. The current filter is a JSON
 * object whose "attributes" array holds one entry per selected attribute, each keyed by
 * "identifier". Every filter change goes through applyFilterJson, which may inject a
 * Featured_Offers toggle, stores the text in filterQuery and filterJson, syncs the menu
 * checkboxes, then feeds the in-content helpers, the new-cars search request and the eligibility
 * refreshes, in that order. initFromIntent has to run first, because it creates the helper objects
 * that the later methods use without null checks.
 */
package com.lannovel.cars.snbv3;

import helpers.ViewInflater;

import callbacks.FeedbackCallback;

import listeners.MenuClickHandler;

import android.app.Activity;
import android.app.SearchManager;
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
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.measurement.internal.CommonHelpers;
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
import com.lannovel.cars.snbv3.linkages.BenefitToolTipIncontentHelper;
import com.lannovel.cars.snbv3.linkages.InContentLinkagesHelper;
import com.lannovel.cars.snbv3.linkages.QAssuredEntryPointExternalAdapter;
import com.lannovel.cars.snbv3.linkages.QAssuredEntryPointIncontentHelper;
import com.lannovel.cars.snbv3.linkages.QAssuredExternalAdapter;
import com.lannovel.cars.snbv3.linkages.QAssuredIncontentHelper;
import com.lannovel.cars.snbv3.linkages.QCashWalletExternalAdapter;
import com.lannovel.cars.snbv3.linkages.QCashWalletIncontentHelper;
import com.lannovel.cars.snbv3.linkages.WhyQAssuredExternalAdapter;
import com.lannovel.cars.snbv3.linkages.WhyQAssuredIncontentHelper;
import com.lannovel.cars.snbv3.menu.CarsCertifiedMenuItem;
import com.lannovel.cars.snbv3.menu.FeaturedMenuItem;
import com.lannovel.cars.snbv3.menu.InspectMenuItem;
import com.lannovel.cars.snbv3.menu.MSPMenuItem;
import com.lannovel.cars.snbv3.menu.RefurbishedMenuItem;
import com.lannovel.escrow.vap2.BackNavigationListener;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.searchandbrowse.menu.CreateAlertMenuItem;
import com.lannovel.ui.searchandbrowse.menu.Menu;
import com.lannovel.ui.searchandbrowse.menu.MenuItem;
import com.lannovel.ui.searchandbrowse.menu.SortMenuItem;
import com.lannovel.ui.snbv3.AdResponse;
import com.lannovel.ui.snbv3.InContentAlertHelper;
import com.lannovel.ui.snbv3.SearchAndBrowseActivity;
import com.lannovel.ui.snbv3.SnBHelper;
import com.lannovel.ui.snbv3.Utils;
import com.lannovel.ui.snbv3.horizontal.HorizontalSnBHelper;
import com.lannovel.ui.snbv3.horizontal.SortMenuHelper;
import com.lannovel.ui.snbv3.monetize.MixableAdapter;
import com.lannovel.ui.snbv3.monetize.MixingAdapter;
import com.lannovel.ui.snbv3.view.ViewManager;
import com.lannovel.utils.LocationMenuUtils;
import com.lannovel.utils.ShortListLoaderUtility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import strings.AddressTextSetter;

/**
 * Works on inherited state (extras, intent, activity, searchActivity, savedBundle, filterQuery,
 * filterMenuItem, items) that this class assigns or reads, and hands the same in-content helper
 * objects to the adapters built in createMixableAdapter, so the state set by the filter methods is
 * the state those adapters hold.
 */
public class CarsSnBHelper extends HorizontalSnBHelper
{
    /**
     * The filter JSON. Used when calculating eligibility of linkages
     */
    public String filterJson;
    /**
     * Created once in initFromIntent; onCategoryChanged sets its visible flag, and
     * applyFilterToHelpers rewrites its category, selections, title, message and messageBuilder on
     * each filter pass.
     */
    public InContentAlertHelper inContentAlertHelper;
    /**
     * Replaced by a new helper every time buildMenu runs, so it wraps the sort item of the most
     * recently built menu.
     */
    public SortMenuHelper sortMenuHelper;

    /**
     * Boolean that indicates the default filter state has been applied to the UI
     */
    public boolean defaultFilterApplied;

    /**
     * Boolean indicating whether to use the base menu or not
     */
    public boolean useBaseMenu;

    // In-content Linkage Helpers
    public InContentLinkagesHelper inContentLinkagesHelper;
    /**
     * Like the other in-content helpers below, created only while still null, so a later
     * initFromIntent keeps the existing object and its state; their categoryId is refreshed from
     * the intent params in applyFilterToHelpers.
     */
    public WhyQAssuredIncontentHelper whyQAssuredIncontentHelper;
    public QCashWalletIncontentHelper qCashWalletIncontentHelper;
    public QAssuredIncontentHelper qAssuredIncontentHelper;
    public QAssuredEntryPointIncontentHelper qAssuredEntryPointIncontentHelper;
    public BenefitToolTipIncontentHelper benefitToolTipIncontentHelper;
    /**
     * Taken from the "params" bundle in initFromIntent and later overwritten by onCategoryChanged
     * and onAdResponse; buildMenu compares it with 71 and 72 by unboxing and createMixableAdapter
     * calls toString on it, so it must be set before either runs.
     */
    public Long categoryId;
    /**
     * Read once in initFromIntent and passed on as text to the QAssured adapter; nothing else in
     * this class changes it.
     */
    public Long cityId;

    /**
     * Sets up the per-screen state from the launch intent: search query, category and city, the
     * in-content helpers, any initial filter and the shortlist loader. The helpers are built
     * before any filter is applied because applyFilterJson, reached from both the
     * "new_filter_data" and the "filter_bundle" paths, dereferences all of them.
     */
    @Override
    public final void initFromIntent(final Intent intent, final SearchAndBrowseActivity searchActivity)
    {
        // Later code in this class reads the nested "params" bundle from these extras without a
        // null check, so the intent must carry it.
        extras = intent.getExtras();

        String action = intent.getAction();
        if (null != action)
        {
            // Both the platform search action and the Google Play services search action carry the
            // typed text under SearchManager.QUERY; any other action leaves the current search
            // query as it is.
            if (action.equals(Intent.ACTION_SEARCH) || action.equals("com.google.android.gms.actions.SEARCH_ACTION"))
            {
                setSearchQuery(intent.getStringExtra(SearchManager.QUERY));
            }
        }
        this.intent = intent;
        this.searchActivity = searchActivity;
        resetState();

        // Bundle.getLong returns 0 for a missing key, so an intent without "catid_gId" or "cityid"
        // yields category or city 0 rather than an exception; a missing "params" bundle itself
        // does throw here.
        categoryId = extras.getBundle("params").getLong("catid_gId");
        cityId = extras.getBundle("params").getLong("cityid");

        // Initialize the In-content Alert helper
        if (inContentAlertHelper == null)
        {
            // The alert helper starts hidden with an empty message builder; conflictErrors comes
            // from Arrays.asList, a fixed-size list, so code that tries to add to it would throw.
            InContentAlertHelper helper = new InContentAlertHelper();
            helper.visible = false;
            helper.messageBuilder = new StringBuilder();
            helper.conflictErrors = Arrays.asList(new String[]{"CONFLICT_EXCEPTION", "EXISTING_USER_EMAIL_VERIFIED_LOGIN_NEEDED",
                    "EXISTING_USER_MOBILE_VERIFIED_LOGIN_NEEDED", "EMAIL_ALREADY_REGISTERED",
                    "MOBILE_ALREADY_REGISTERED", "EMAIL_ID_CONFLICT", "MOBILE_NUMBER_CONFLICT"});
            new BackNavigationListener(helper, 1);
            helper.app = LannovelApplication.instance;
            helper.categoryId = categoryId;
            helper.searchActivity = searchActivity;
            inContentAlertHelper = helper;
        }

        // Initialize the In-content Recommendation helper
        if (inContentLinkagesHelper == null)
        {
            InContentLinkagesHelper helper = new InContentLinkagesHelper();
            // infinity starts empty and trigger starts false, so the first fetchNewCarsSearch
            // takes the full path: it copies the selections and decides on a request instead of
            // only clearing the trigger.
            helper.infinity = "";
            helper.trigger = false;
            helper.categoryId = categoryId;
            helper.searchActivity = searchActivity;
            inContentLinkagesHelper = helper;
        }

        // Initialize the WhyQAssured In-content helper
        if (whyQAssuredIncontentHelper == null)
        {
            // Each eligibility helper gets only the activity and current category here; later
            // filter passes decide eligibility, through refreshEligibility for the WhyQAssured,
            // QCash wallet and benefit tooltip helpers, and by setting the QAssured helper's
            // eligible flag directly.
            WhyQAssuredIncontentHelper helper = new WhyQAssuredIncontentHelper();
            float density = LannovelApplication.density;
            helper.searchActivity = searchActivity;
            helper.categoryId = categoryId;
            whyQAssuredIncontentHelper = helper;
        }

        // Initialize the QCash wallet in-content helper
        if (qCashWalletIncontentHelper == null)
        {
            QCashWalletIncontentHelper helper = new QCashWalletIncontentHelper();
            float density = LannovelApplication.density;
            helper.searchActivity = searchActivity;
            helper.categoryId = categoryId;
            qCashWalletIncontentHelper = helper;
        }

        // Initialize the QAssured In-content helper
        if (qAssuredIncontentHelper == null)
        {
            QAssuredIncontentHelper helper = new QAssuredIncontentHelper();
            float density = LannovelApplication.density;
            helper.searchActivity = searchActivity;
            helper.categoryId = categoryId;
            qAssuredIncontentHelper = helper;
        }

        // Initialize the QAssured Entry Point In-content helper
        if (qAssuredEntryPointIncontentHelper == null)
        {
            QAssuredEntryPointIncontentHelper helper = new QAssuredEntryPointIncontentHelper();
            float density = LannovelApplication.density;
            helper.searchActivity = searchActivity;
            helper.categoryId = categoryId;
            qAssuredEntryPointIncontentHelper = helper;
        }

        // Initialize the Benefit Tooltip In-content helper
        if (benefitToolTipIncontentHelper == null)
        {
            BenefitToolTipIncontentHelper helper = new BenefitToolTipIncontentHelper();
            float density = LannovelApplication.density;
            helper.searchActivity = searchActivity;
            helper.categoryId = categoryId;
            benefitToolTipIncontentHelper = helper;
        }
        // A filter passed as JSON text is applied first; a missing key or empty string skips it,
        // otherwise the whole applyFilterJson pipeline runs against the helpers created above.
        String newFilterData = this.intent.getExtras().getString("new_filter_data", null);

        if (!TextUtils.isEmpty(newFilterData))
        {
            applyFilterJson(newFilterData);
        }

        // The saved filter bundle is stored, its price range merged into filterJson, and the key
        // removed from the stored extras so later reads of extras no longer find it.
        Bundle filterBundle = extras.getBundle("filter_bundle");
        if (filterBundle != null)
        {
            setFilterBundle(filterBundle);
            applyPriceFilter(filterBundle);
            extras.remove("filter_bundle");
        }
        this.searchActivity = searchActivity;
        // A new shortlist loader is made on every call, tied to the activity passed in.
        shortListLoaderUtility = new ShortListLoaderUtility(searchActivity);
        setupHelpers(searchActivity);
    }

    /**
     * Method called to apply the price filter from the Filter bundle
     */
    @Override
    public final void applyPriceFilter(final Bundle filterBundle)
    {
        String priceString = filterBundle.getString("attr_Price");
        if (TextUtils.isEmpty(priceString))
        {
            return;
        }
        // Example: "200000,800000" splits into low "200000" and high "800000"; both are stored as
        // text in selectedEndPoints.
        String[] priceRange = priceString.split(",");
        try
        {
            String filterJson = this.filterJson;
            Gson gson = new Gson();

            JsonObject filter = (JsonObject) gson.g(JsonObject.class, filterJson);
            JsonArray filterAttributes;

            // When no current filter parses to an object, a fresh object and attributes array are
            // used.
            if (filter == null)
            {
                filter = new JsonObject();
                filterAttributes = new JsonArray();
            }
            else
            {
                filterAttributes = JsonHelper.getJsonArray(filter, "attributes");
            }
            JsonObject price = new JsonObject();
            // The price object is added before it is filled; since the array holds that same
            // object, the properties set afterwards still appear in the serialised JSON.
            filterAttributes.add(price);
            price.addProperty("identifier", "Price");
            JsonObject endPoints = new JsonObject();
            price.add("selectedEndPoints", endPoints);
            endPoints.addProperty("low", priceRange[0]);
            endPoints.addProperty("high", priceRange[1]);

            // lower holds the high end of the range: "200000,2500000" gives 2500000, below
            // 3000000, so infinity is false; "200000,3000000" or any higher top gives infinity
            // true.
            long lower = Long.parseLong(priceRange[1]);
            if (lower < 3000000)
            {
                endPoints.addProperty("infinity", false);
            }
            else
            {
                endPoints.addProperty("infinity", true);
            }
            price.addProperty("type", "Seekbar");
            // The merged filter is reserialised and sent through applyFilterJson, which also
            // refreshes the helpers and the menu checkboxes.
            applyFilterJson(gson.toJson(filter));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * After the base class handles the change, pushes the new category into the alert and linkages
     * helpers, asks the list to redraw and rebuilds the menu for the category. A catId of -1 stops
     * right after the base call, leaving helpers and menu as they were.
     */
    @Override
    public final void onCategoryChanged(final long catId, GATracker.CODE code)
    {
        super.onCategoryChanged(catId, code);
        if (catId == -1)
        {
            return;
        }
        this.categoryId = catId;

        if (inContentAlertHelper != null)
        {
            inContentAlertHelper.categoryId = catId;
            // Setting visible to true makes the next applyFilterToHelpers pass take its short
            // branch: it only resets visible to false and skips rebuilding the alert text that
            // once.
            inContentAlertHelper.visible = true;
            inContentAlertHelper.searchActivity.refreshList();
        }

        if (inContentLinkagesHelper != null)
        {
            inContentLinkagesHelper.categoryId = catId;
            // trigger true makes the next fetchNewCarsSearch only clear the flag, skipping the
            // selection copy and any request for that pass.
            inContentLinkagesHelper.trigger = true;
            // Only category 71 is marked for fetching; fetchNewCarsSearch applies the same
            // category rule as its final gate.
            if(catId!=71){
                inContentLinkagesHelper.needsFetch = false;
            }else{
            inContentLinkagesHelper.needsFetch = true;
            }
            inContentLinkagesHelper.searchActivity.refreshList();
        }

        // Requires activity to be set; the rebuilt menu follows the new categoryId because
        // buildMenu branches on it.
        activity.menu = refreshMenu(activity.menu);
    }

    /**
     * Method to set Certified filter
     */
    public final void setCertifiedFilter(final String filterJson, final boolean add)
    {
        JsonObject filterBase = (JsonObject) CommonHelpers.fromJson(JsonObject.class, filterJson);
        if (filterBase != null)
        {
            JsonArray attributes = JsonHelper.getJsonArray(filterBase, "attributes");
            if (attributes.size() != 0 || add)
            {
                int i;
                // Example with add false and attributes holding only Brand_name: the first pass
                // does not match Certified, the !add branch appends the toggle and breaks, leaving
                // two entries.
                for (i = 0; i < attributes.size(); i++)
                {
                    JsonObject attribute = attributes.get(i).getAsJsonObject();
                    if (ViewInflater.hasValue(attribute, "identifier", "Certified") && add)
                    {
                        JsonHelper.getJsonArray(attribute, "values");
                        if (add)
                        {
                            // The loop breaks right after the removal, so the shifted indexes are
                            // never read.
                            attributes.remove(attribute);
                        }
                        break;
                    }
                    if (!add)
                    {
                        JsonObject certified = new JsonObject();
                        JsonArray values = new JsonArray();
                        JsonObject selectedValue = new JsonObject();
                        selectedValue.addProperty("selected", true);
                        selectedValue.addProperty("serverValue", true);
                        values.add(selectedValue);
                        certified.add("values", values);
                        certified.addProperty("type", "ToggleButton");
                        certified.addProperty("identifier", "Certified");
                        attributes.add(certified);
                        break;
                    }
                }
            }
            else
            {
                JsonObject certified = new JsonObject();
                JsonArray values = new JsonArray();
                JsonObject selectedValue = new JsonObject();
                selectedValue.addProperty("selected", true);
                selectedValue.addProperty("serverValue", true);
                values.add(selectedValue);
                certified.add("values", values);
                certified.addProperty("type", "ToggleButton");
                certified.addProperty("identifier", "Certified");
                attributes.add(certified);
            }
            filterBase.add("attributes", attributes);
        }
        // If the input does not parse, filterBase is null and Gson serialises it as "null", which
        // applyFilterJson turns into an empty attributes filter.
        applyFilterJson(new Gson().toJson(filterBase));
    }

    /**
     * Same add/remove pattern as setCertifiedFilter for the Premium_Only attribute: add true
     * removes the first Premium_Only entry, add false appends one whose serverValue is the string
     * "1", which updateFilterCheckboxes later compares against "0".
     */
    public final void setPremiumOnlyFilter(final String filterJson, final boolean add)
    {
        JsonObject filterBase = (JsonObject) CommonHelpers.fromJson(JsonObject.class, filterJson);
        if (filterBase != null)
        {
            JsonArray attributes = JsonHelper.getJsonArray(filterBase, "attributes");
            if (attributes.size() != 0 || add)
            {
                int i;
                for (i = 0; i < attributes.size(); i++)
                {
                    JsonObject attribute = attributes.get(i).getAsJsonObject();
                    if (ViewInflater.hasValue(attribute, "identifier", "Premium_Only") && add)
                    {
                        JsonHelper.getJsonArray(attribute, "values");
                        if (add)
                        {
                            attributes.remove(attribute);
                        }
                        break;
                    }
                    if (!add)
                    {
                        JsonObject premium_only = new JsonObject();
                        JsonArray values = new JsonArray();
                        JsonObject selectedValue = new JsonObject();
                        selectedValue.addProperty("selected", true);
                        selectedValue.addProperty("serverValue", "1");
                        values.add(selectedValue);
                        premium_only.add("values", values);
                        premium_only.addProperty("type", "ToggleButton");
                        premium_only.addProperty("identifier", "Premium_Only");
                        attributes.add(premium_only);
                        break;
                    }
                }
            }
            else
            {
                JsonObject premium_only = new JsonObject();
                JsonArray values = new JsonArray();
                JsonObject selectedValue = new JsonObject();
                selectedValue.addProperty("selected", true);
                selectedValue.addProperty("serverValue", "1");
                values.add(selectedValue);
                premium_only.add("values", values);
                premium_only.addProperty("type", "ToggleButton");
                premium_only.addProperty("identifier", "Premium_Only");
                attributes.add(premium_only);
            }
            filterBase.add("attributes", attributes);
        }
        applyFilterJson(new Gson().toJson(filterBase));
    }

    /**
     * Method called to apply filters to Helpers
     */
    public final void applyFilterToHelpers()
    {
        if (LannovelApplication.currentCity._lCityId != 0)
        {
            inContentAlertHelper.categoryId = extras.getBundle("params").getLong("catid_gId");
            whyQAssuredIncontentHelper.categoryId = extras.getBundle("params").getLong("catid_gId");
            qCashWalletIncontentHelper.categoryId = extras.getBundle("params").getLong("catid_gId");
            benefitToolTipIncontentHelper.categoryId = extras.getBundle("params").getLong("catid_gId");
            qAssuredIncontentHelper.categoryId = extras.getBundle("params").getLong("catid_gId");
            qAssuredEntryPointIncontentHelper.categoryId = extras.getBundle("params").getLong("catid_gId");
            inContentLinkagesHelper.categoryId = extras.getBundle("params").getLong("catid_gId");

            // The whole pass is skipped while filterJson is still null.
            if (filterJson != null)
            {
                FormAttributes formAttributes = new FormAttributes((JsonObject) new Gson().g(JsonObject.class, filterJson));

                // Trigger the InContentAlert Helper
                if (inContentAlertHelper.visible)
                {
                    inContentAlertHelper.visible = false;
                }
                else
                {
                    // Each rebuild starts from a fresh messageBuilder, so parts from the previous
                    // filter never carry over.
                    inContentAlertHelper.visible = false;
                    inContentAlertHelper.messageBuilder = new StringBuilder();
                    // Alert text is built only for categories 71 and 72; for any other category
                    // the helper is left hidden with an empty builder.
                    if (inContentAlertHelper.categoryId.longValue() == 71 || inContentAlertHelper.categoryId.longValue() == 72)
                    {
                        Map<String, JsonObject> mapOfAttributes = formAttributes.toMapOfAttributes();
                        // Each list is either overwritten or set to null, so a selection removed
                        // from the filter also disappears from the helper.
                        if (mapOfAttributes.containsKey("Brand_name"))
                        {
                            inContentAlertHelper.brands = JsonHelper.getValues(mapOfAttributes.get("Brand_name"));
                        }else{
                            inContentAlertHelper.brands = null;
                        }
                        if (mapOfAttributes.containsKey("Model"))
                        {
                            inContentAlertHelper.models = JsonHelper.getValues(mapOfAttributes.get("Model"));
                        }else{
                            inContentAlertHelper.models = null;
                        }
                        if (mapOfAttributes.containsKey("Vehicle_Type"))
                        {
                            inContentAlertHelper.vehicleTypes = JsonHelper.getValues(mapOfAttributes.get("Vehicle_Type"));
                        }else{
                            inContentAlertHelper.vehicleTypes = null;
                        }
                        if (mapOfAttributes.containsKey("Product_Type"))
                        {
                            inContentAlertHelper.productTypes = JsonHelper.getValues(mapOfAttributes.get("Product_Type"));
                        }else{
                            inContentAlertHelper.productTypes = null;
                        }
                        if (mapOfAttributes.containsKey("Ad_Type"))
                        {
                            inContentAlertHelper.adTypes = JsonHelper.getValues(mapOfAttributes.get("Ad_Type"));
                        }else{
                            inContentAlertHelper.adTypes = null;
                        }
                        ArrayList<String> brands = inContentAlertHelper.brands;
                        LannovelApplication context = inContentAlertHelper.app;

                        // Title choice, traced: one brand X makes X the title; with one model A
                        // the message is A and a Model part is appended; with models A and B the
                        // message is a single space and "Model:A,B;" is appended; two or more
                        // brands use the category name as title. The Brand_name part is then
                        // appended from whichever title was chosen.
                        if (brands != null && !brands.isEmpty())
                        {
                            if (!brands.isEmpty())
                            {
                                inContentAlertHelper.title = brands.get(0);
                            }
                            if (brands.isEmpty() || brands.size() <= 1)
                            {
                                ArrayList<String> models = inContentAlertHelper.models;
                                if (models != null && !models.isEmpty())
                                {
                                    if (models.isEmpty() || models.size() <= 1)
                                    {
                                        if (!models.isEmpty())
                                        {
                                            inContentAlertHelper.message = models.get(0);
                                            inContentAlertHelper.title = brands.get(0);
                                            UserUtils.getUserEmail();
                                            AddressTextSetter.appendTo(new StringBuilder("Model:"), inContentAlertHelper.message, ";", inContentAlertHelper.messageBuilder);
                                        }
                                    }
                                    else
                                    {
                                        inContentAlertHelper.title = brands.get(0);
                                        inContentAlertHelper.message = " ";
                                        UserUtils.getUserEmail();
                                        inContentAlertHelper.messageBuilder.append("Model:" + TextUtils.join(",", models) + ";");
                                    }
                                }
                                else
                                {
                                    inContentAlertHelper.title = brands.get(0);
                                    inContentAlertHelper.message = " ";
                                    UserUtils.getUserEmail();
                                }
                            }
                            else
                            {
                                inContentAlertHelper.title = Category.getCategoryNameByGid(context, inContentAlertHelper.categoryId);
                                inContentAlertHelper.message = " ";
                                UserUtils.getUserEmail();
                            }
                            AddressTextSetter.appendTo(new StringBuilder("Brand_name:"), inContentAlertHelper.title, ";", inContentAlertHelper.messageBuilder);
                        }
                        else
                        {
                            // Without brands, a single vehicle type becomes the title and several
                            // fall back to the category name, either way appending a Vehicle_Type
                            // part; with neither brands nor vehicle types, any product type
                            // selection uses the category name and appends a Product_Type part.
                            ArrayList<String> vehicleTypes = inContentAlertHelper.vehicleTypes;
                            if (vehicleTypes != null && !vehicleTypes.isEmpty())
                            {
                                if (vehicleTypes.isEmpty() || vehicleTypes.size() <= 1)
                                {
                                    if (!vehicleTypes.isEmpty())
                                    {
                                        inContentAlertHelper.title = vehicleTypes.get(0);
                                        inContentAlertHelper.message = " ";
                                        UserUtils.getUserEmail();
                                    }
                                }
                                else
                                {
                                    inContentAlertHelper.title = Category.getCategoryNameByGid(context, inContentAlertHelper.categoryId);
                                    inContentAlertHelper.message = " ";
                                    UserUtils.getUserEmail();
                                }
                                AddressTextSetter.appendTo(new StringBuilder("Vehicle_Type:"), inContentAlertHelper.title, ";", inContentAlertHelper.messageBuilder);
                            }
                            else
                            {
                                ArrayList<String> productTypes = inContentAlertHelper.productTypes;
                                if (productTypes != null && !productTypes.isEmpty())
                                {
                                    inContentAlertHelper.title = Category.getCategoryNameByGid(context, inContentAlertHelper.categoryId);
                                    inContentAlertHelper.message = " ";
                                    UserUtils.getUserEmail();
                                    AddressTextSetter.appendTo(new StringBuilder("Product_Type:"), inContentAlertHelper.title, ";", inContentAlertHelper.messageBuilder);
                                }
                            }
                        }

                        // Only the first Ad_Type value is written, as "Ad_Type:<value>;"; any
                        // further values are left out.
                        ArrayList<String> adTypes = inContentAlertHelper.adTypes;
                        if (adTypes != null && !adTypes.isEmpty())
                        {
                            ArrayList<String> listIds = inContentAlertHelper.adTypes;
                            if (listIds != null && !listIds.isEmpty())
                            {
                                String stringId = listIds.get(0);
                                stringId.equalsIgnoreCase("want");
                                inContentAlertHelper.messageBuilder.append("Ad_Type:" + stringId + ";");
                            } else {
                                inContentAlertHelper.messageBuilder.append("Ad_Type:offer;");
                            }
                        }
                        TextUtils.isEmpty(inContentAlertHelper.title);
                    }

                    // Redraws the list after the alert helper changes; the one-shot skip branch
                    // above does not redraw at this point.
                    inContentAlertHelper.searchActivity.refreshList();
                }
                // These three helpers work out eligibility from the attributes themselves; when
                // called from applyFilterJson or onAttachActionBar, applyBasicFilters refreshes
                // them once more right afterwards.
                whyQAssuredIncontentHelper.refreshEligibility(formAttributes);
                qCashWalletIncontentHelper.refreshEligibility(formAttributes);
                benefitToolTipIncontentHelper.refreshEligibility(formAttributes);

                // Don't show the QAssured post-it in the Refurbished or Certified filter
                Map<String, JsonObject> mapOfAttributes = formAttributes.toMapOfAttributes();
                // && binds tighter than ||, so the post-it is hidden for category 72 with
                // Featured_Offers or category 71 with Certified; for example, category 71 with
                // only Featured_Offers stays eligible.
                if (qAssuredIncontentHelper.categoryId == 72 && mapOfAttributes.containsKey("Featured_Offers")
                        || (qAssuredIncontentHelper.categoryId == 71 && mapOfAttributes.containsKey("Certified")))
                {
                    qAssuredIncontentHelper.eligible = false;
                }
                else
                {
                    qAssuredIncontentHelper.eligible = true;
                }
                qAssuredIncontentHelper.searchActivity.refreshList();

                mapOfAttributes = formAttributes.toMapOfAttributes();
                if ((qAssuredEntryPointIncontentHelper.categoryId != 72 || !mapOfAttributes.containsKey("Featured_Offers")) && qAssuredEntryPointIncontentHelper.categoryId == 71)
                {
                    mapOfAttributes.containsKey("Certified");
                }
                // The entry-point and linkages helpers only get a list redraw here; the linkages
                // fetch state is decided in fetchNewCarsSearch.
                qAssuredEntryPointIncontentHelper.searchActivity.refreshList();

                mapOfAttributes = formAttributes.toMapOfAttributes();
                if ((inContentLinkagesHelper.categoryId.longValue() != 72 || !mapOfAttributes.containsKey("Featured_Offers"))
                        && inContentLinkagesHelper.categoryId.longValue() == 71)
                {
                    mapOfAttributes.containsKey("Certified");
                }
                inContentLinkagesHelper.searchActivity.refreshList();
            }
        }
    }

    /**
     * Method to update the filter checkbox based on values from the filter bundle
     *
     * @param override boolean to override the filter value
     */
    public final void updateFilterCheckboxes(boolean override)
    {
        Bundle filterBundle = getBundle();
        Bundle savedBundle = filterBundle.getBundle("filter_bundle");
        String filterJson = savedBundle.getString("filter_result");
        JsonObject filterBase = (JsonObject) CommonHelpers.fromJson(JsonObject.class, filterJson);
        JsonArray attributes;
        JsonArray values;
        JsonObject attribute;
        // "0" is kept when no Premium_Only entry is found, which leaves the flag off.
        String premiumOnlyValue = "0";
        if (filterBase != null)
        {
            if ((attributes = JsonHelper.getJsonArray(filterBase, "attributes")) != null)
            {
                int i = 0;
                // The scan stops at the first null element or the first Premium_Only attribute and
                // reads only the first value's serverValue as text: "1" turns the flag on, "0" or
                // no entry leaves it off.
                for (i = 0; i < attributes.size(); i++)
                {
                    if (attributes.get(i) == null)
                    {
                        break;
                    }
                    attribute = attributes.get(i).getAsJsonObject();
                    if (ViewInflater.hasValue(attribute, "identifier", "Premium_Only"))
                    {
                        values = JsonHelper.getJsonArray(attribute, "values");
                        if (values == null)
                        {
                            break;
                        }
                        JsonObject jsonObject = values.get(0).getAsJsonObject();
                        premiumOnlyValue = jsonObject.get("serverValue").getAsString();
                        break;
                    }
                }
            }
        }

        boolean refurbishedFilter = !premiumOnlyValue.equals("0");

        // override forces the Premium-driven boxes on whatever the filter says; onAdResponse
        // passes true for pages whose URL mentions Inspected or Refurbished.
        if (override)
        {
            refurbishedFilter = true;
        }

        // Items are matched by type and each box is looked up inside the item's own view, so those
        // views must already exist when this runs.
        if (activity != null && activity.menu != null)
        {
            ArrayList<MenuItem> menuItems = activity.menu.items;
            if (null != menuItems)
            {
                for (int i = 0; i < menuItems.size(); i++)
                {
                    MenuItem menuItem = menuItems.get(i);

                    if (menuItem instanceof InspectMenuItem)
                    {
                        CheckBox inspect = (CheckBox) (((InspectMenuItem) menuItem).view).findViewById(2131298577);
                        inspect.setChecked(refurbishedFilter);
                    }
                    else if (menuItem instanceof FeaturedMenuItem)
                    {
                        CheckBox featured = (CheckBox) (((FeaturedMenuItem) menuItem).view).findViewById(2131298140);
                        featured.setChecked(refurbishedFilter);
                    }
                    else if (menuItem instanceof CarsCertifiedMenuItem)
                    {
                        // The filter is parsed again for this item; the box is ticked when an
                        // attribute before the first null element has identifier Certified.
                        CheckBox certified = (CheckBox) (((CarsCertifiedMenuItem) menuItem).view).findViewById(R.id.checkbox_certifed);
                        Bundle filterBundle1 = getBundle();
                        Bundle savedBundle1 = filterBundle1.getBundle("filter_bundle");
                        JsonObject filterBase1 = (JsonObject) CommonHelpers.fromJson(JsonObject.class, savedBundle1.getString("filter_result"));
                        JsonArray attributes1;
                        JsonObject attribute1;
                        if (filterBase1 != null)
                        {
                            if ((attributes1 = JsonHelper.getJsonArray(filterBase1, "attributes")) != null)
                            {
                                int j;
                                for (j = 0; j < attributes1.size(); j++)
                                {
                                    if (attributes1.get(j) == null)
                                    {
                                        break;
                                    }
                                    attribute1 = attributes1.get(j).getAsJsonObject();
                                    if (ViewInflater.hasValue(attribute1, "identifier", "Certified"))
                                    {
                                        JsonHelper.getJsonArray(attribute1, "values");
                                        certified.setChecked(true);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    else if (menuItem instanceof RefurbishedMenuItem)
                    {
                        CheckBox refurbished = (CheckBox) (((RefurbishedMenuItem) menuItem).view).findViewById(R.id.checkbox_refurbished);
                        if (override)
                        {
                            activity.refurbishedFilter = refurbishedFilter;
                            refurbished.setChecked(refurbishedFilter);
                        }
                        else
                        {
                            // Without override the box is ticked only when a Featured_Offers
                            // attribute exists.
                            Bundle filterBundle1 = getBundle();
                            Bundle savedBundle1 = filterBundle1.getBundle("filter_bundle");
                            JsonObject filterBase1 = (JsonObject) CommonHelpers.fromJson(JsonObject.class, savedBundle1.getString("filter_result"));
                            JsonArray attributes1;
                            JsonObject attribute1;
                            if (filterBase1 != null)
                            {
                                if ((attributes1 = JsonHelper.getJsonArray(filterBase1, "attributes")) != null)
                                {
                                    int j;
                                    for (j = 0; j < attributes1.size(); j++)
                                    {
                                        if (attributes1.get(j) == null)
                                        {
                                            break;
                                        }
                                        attribute1 = attributes1.get(j).getAsJsonObject();
                                        if (ViewInflater.hasValue(attribute1, "identifier", "Featured_Offers"))
                                        {
                                            JsonHelper.getJsonArray(attribute1, "values");
                                            refurbished.setChecked(true);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Method called to fetch relevant Linkages from New Cars Search API
     */
    public final void fetchNewCarsSearch()
    {
        if (filterJson != null)
        {
            FormAttributes formAttributes = new FormAttributes((JsonObject) new Gson().g(JsonObject.class, filterJson));

            // A trigger armed by onCategoryChanged is consumed here: the flag is cleared and this
            // pass does nothing else.
            if (inContentLinkagesHelper.trigger)
            {
                inContentLinkagesHelper.trigger = false;
            }
            else
            {
                inContentLinkagesHelper.trigger = false;
                // The helper keeps the parsed attributes because the request body below is built
                // from them, not from filterJson.
                inContentLinkagesHelper.attributes = formAttributes;
                Map<String, JsonObject> mapOfAttributes = formAttributes.toMapOfAttributes();

                // Each list is replaced only when its attribute is present; an absent key leaves
                // whatever the helper held from an earlier filter.
                if (mapOfAttributes.containsKey("Price"))
                {
                    inContentLinkagesHelper.infinity = JsonHelper.getString(JsonHelper.getJsonObject(mapOfAttributes.get("Price"), "selectedEndPoints"), "infinity", "");
                }

                if (mapOfAttributes.containsKey("Brand_name"))
                {
                    inContentLinkagesHelper.brands = JsonHelper.getValues(mapOfAttributes.get("Brand_name"));
                }

                if (mapOfAttributes.containsKey("Model"))
                {
                    inContentLinkagesHelper.models = JsonHelper.getValues(mapOfAttributes.get("Model"));
                }

                if (mapOfAttributes.containsKey("Fuel_Type"))
                {
                    inContentLinkagesHelper.fuelTypes = JsonHelper.getValues(mapOfAttributes.get("Fuel_Type"));
                }

                if (mapOfAttributes.containsKey("Car_Type"))
                {
                    inContentLinkagesHelper.carTypes = JsonHelper.getValues(mapOfAttributes.get("Car_Type"));
                }

                if(mapOfAttributes.containsKey("Ad_Type")){
                    inContentLinkagesHelper.adTypes = JsonHelper.getValues(mapOfAttributes.get("Ad_Type"));
                }
                // Checked case by case, every branch from here to the ad-type check sets
                // needsFetch to true, so the outcome rests on the ad-type and category checks that
                // follow.
                ArrayList<String> brandNames = inContentLinkagesHelper.brands;

                if (brandNames != null && !brandNames.isEmpty())
                {
                    if (brandNames.isEmpty() || brandNames.size() <= 1)
                    {
                        ArrayList<String> modelNames = inContentLinkagesHelper.models;
                        if (modelNames != null && !modelNames.isEmpty())
                        {
                            if (modelNames.isEmpty() || modelNames.size() <= 1)
                            {
                                if (!modelNames.isEmpty())
                                {
                                    inContentLinkagesHelper.needsFetch = true;
                                }
                            }
                            else
                            {
                                inContentLinkagesHelper.needsFetch = true;
                            }
                        }
                        else
                        {
                            inContentLinkagesHelper.needsFetch = true;
                        }
                    }
                    else
                    {
                        inContentLinkagesHelper.needsFetch = true;
                    }
                }
                else
                {
                    ArrayList<String> fuelTypes = inContentLinkagesHelper.fuelTypes;
                    if (fuelTypes != null && !fuelTypes.isEmpty())
                    {
                        if (inContentLinkagesHelper.fuelTypes.isEmpty() == false)
                        {
                            inContentLinkagesHelper.needsFetch = true;
                        }
                    }
                    else
                    {
                        ArrayList<String> carTypes = inContentLinkagesHelper.carTypes;
                        if (carTypes != null && !carTypes.isEmpty())
                        {
                            if (inContentLinkagesHelper.carTypes.isEmpty() == false)
                            {
                                inContentLinkagesHelper.needsFetch = true;
                            }
                        }
                        else
                        {
                            if (!TextUtils.isEmpty(inContentLinkagesHelper.infinity) && inContentLinkagesHelper.infinity.equalsIgnoreCase("false"))
                            {
                                inContentLinkagesHelper.needsFetch = true;
                            }
                            else
                            {
                                inContentLinkagesHelper.needsFetch = true;
                            }
                        }
                    }
                }
                // Skip the fetch if the ad type is want
                ArrayList<String> adTypes = inContentLinkagesHelper.adTypes;
                // Only the first value is compared, ignoring case; any value other than "want"
                // turns the fetch back on, and with no ad types the result above stands.
                if ((adTypes != null && !adTypes.isEmpty()))
                {
                    ArrayList<String> adTypeValues = inContentLinkagesHelper.adTypes;
                    if (adTypeValues != null && !adTypeValues.isEmpty())
                    {
                        if (adTypeValues.get(0).equalsIgnoreCase("want"))
                        {
                            inContentLinkagesHelper.needsFetch = false;
                        }
                        else
                        {
                            inContentLinkagesHelper.needsFetch = true;
                        }
                    }
                }
                // Final gate: any category other than 71 clears needsFetch, whatever the ad type
                // said.
                if (inContentLinkagesHelper.categoryId.longValue() != 71)
                {
                    inContentLinkagesHelper.needsFetch = false;
                }
                if (inContentLinkagesHelper.needsFetch)
                {
                    // The request is a JSON POST carrying an extra client header alongside the
                    // builder's basic headers and parameters.
                    LannovelRequest.Builder builder = new LannovelRequest.Builder();
                    Method method = Method.POST;
                    Request.Builder requestBuilder = builder.requestBuilder;
                    requestBuilder.method = method;
                    requestBuilder.url = "https://api.carsmarket.example/cnb/newcars/v2/search";
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-Lannovel-Client", "cars.a");
                    builder.addHeaders(headers);
                    builder.appendBasicHeaders = true;
                    builder.appendBasicParams = true;
                    builder.requestBuilder.contentType = "application/json";
                    JSONObject jsonObject = new JSONObject();
                    try
                    {
                        JSONObject filterObject = new JSONObject();
                        JSONObject price = new JSONObject();
                        JSONObject sort = new JSONObject();
                        // Results are ordered by model_popularity ascending, with an empty
                        // keyword.
                        sort.put("model_popularity", "asc");
                        jsonObject.put("keyword", "");

                        String selectedLow = "";
                        String selectedHigh = "";
                        String infinity = "";
                        Map<String, JsonObject> mapOfSourceAttributes = inContentLinkagesHelper.attributes.toMapOfAttributes();
                        // Only the first matching attribute shapes the body, in the order
                        // Fuel_Type, Car_Type, Brand_name, Model, then Price, and only its first
                        // value is used. With a Price whose infinity is "false" the body carries a
                        // price range instead of that attribute; otherwise the attribute goes into
                        // "filters" as primary_fuel_type, body_style, car_make or car_model.
                        if (mapOfSourceAttributes.containsKey("Fuel_Type"))
                        {
                            // Example: Fuel_Type [Diesel] with Price low 200000, high 800000,
                            // infinity false gives
                            // "price":{"minPrice":"200000","maxPrice":"800000"} and empty filters;
                            // with infinity true the body instead has
                            // "filters":{"primary_fuel_type":"Diesel"} and no price. An empty
                            // values list throws here and the catch returns without sending.
                            inContentLinkagesHelper.selectedFuelType = (String) JsonHelper.getValues(mapOfSourceAttributes.get("Fuel_Type")).get(0);
                            if (mapOfSourceAttributes.containsKey("Price"))
                            {
                                JsonObject selectedEndPoints = JsonHelper.getJsonObject(mapOfSourceAttributes.get("Price"), "selectedEndPoints");
                                selectedLow = JsonHelper.getString(selectedEndPoints, "low", "");
                                selectedHigh = JsonHelper.getString(selectedEndPoints, "high", "");
                                infinity = JsonHelper.getString(selectedEndPoints, "infinity", "");
                                price.put("minPrice", selectedLow);
                                price.put("maxPrice", selectedHigh);
                                if (infinity.equalsIgnoreCase("false"))
                                {
                                    jsonObject.put("price", price);
                                }
                                else
                                {
                                    filterObject.put("primary_fuel_type", inContentLinkagesHelper.selectedFuelType);
                                }
                            }
                            else
                            {
                                filterObject.put("primary_fuel_type", inContentLinkagesHelper.selectedFuelType);
                            }
                        }
                        else if (mapOfSourceAttributes.containsKey("Car_Type"))
                        {
                            inContentLinkagesHelper.selectedCarType = (String) JsonHelper.getValues(mapOfSourceAttributes.get("Car_Type")).get(0);
                            if (mapOfSourceAttributes.containsKey("Price"))
                            {
                                JsonObject selectedEndPoints = JsonHelper.getJsonObject(mapOfSourceAttributes.get("Price"), "selectedEndPoints");
                                selectedLow = JsonHelper.getString(selectedEndPoints, "low", "");
                                selectedHigh = JsonHelper.getString(selectedEndPoints, "high", "");
                                infinity = JsonHelper.getString(selectedEndPoints, "infinity", "");
                                price.put("minPrice", selectedLow);
                                price.put("maxPrice", selectedHigh);
                                if (infinity.equalsIgnoreCase("false"))
                                {
                                    jsonObject.put("price", price);
                                }
                                else
                                {
                                    filterObject.put("body_style", inContentLinkagesHelper.selectedCarType);
                                }
                            }
                            else
                            {
                                filterObject.put("body_style", inContentLinkagesHelper.selectedCarType);
                            }
                        }
                        else if (mapOfSourceAttributes.containsKey("Brand_name"))
                        {
                            inContentLinkagesHelper.selectedBrand = (String) JsonHelper.getValues(mapOfSourceAttributes.get("Brand_name")).get(0);
                            if (mapOfSourceAttributes.containsKey("Price"))
                            {
                                JsonObject selectedEndPoints = JsonHelper.getJsonObject(mapOfSourceAttributes.get("Price"), "selectedEndPoints");
                                selectedLow = JsonHelper.getString(selectedEndPoints, "low", "");
                                selectedHigh = JsonHelper.getString(selectedEndPoints, "high", "");
                                infinity = JsonHelper.getString(selectedEndPoints, "infinity", "");
                                price.put("minPrice", selectedLow);
                                price.put("maxPrice", selectedHigh);
                                if (infinity.equalsIgnoreCase("false"))
                                {
                                    jsonObject.put("price", price);
                                }
                                else
                                {
                                    filterObject.put("car_make", inContentLinkagesHelper.selectedBrand);
                                }
                            }
                            else
                            {
                                filterObject.put("car_make", inContentLinkagesHelper.selectedBrand);
                            }
                        }
                        else if (mapOfSourceAttributes.containsKey("Model"))
                        {
                            inContentLinkagesHelper.selectedModel = (String) JsonHelper.getValues(mapOfSourceAttributes.get("Model")).get(0);

                            if (mapOfSourceAttributes.containsKey("Price"))
                            {
                                JsonObject selectedEndPoints = JsonHelper.getJsonObject(mapOfSourceAttributes.get("Price"), "selectedEndPoints");
                                selectedLow = JsonHelper.getString(selectedEndPoints, "low", "");
                                selectedHigh = JsonHelper.getString(selectedEndPoints, "high", "");
                                infinity = JsonHelper.getString(selectedEndPoints, "infinity", "");
                                price.put("minPrice", selectedLow);
                                price.put("maxPrice", selectedHigh);
                                if (infinity.equalsIgnoreCase("false"))
                                {
                                    jsonObject.put("price", price);
                                }
                                else
                                {
                                    filterObject.put("car_model", inContentLinkagesHelper.selectedModel);
                                }
                            }
                            else
                            {
                                filterObject.put("car_model", inContentLinkagesHelper.selectedModel);
                            }
                        }

                        else if (mapOfSourceAttributes.containsKey("Price"))
                        {
                            JsonObject selectedEndPoints = JsonHelper.getJsonObject(mapOfSourceAttributes.get("Price"), "selectedEndPoints");
                            selectedLow = JsonHelper.getString(selectedEndPoints, "low", "");
                            selectedHigh = JsonHelper.getString(selectedEndPoints, "high", "");
                            price.put("minPrice", selectedLow);
                            price.put("maxPrice", selectedHigh);
                            jsonObject.put("price", price);
                        }
                        jsonObject.put("filters", filterObject);
                        // from 0 and size 4 ask for the first four results.
                        jsonObject.put("from", 0);
                        jsonObject.put("size", 4);
                        jsonObject.put("sort", sort);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        return;
                    }
                    // The body is built after the catch. An exception while filling it returns
                    // above, so no request is sent.
                    final String stringJson = jsonObject.toString();
                    // The serialised body is turned into a request body as plain text and
                    // executed, with the response body read into NewCarsSnbResponse.
                    ToStringRequestBodyConverter converter = new ToStringRequestBodyConverter<>();
                    CommonHelpers.buildWithBody(builder.requestBuilder, stringJson, converter, builder)
                            .execute(new FeedbackCallback(inContentLinkagesHelper, 25), new GsonResponseBodyConverter<>(NewCarsSnbResponse.class));
                }
            }
        }
    }

    /**
     * Method called to apply basic filters to the eligibility helpers
     */
    public final void applyBasicFilters()
    {
        if (filterJson != null)
        {
            FormAttributes formAttributes = new FormAttributes((JsonObject) new Gson().g(JsonObject.class, filterJson));

            whyQAssuredIncontentHelper.refreshEligibility(formAttributes);
            qCashWalletIncontentHelper.refreshEligibility(formAttributes);
            benefitToolTipIncontentHelper.refreshEligibility(formAttributes);
        }
    }

    /**
     * Method to set or remove the Refurbished (Featured_Offers) filter
     */
    public final void setRefurbishedFilter(final String filterJson, final boolean remove)
    {
        JsonObject filterBase = (JsonObject) CommonHelpers.fromJson(JsonObject.class, filterJson);
        if (filterBase != null)
        {
            JsonArray attributes = JsonHelper.getJsonArray(filterBase, "attributes");
            int i = 0;
            while (i < attributes.size())
            {
                JsonObject attribute = attributes.get(i).getAsJsonObject();
                if (ViewInflater.hasValue(attribute, "identifier", "Featured_Offers") && remove)
                {
                    JsonHelper.getJsonArray(attribute, "values");
                    if (remove)
                    {
                        attributes.remove(attribute);
                    }
                    break;
                }
                // Removal keeps scanning until a Featured_Offers entry is found; adding stops
                // after looking at the first element.
                if (remove)
                {
                    i++;
                    continue;
                }
                JsonObject featured_offers = new JsonObject();
                JsonArray values = new JsonArray();
                JsonObject selectedValue = new JsonObject();
                selectedValue.addProperty("selected", true);
                selectedValue.addProperty("serverValue", "quikrcertified");
                values.add(selectedValue);
                featured_offers.add("values", values);
                featured_offers.addProperty("type", "ToggleButton");
                featured_offers.addProperty("identifier", "Featured_Offers");
                attributes.add(featured_offers);
                break;
            }
            filterBase.add("attributes", attributes);
        }
        // Must come before applyFilterJson: with the flag still true, a removed Featured_Offers
        // entry would be appended straight back. activity must be non-null here.
        activity.refurbishedFilter = !remove;
        applyFilterJson(new Gson().toJson(filterBase));
    }

    @Override
    public final ViewManager.ViewType getViewType()
    {
        // Results are laid out as a list.
        return ViewManager.ViewType.LIST;
    }

    @Override
    public final Menu createMenu(Activity activity)
    {
        // The activity passed in must be a SearchAndBrowseActivity; any other type throws
        // ClassCastException on the cast.
        return buildMenu((SearchAndBrowseActivity) activity);
    }

    @Override
    public final void setFilterBundle(Bundle filterBundle)
    {
        this.savedBundle = filterBundle;
        updateFilterCheckboxes(false);
    }

    @Override
    public final void applyFilterJson(final String filterJson)
    {
        String cloneFilterJson = filterJson;
        if (cloneFilterJson == null || cloneFilterJson.equalsIgnoreCase("null"))
        {
            JsonObject filterBase = new JsonObject();
            JsonArray attributes = new JsonArray();
            filterBase.add("attributes", attributes);
            Gson gson = new Gson();
            cloneFilterJson = gson.toJson(filterBase);
        }

        // Example: with refurbishedFilter on and input holding only a Brand_name attribute, no
        // Featured_Offers is found, so the toggle is appended and the JSON reserialised; a second
        // call with that output finds it and leaves the text unchanged.
        if (activity != null && activity.refurbishedFilter)
        {
            Gson gson = new Gson();
            JsonObject filterBase = (JsonObject) CommonHelpers.fromJson(JsonObject.class, cloneFilterJson);
            JsonArray attributes = null;
            boolean focused = false;

            if (filterBase != null)
            {
                attributes = JsonHelper.getJsonArray(filterBase, "attributes");
                for (int i = 0; i < attributes.size(); i++)
                {
                    JsonObject attribute = attributes.get(i).getAsJsonObject();
                    if (attribute.get("identifier").getAsString().equals("Featured_Offers"))
                    {
                        focused = true;
                        break;
                    }
                }
            }
            else
            {
                filterBase = new JsonObject();
                attributes = new JsonArray();
            }

            if (!focused)
            {
                JsonObject featured_offers = new JsonObject();
                JsonArray values = new JsonArray();
                JsonObject selectedValue = new JsonObject();
                selectedValue.addProperty("selected", true);
                selectedValue.addProperty("serverValue", "quikrcertified");
                values.add(selectedValue);
                featured_offers.add("values", values);
                featured_offers.addProperty("type", "ToggleButton");
                featured_offers.addProperty("identifier", "Featured_Offers");
                attributes.add(featured_offers);
                filterBase.add("attributes", attributes);
                cloneFilterJson = gson.toJson(filterBase);
            }
        }
        // filterQuery gets the final text, including any injected toggle.
        filterQuery = cloneFilterJson;
        updateFilterCheckboxes(false);
        // Set before the helper steps below, which all read this field.
        this.filterJson = cloneFilterJson;
        applyFilterToHelpers();
        fetchNewCarsSearch();
        applyBasicFilters();
    }

    @Override
    public final void onCityChanged(final long cityId)
    {
        super.onCityChanged(cityId);

        if (activity != null && activity.menu != null)
        {
            activity.menu = refreshMenu(activity.menu);
        }
    }

    /**
     * Creates intent for ad click
     */
    @Override
    public final Intent createItemIntent(final Context context, final int position, Bundle filterBundle)
    {
        if (position < 0)
        {
            return null;
        }
        // Event: Clicked on a Cars Ad

        int pageNumber = 1;
        if (position > 0 && position % 20 == 0)
        {
            pageNumber = position / 20;
        }
        else
        {
            pageNumber = (position / 20) + 1;
        }
        GATracker.trackEvent(0, "lannovelCars & Bikes_used", "lannovelCars & Bikes_snb", ViewInflater.buildLabel("pg_", pageNumber, position, "_position_"));
        return super.createItemIntent(context, position, filterBundle);
    }

    @Override
    public final void onAdResponse(final AdResponse response)
    {
        super.onAdResponse(response);

        if (activity != null)
        {
            String pageUrl = activity.pageUrl;
            if (!TextUtils.isEmpty(pageUrl) && (pageUrl.contains("/Cars") || pageUrl.contains("/Bikes-Scooters")))
            {
                // Reset the category id from the response
                if (response != null && response.getCatId() != null)
                {
                    // Matched by substring, and the 72 check runs second, so id text containing
                    // both ends as 72, and "171" would count as 71.
                    if ((response.getCatId().toString()).contains("71"))
                    {
                        categoryId = 71L;
                    }
                    if ((response.getCatId().toString()).contains("72"))
                    {
                        categoryId = 72L;
                    }
                }

                // Once the flag is true, later responses skip the menu rebuild and checkbox setup.
                if (!defaultFilterApplied)
                {
                    activity.menu = refreshMenu(activity.menu);
                    // URLs mentioning Inspected or Refurbished force the Premium-driven boxes on
                    // through override; every other page follows the saved filter.
                    if (pageUrl.contains("Inspected"))
                    {
                        updateFilterCheckboxes(true);
                    }
                    else if (pageUrl.contains("Refurbished"))
                    {
                        updateFilterCheckboxes(true);
                    }
                    else
                    {
                        updateFilterCheckboxes(false);
                    }

                    defaultFilterApplied = true;
                }
            }
        }
    }

    /**
     * Method to refresh the menu options for the Search View
     */
    public final Menu refreshMenu(Menu menu)
    {
        if (menu != null)
        {
            ArrayList<MenuItem> menuItems = menu.items;
            if (null != menuItems)
            {
                for (int i = 0; i < menuItems.size(); i++)
                {
                    MenuItem menuItem = menuItems.get(i);
                    // Items are detached from the menu before the list is cleared.
                    menuItem.setMenu(null);
                }
                menuItems.clear();
            }
            ViewGroup menugroup = menu.menuLayout;
            if (menugroup != null)
            {
                menugroup.removeAllViews();
                menu = buildMenu(activity);
            }
        }
        return menu;
    }

    /**
     * Sets up the menu for the SearchAndBrowse view
     *
     * @param searchActivity reference to the context
     * @return the menu instance
     */
    public final Menu buildMenu(final SearchAndBrowseActivity searchActivity)
    {
        Menu.MenuBuilder menuBuilder = new Menu.MenuBuilder(searchActivity);

        SortMenuItem sortMenuItem = new SortMenuItem(searchActivity);
        sortMenuHelper = new SortMenuHelper(sortMenuItem);
        // Sort options are fetched for the intent's category, with the second argument true only
        // when the query flag reads "search", ignoring case.
        sortMenuHelper.fetchSortOptions(extras.getBundle("params").getLong("catid_gId"), Utils.getQueryFromFlag(getBundle()).equalsIgnoreCase("search"));

        FeaturedMenuItem featuredMenuItem = new FeaturedMenuItem();
        featuredMenuItem.layoutRes = 2131493512;

        CarsCertifiedMenuItem carsCertifiedMenuItem = new CarsCertifiedMenuItem();
        carsCertifiedMenuItem.layoutRes = 2131493099;

        MSPMenuItem mspMenuItem = new MSPMenuItem();
        mspMenuItem.iconRes = R.drawable.ic_format_list_bulleted_gray_24dp;
        mspMenuItem.selectedIconRes = R.drawable.ic_format_list_bulleted_gray_24dp;
        mspMenuItem.title = searchActivity.getApplicationContext().getString(R.string.menu_msp_settings);

        MenuItem createAlertMenuItem = new CreateAlertMenuItem(searchActivity);
        RefurbishedMenuItem refurbishedMenuItem = new RefurbishedMenuItem();
        refurbishedMenuItem.layoutRes = 2131493263;

        // Inherited filter item; with FAB_FILTER on its weight is written, so it must be non-null
        // then.
        MenuItem filterMenuItem = this.filterMenuItem;
        // categoryId is unboxed here, so it must be non-null.
        if (categoryId == 71)
        {
            if (isFeatureEnabled(SnBHelper.Feature.FAB_FILTER))
            {
                sortMenuItem.weight = 0.27f;
                featuredMenuItem.weight = 0.46f;
                carsCertifiedMenuItem.weight = 0.46f;
                filterMenuItem.weight = 0.27f;
                String cId = String.valueOf(categoryId);
                boolean onlyquikrCertified = CarsCcmConfigHelper.isCityInFeatureProgram(UserUtils.getUserId(), cId);
                if (onlyquikrCertified)
                {
                    menuBuilder.add(carsCertifiedMenuItem);
                    menuBuilder.add(sortMenuItem);
                    menuBuilder.add(filterMenuItem);
                }
                else
                {
                    menuBuilder.add(featuredMenuItem);
                    menuBuilder.add(sortMenuItem);
                    menuBuilder.add(filterMenuItem);
                }
            }
            else
            {
                sortMenuItem.weight = 0.4f;
                featuredMenuItem.weight = 0.6f;
                carsCertifiedMenuItem.weight = 0.6f;
                String cId = String.valueOf(categoryId);
                boolean onlyquikrCertified = CarsCcmConfigHelper.isCityInFeatureProgram(UserUtils.getUserId(), cId);
                if (onlyquikrCertified)
                {
                    menuBuilder.add(carsCertifiedMenuItem);
                    menuBuilder.add(sortMenuItem);
                }
                else
                {
                    menuBuilder.add(featuredMenuItem);
                    menuBuilder.add(sortMenuItem);
                }
            }
        }
        else if (categoryId == 72)
        {
            if (isFeatureEnabled(SnBHelper.Feature.FAB_FILTER))
            {
                sortMenuItem.weight = 0.27f;
                featuredMenuItem.weight = 0.46f;
                refurbishedMenuItem.weight = 0.46f;
                filterMenuItem.weight = 0.27f;
                String cId = String.valueOf(categoryId);
                boolean onlyquikrCertified = CarsCcmConfigHelper.isCityInFeatureProgram(UserUtils.getUserId(), cId);
                if (onlyquikrCertified)
                {
                    menuBuilder.add(refurbishedMenuItem);
                    menuBuilder.add(sortMenuItem);
                    menuBuilder.add(filterMenuItem);
                }
                else
                {
                    menuBuilder.add(featuredMenuItem);
                    menuBuilder.add(sortMenuItem);
                    menuBuilder.add(filterMenuItem);
                }
            }
            else
            {
                sortMenuItem.weight = 0.4f;
                featuredMenuItem.weight = 0.6f;
                refurbishedMenuItem.weight = 0.6f;
                String cId = String.valueOf(categoryId);
                boolean onlyquikrCertified = CarsCcmConfigHelper.isCityInFeatureProgram(UserUtils.getUserId(), cId);
                if (onlyquikrCertified)
                {
                    menuBuilder.add(refurbishedMenuItem);
                    menuBuilder.add(sortMenuItem);
                }
                else
                {
                    menuBuilder.add(featuredMenuItem);
                    menuBuilder.add(sortMenuItem);
                }
            }
        }
        else
        {

            if (isFeatureEnabled(SnBHelper.Feature.FAB_FILTER))
            {
                menuBuilder.add(createAlertMenuItem);
                menuBuilder.add(sortMenuItem);
                menuBuilder.add(filterMenuItem);
                sortMenuItem.weight = 0.27f;
                createAlertMenuItem.weight = 0.46f;
                filterMenuItem.weight = 0.27f;
            }
            else
            {
                menuBuilder.add(createAlertMenuItem);
                menuBuilder.add(sortMenuItem);
            }
        }

        Menu menu = menuBuilder.menu;
        menu.init(searchActivity);

        //get the layout id
        ViewGroup actionbarView = (ViewGroup) searchActivity.findViewById(R.id.layout_header_actionbar);
        // The header view must be in the activity layout; findViewById returns null otherwise and
        // setVisibility would throw.
        actionbarView.setVisibility(View.VISIBLE);

        ViewGroup optionsRootView = (ViewGroup) searchActivity.findViewById(R.id.ll_options_menu);
        menu.rootView = optionsRootView;
        menu.attach(actionbarView);

        // Only a LinearLayout menu layout gets its children centred vertically.
        if (menu.menuLayout != null && menu.menuLayout instanceof LinearLayout)
        {
            ((LinearLayout) menu.menuLayout).setGravity(Gravity.CENTER_VERTICAL);
        }
        return menu;
    }

    /**
     * With useBaseMenu the base class builds the options menu; otherwise this screen inflates its
     * own action bar menu and, for AppCompat activities, gives the location item a custom action
     * view with a click handler.
     */
    @Override
    public final void onCreateOptionsMenu(android.view.Menu menu,
                                       MenuInflater menuInflater)
    {
        if (useBaseMenu)
        {
            super.onCreateOptionsMenu(menu, menuInflater);
        }
        else
        {
            menuInflater.inflate(R.menu.sandbv2_action_bar_menu, menu);
            if (searchActivity instanceof AppCompatActivity)
            {
                LocationMenuUtils utils = locationMenuUtils;
                // The handler holds the activity through a WeakReference, so it does not keep the
                // activity reachable on its own.
                WeakReference<SearchAndBrowseActivity> reference = new WeakReference<>(searchActivity);
                android.view.MenuItem locationItem = menu.findItem(2131299143);
                locationItem.setActionView(2131493644);
                locationItem.getActionView().setOnClickListener(new MenuClickHandler(utils, reference, locationItem, 1));
            }
        }
    }

    /**
     * Reruns the three filter-to-helper steps from the end of applyFilterJson on the current
     * filterJson once the action bar is attached, provided an activity is present.
     */
    @Override
    public final void onAttachActionBar(ActionBar actionBar, Context context)
    {
        super.onAttachActionBar(actionBar, context);

        if (activity != null)
        {
            applyFilterToHelpers();
            fetchNewCarsSearch();
            applyBasicFilters();
        }
    }

    /**
     * Wraps the cars ad list in four MixingAdapters, each combining the adapter beneath with one
     * extra-row adapter and its own offset and step: QCash wallet (0, 1000), QAssured (3, 20),
     * WhyQAssured (4, 6), then the QAssured entry point (5, 7). The outermost adapter is returned,
     * and the wallet, QAssured and WhyQAssured adapters share the helper objects built in
     * initFromIntent.
     */
    @Override
    public final MixableAdapter createMixableAdapter(SearchAndBrowseActivity searchActivity)
    {
        CarsAdListAdapter carsAdListAdapter = new CarsAdListAdapter(searchActivity, items);

        // categoryId and cityId are turned into text with toString, so both must be non-null here.
        String consumerId = this.categoryId.toString();
        QCashWalletExternalAdapter qCashWalletExternalAdapter = new QCashWalletExternalAdapter();
        qCashWalletExternalAdapter.inflater = LayoutInflater.from(searchActivity);
        qCashWalletExternalAdapter.categoryId = consumerId;
        qCashWalletExternalAdapter.context = searchActivity;
        qCashWalletExternalAdapter.qCashWalletIncontentHelper = qCashWalletIncontentHelper;
        MixingAdapter bannerBlendedListAdapter = new MixingAdapter(carsAdListAdapter, qCashWalletExternalAdapter, searchActivity);
        bannerBlendedListAdapter.offset = 0;
        bannerBlendedListAdapter.step = 1000;

        consumerId = this.categoryId.toString();
        String cityId = this.cityId.toString();
        QAssuredExternalAdapter qAssuredExternalAdapter = new QAssuredExternalAdapter();
        qAssuredExternalAdapter.inflater = LayoutInflater.from(searchActivity);
        qAssuredExternalAdapter.categoryId = consumerId;
        qAssuredExternalAdapter.cityId = cityId;
        qAssuredExternalAdapter.context = searchActivity;
        qAssuredExternalAdapter.qAssuredHelper = qAssuredIncontentHelper;
        MixingAdapter nativeRecommendationAdapter = new MixingAdapter(bannerBlendedListAdapter, qAssuredExternalAdapter, searchActivity);
        nativeRecommendationAdapter.offset = 3;
        nativeRecommendationAdapter.step = 20;

        consumerId = this.categoryId.toString();
        WhyQAssuredExternalAdapter whyQAssuredExternalAdapter = new WhyQAssuredExternalAdapter();
        whyQAssuredExternalAdapter.inflater = LayoutInflater.from(searchActivity);
        whyQAssuredExternalAdapter.categoryId = consumerId;
        whyQAssuredExternalAdapter.searchActivity = searchActivity;
        whyQAssuredExternalAdapter.whyQAssuredHelper = whyQAssuredIncontentHelper;
        MixingAdapter whyQAssuredNativeAdapter = new MixingAdapter(nativeRecommendationAdapter, whyQAssuredExternalAdapter, searchActivity);
        whyQAssuredNativeAdapter.offset = 4;
        whyQAssuredNativeAdapter.step = 6;

        consumerId = this.categoryId.toString();
        QAssuredEntryPointExternalAdapter qAssuredEntryPointExternalAdapter = new QAssuredEntryPointExternalAdapter();
        qAssuredEntryPointExternalAdapter.inflater = LayoutInflater.from(searchActivity);
        qAssuredEntryPointExternalAdapter.categoryId = consumerId;
        qAssuredEntryPointExternalAdapter.searchActivity = searchActivity;
        // The entry-point adapter gets the current user id and, unlike the three adapters above,
        // no in-content helper.
        Long.toString(qAssuredEntryPointExternalAdapter.userId = UserUtils.getUserId());
        MixingAdapter qAssuredEntryPointMixingAdapter = new MixingAdapter(whyQAssuredNativeAdapter, qAssuredEntryPointExternalAdapter, searchActivity);
        qAssuredEntryPointMixingAdapter.offset = 5;
        qAssuredEntryPointMixingAdapter.step = 7;

        return qAssuredEntryPointMixingAdapter;
    }
}
