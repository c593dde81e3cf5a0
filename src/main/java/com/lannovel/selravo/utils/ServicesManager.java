/*
 * Coordinates loading and caching of service category data on the main-thread Handler. Message
 * codes drive the work: a home-page message checks staleness, refreshes translations and city
 * attributes, and may start background upkeep jobs. A city-attribute request is sent, and its
 * result comes back as ATTRIBUTES_LOADED or ATTRIBUTES_FAILED. A loaded result is persisted to
 * ServicePreference and rebuilt into Utils.subCategories. When nothing is fetched, or the fetch
 * fails, a local broadcast carrying the triggering message's bundle tells listeners.
 */
package com.lannovel.selravo.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.database.DataProvider;
import com.lannovel.network.LannovelNetworkHelper;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.model.CategoryAttributeModel;
import com.lannovel.selravo.model.servicesmetacategory.HomePageModel;
import com.lannovel.selravo.network.ServicesAPIManager;
import com.lannovel.selravo.persistence.ServicePreference;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import callbacks.TimedRequestCallback;
import helpers.AuthCallbackHandler;
import helpers.ContainerClickListener;

/**
 * This class acts as a bridge between background async request going on backend.
 */
public class ServicesManager extends Handler
{
    /**
     * Message "what" codes accepted by handleMessage; callers post them to this Handler.
     */
    public static final int HOME_PAGE_LOADED = 12;
    public static final int ACTION_LOAD_ATTRIBUTES = 13;
    public static final int ACTION_TRACK_CAL = 14;
    public static final int ACTION_CLEAR_CAL = 15;

    /**
     * Action of the local broadcast sent whenever attributes are not fetched or fail to load.
     */
    public static final String ATTRIBUTE_FAIL_ACTION = "ATTRIBUTE_FAILS";

    /**
     * The attribute request in flight. It is cancelled before a new one starts and set to null
     * once a result or failure arrives.
     */
    public LannovelRequest categoryRequest;

    /**
     * Guarded by synchronized(this) in handleMessage, so a replaced home-page request is cancelled
     * before its successor runs.
     */
    public LannovelRequest homePageRequest;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully initialised manager
     * to other threads.
     */
    public static volatile ServicesManager servicesManager;
    public String tag;
    public Bundle requestData;
    public Context appContext;
    /**
     * -1 means "not set". ServicesGAHelper reads it once and resets it to -1.
     */
    public long pageLoadStartTime;
    public int initState;

    public static final ServicesManager getInstance(Context context)
    {

        if (servicesManager == null)
        {
            synchronized (ServicesManager.class)
            {
                if (servicesManager == null)
                {
                    // The application context is kept rather than the caller's, so the singleton
                    // outlives no activity.
                    Context appContext = context.getApplicationContext();
                    // Bound to the main looper, so handleMessage runs on the UI thread whichever
                    // thread posts.
                    ServicesManager manager = new ServicesManager(Looper.getMainLooper());
                    manager.tag = "ServicesManager";
                    manager.initState = 0;
                    manager.pageLoadStartTime = -1; // Initialising for API time tracking in service main category screen
                    manager.appContext = appContext;
                    // Cached attributes from preferences are loaded at creation, so subCategories
                    // is filled before any network fetch.
                    HashMap subCats = Utils.loadSubCategoryMap();
                    Utils.setSubCategories(subCats);
                    servicesManager = manager;
                }
            }
        }

        return servicesManager;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case HOME_PAGE_LOADED: {
                // Cancelling the previous request inside the lock leaves at most one home-page
                // request running at a time.
                if (isTranslationStale()) {
                    synchronized (this) {
                        LannovelRequest existingRequest = homePageRequest;
                        if (existingRequest != null) {
                            existingRequest.cancel();
                        }
                        final long startTime = System.currentTimeMillis();
                        homePageRequest = ServicesAPIManager.createCategoriesRequest();
                        homePageRequest.execute(new TimedRequestCallback(this, startTime, 2), new GsonResponseBodyConverter<HomePageModel>(HomePageModel.class));
                    }
                    new Thread(new AuthCallbackHandler(this, 1)).start();
                }
                // City id 0 is treated as "no city", so no attribute fetch starts even when the
                // cache looks stale.
                if (isCityAttributesStale() && UserUtils.getUserCityId() != 0) {
                    fetchCategoryAttributes(UserUtils.getUserCityId());
                }
                // Runs on every HOME_PAGE_LOADED, whatever the staleness checks above returned.
                refreshCityData();
                break;
            }
            case ACTION_LOAD_ATTRIBUTES: {
                String oldCityName = UserUtils.getUserCityName();
                HashMap subCats = Utils.subCategories;
                String currentCityName = KeyValue.getValue(LannovelApplication.context, "current_city_name");
                requestData = msg.getData();
                // A fetch happens when the remembered city name is missing, differs ignoring case
                // from current_city_name (written by Utils.loadSubCategoryMap), or the in-memory
                // map is empty. Otherwise the failure broadcast reports that nothing was fetched.
                if (oldCityName == null || !oldCityName.equalsIgnoreCase(currentCityName) || Utils.subCategories.isEmpty()) {
                    fetchCategoryAttributes(UserUtils.getUserCityId());
                } else {
                    sendAttributeFailure();
                }
                break;
            }
            case ACTION_TRACK_CAL: {
                requestData = msg.getData();
                // A bundle without CityId yields 0, which falls through to the failure broadcast.
                long cityId = requestData.getLong("CityId");
                // isCityAttributeCacheValid also clears the cache when it returns false, so the
                // fetch always starts from an empty cache.
                if (cityId > 0 && !Utils.isCityAttributeCacheValid()) {
                    fetchCategoryAttributes(cityId);
                } else {
                    sendAttributeFailure();
                }
                break;
            }
            case ACTION_CLEAR_CAL: {
                Context context = appContext;
                // Null selection arguments delete every row under this URI.
                context.getContentResolver().delete(DataProvider.CONTENT_URI_SERVICES, null, null);
                break;
            }
            case AuthCallbackHandler.UPKEEP_BASE: {
                // Runs on the upkeep thread (AuthCallbackHandler job 0): the recent searches expire.
                appContext.getContentResolver().delete(DataProvider.URI_SEARCH_HISTORY, null, null);
                break;
            }
            case AuthCallbackHandler.UPKEEP_BASE + 1: {
                // AuthCallbackHandler job 1: the cached attributes go with a fresh home page.
                Utils.clearCachedData();
                break;
            }
            case ContainerClickListener.ATTRIBUTES_LOADED: {
                // Cleared first so a later fetchCategoryAttributes does not cancel a finished
                // request.
                categoryRequest = null;
                CategoryAttributeModel model = (CategoryAttributeModel) msg.obj;
                // A response without data or a subcategory list counts as a failure, and the
                // stored cache is left as fetchCategoryAttributes cleared it.
                if (model == null || model.getData() == null || model.getData().getSubCategoryList() == null) {
                    sendAttributeFailure();
                    break;
                }
                // The JSON, city id and today's date are written before the map is rebuilt.
                // loadSubCategoryMap then parses the attribute_json preference and also updates
                // current_city_name and current_city_id.
                ServicePreference preference = ServicePreference.getInstance(appContext);
                preference.setAttributeJson(new com.google.gson.Gson().toJson(model));
                preference.setCityAttrInfo(msg.getData().getLong("CityId"));
                preference.setDataAttrInfo1(Utils.getCurrentDateString());
                Utils.setSubCategories(Utils.loadSubCategoryMap());
                break;
            }
            case ContainerClickListener.ATTRIBUTES_FAILED: {
                categoryRequest = null;
                sendAttributeFailure();
                break;
            }
        }
    }

    public ServicesManager(Looper looper)
    {
        super(looper);
    }
    
    /**
     * Starts upkeep job 0 when the stored date_recent_1 is seven or more days old, or when the
     * user's city has changed since the last call. It then records the current city.
     */
    public final void refreshCityData()
    {
        String dateRecent = ServicePreference.getInstance(LannovelApplication.context).preferences.getString("date_recent_1", "");
        boolean refreshFlag = false;

        // City id 0 or an unchanged city means only the age check decides. A changed city forces
        // the refresh at once.
        if (UserUtils.getUserCityId() == 0 || ServicePreference.getInstance(LannovelApplication.context).preferences.getLong("last_city_update", 0) == UserUtils
                .getUserCityId())
        {

            HashMap subCats = Utils.subCategories;
            try
            {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -7);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Formatting and re-parsing strips the time of day, so only calendar days are
                // compared. For example, a date stored eight days ago refreshes, and one stored
                // six days ago does not.
                Date today = sdf.parse(sdf.format(cal.getTime()));
                Date recentset = sdf.parse(dateRecent);
                if (today.after(recentset) || today.equals(recentset))
                {
                    refreshFlag = true;
                }
            }
            catch (Exception e)
            {
                // an unreadable stored date leaves the data as it is
            }
        }
        else
        {
            refreshFlag = true;
        }

        if (refreshFlag)
        {
            // The refresh date is written after starting the job, so repeated calls within seven
            // days do not start it again.
            new Thread(new AuthCallbackHandler(this, 0)).start();
            ServicePreference preference = ServicePreference.getInstance(LannovelApplication.context);
            String currentDate = LannovelNetworkHelper.dateFormat.format(new Date(System.currentTimeMillis()));
            synchronized (preference)
            {
                preference.preferences.edit().putString("date_recent_1", currentDate).apply();
            }
        }

        // Recorded unconditionally, so the next call compares against the city seen now.
        ServicePreference.getInstance(LannovelApplication.context).setLastCityUpdate(UserUtils.getUserCityId());
    }
    
    /**
     * Checks if updated translation is available between app refresh.
     *
     * @return Stale translation info
     */
    public final boolean isTranslationStale()
    {
        // Starts as stale; only a same-city, same-day cache in the "en" language clears it.
        boolean heirarchyChange = true;

        // Both a matching stored city (or city id 0) and a stored date equal to today are needed
        // before the language is looked at.
        if ((UserUtils.getUserCityId() == 0 || ServicePreference.getInstance(LannovelApplication.context).preferences.getLong("key_city_info", 0) == UserUtils.getUserCityId()) &&
                ServicePreference.getInstance(LannovelApplication.context).preferences.getString("key_data_info_1", "").equals(Utils.getCurrentDateString()))
        {

            final String lang = ServicePreference.getInstance(LannovelApplication.context).preferences.getString("key_services_lang", "");
            heirarchyChange = !lang.equals("en");
        }

        // With city id 0 the result is false, whatever the preferences hold, so no home-page
        // request is sent.
        return UserUtils.getUserCityId() != 0 ? heirarchyChange : false;
    }

    /**
     * Checks if the cached city attributes are outdated.
     *
     * @return Stale city attribute info
     */
    private boolean isCityAttributesStale()
    {
        boolean heirarchyChange = false;

        // Unlike isTranslationStale, city id 0 passes the city test, and only the stored date
        // decides.
        if ((UserUtils.getUserCityId() == 0 || ServicePreference.getInstance(LannovelApplication.context).preferences.getLong("key_city_attr_info", 0) == UserUtils.getUserCityId()) &&
                ServicePreference.getInstance(LannovelApplication.context).preferences.getString("key_data_attr_info_1", "").equals(Utils.getCurrentDateString()))
        {
            heirarchyChange = false;
        }
        else
        {
            heirarchyChange = true;
        }

        return heirarchyChange;
    }

    public final synchronized void fetchCategoryAttributes(final long cityId)
    {

        // Synchronized with the cancel, so two callers cannot leave two attribute requests
        // running.
        if (categoryRequest != null)
        {
            categoryRequest.cancel();
        }

        // The cache is emptied before the request, so a failed or malformed response leaves no
        // attributes from an earlier city or day.
        Utils.clearCachedData();

        HashMap<String, String> params = new HashMap<>();
        params.put("city", cityId + "");
        int consumerVersionCode = 562;
        params.put("consumerVersion", String.valueOf(consumerVersionCode));

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        String url = com.lannovel.old.utils.Utils.buildUrlWithParams("https://api.services-app.example/services/v1/subCategory/connect/options", params);
        builder.requestBuilder.url = url;
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        categoryRequest = new LannovelRequest(builder);
        // ContainerClickListener receives the outcome with the city id; handleMessage then takes
        // it as ATTRIBUTES_LOADED or ATTRIBUTES_FAILED.
        categoryRequest.execute(new ContainerClickListener(this, cityId), new GsonResponseBodyConverter<CategoryAttributeModel>(CategoryAttributeModel.class));
    }

    public final void sendAttributeFailure()
    {
        Intent intent = new Intent(ATTRIBUTE_FAIL_ACTION);
        // requestData holds the bundle of the latest ACTION_LOAD_ATTRIBUTES or ACTION_TRACK_CAL
        // message, and stays null until one has arrived.
        intent.putExtra("obj", requestData);
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }

}
