/*
 * Sends search-and-browse analytics through GATracker. Most methods build an event category from a
 * fixed prefix plus the tracker's current category name. They then send events whose action adds a
 * suffix such as _snb or _filter and whose label is usually a tracker code. trackIntent records
 * screen views from the intent's from extra, trackSearchInit stores the applied filter keys in a
 * custom dimension, and the static trackCategoryClick resolves a subcategory to its meta category
 * before tracking. trackScreenView and trackResponse send nothing.
 */
package com.lannovel.ui.snbv2.horizontal;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.LannovelApplication;
import com.lannovel.models.FilterModelNew;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.Data;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.AnalyticsHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.utils.LogUtils;
import text.AddressTextSetter;

import java.util.Set;

public class HorizontalAnalyticsHelper implements AnalyticsHelper<SNBAdModel> {
    static {
        LogUtils.buildTag("HorizontalAnalyticsHelper");
    }

    public HorizontalAnalyticsHelper(){
        float densityScale = LannovelApplication.densityScale;
    }
    /* (non-Javadoc)
     * @see com.lannovel.ui.snbv2.AnalyticsHelper#trackScreenView()
     */
    @Override
    public void trackScreenView() {}
    @Override
    public void trackIntent(Intent i) {
        // The results screen is recorded on every call. A from extra of search or browse, in any
        // letter case, adds a second screen view; any other value adds none.
        GATracker.trackScreen(GATracker.CODE.SNB_RESULTS.toString());
        String from = i.getStringExtra("from");
        if (!TextUtils.isEmpty(from)) {
            if (from.equalsIgnoreCase("search")) {
                GATracker.trackScreen(GATracker.CODE.SNB_SEARCH.toString());
            } else if (from.equalsIgnoreCase("browse")) {
                GATracker.trackScreen(GATracker.CODE.SNB_BROWSE.toString());
            }
        }
    }

    /* (non-Javadoc)
     * @see com.lannovel.ui.snbv2.AnalyticsHelper#trackResponse(com.lannovel.ui.snbv2.AdResponse)
     */
    @Override
    public final void trackResponse(AdResponse d) {}



    /* (non-Javadoc)
     * @see com.lannovel.ui.snbv2.AnalyticsHelper#trackSearchInit()
     */
    @Override
    public void trackSearchInit(Bundle bundle, SearchAndBrowseActivity activity){
        StringBuilder filterValues = new StringBuilder();
        // The bundle must contain filter_bundle; filter_data may be absent, which leaves the
        // dimension empty.
        Bundle filterData = bundle.getBundle("filter_bundle").getBundle("filter_data");
        if (filterData != null) {
            Set<String> keys = filterData.keySet();
            for (String key : keys) {
                filterValues.append(key);
                filterValues.append(",");
            }
            if (filterValues.length()>0) {
                // Drops the trailing comma: keys price and brand give "price,brand", in the
                // bundle's key order.
                filterValues.setLength(filterValues.length() - 1);
            }
        }
        GATracker.setCustomDimension(13, filterValues.toString());
        String category = "marketapp" + GATracker.getCategoryName();
        // Action is the category plus _filter, and the label is the APPLIED code.
        GATracker.trackEventGA(category, CommonHelpers.concat(category, "_filter"), GATracker.CODE.APPLIED.toString());
    }

    /* (non-Javadoc)
     * @see com.lannovel.ui.snbv2.AnalyticsHelper#trackAdView()
     */
    @Override
    public final void trackAdView(long adId) {
        String category = AddressTextSetter.concat("marketapp", GATracker.getCategoryName());
        GATracker.trackEventGA(category, CommonHelpers.concat(category, "_snb"), GATracker.CODE.SEARCH_CLICK.toString());
    }

    /* (non-Javadoc)
     * @see com.lannovel.ui.snbv2.AnalyticsHelper#trackEvent(android.content.Context, android.os.Bundle, T, java.lang.String, int)
     */
    @Override
    public final void trackEvent(Context context, Bundle bundle, SNBAdModel adModel,
                           String event, int position){
        // Sends two events per click. The second label encodes page and position: event "2" at
        // position 5 gives "pg_2_position5". Failures are printed and do not reach the caller.
        try {
            String category = "marketapp" + GATracker.getCategoryName();
            GATracker.trackEventGA(category, category + "_snb", GATracker.CODE.VAP_CLICK.toString());
            GATracker.trackEventGA(category, category + "_snb", "pg_" + event + "_position" + position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /* (non-Javadoc)
     * @see com.lannovel.ui.snbv2.AnalyticsHelper#trackFilterReset(long)
     */
    @Override
    public final void trackFilterReset(){
        String category = AddressTextSetter.concat("marketapp", GATracker.getCategoryName());
        GATracker.trackEventGA(category, category + "_filter", "_reset_click");
    }

    /*
     * @see com.lannovel.ui.snbv2.AnalyticsHelper#trackFilterApplied(com.lannovel.models.FilterModelNew)
     */
    @Override
    public final void trackFilterApplied(FilterModelNew sortFilter){
        String category = AddressTextSetter.concat("marketapp", GATracker.getCategoryName());
        // The label is the SORT code followed directly by the filter's display name, with no
        // separator.
        GATracker.trackEventGA(category, CommonHelpers.concat(category, "_snb"), GATracker.CODE.SORT.toString() + sortFilter.attrDispName);
    }

    /* (non-Javadoc)
     * @see com.lannovel.ui.snbv2.AnalyticsHelper#trackPageEnd()
     */
    @Override
    public final void trackPageEnd(){
        String category = AddressTextSetter.concat("marketapp", GATracker.getCategoryName());
        GATracker.trackEventGA(category, CommonHelpers.concat(category, "_snb"), GATracker.CODE.CHAT_CLICK.toString());
    }

    /* (non-Javadoc)
     * @see com.lannovel.ui.snbv2.AnalyticsHelper#trackLoadTime(long)
     */
    @Override
    public final void trackLoadTime(long loadTime){
        String category = AddressTextSetter.concat("marketapp", GATracker.getCategoryName());
        GATracker.trackEventGA(category, CommonHelpers.concat(category, "_snb"), GATracker.CODE.FILTER_CLICK.toString());
    }
    public static void trackCategoryClick(long cateId,ContextWrapper contextWrapper){
        // Non-positive ids, or ids whose meta category is not positive, send nothing.
        if(cateId>0){
            long catIdTracked = Category.getMetaCategoryFromSubCat(contextWrapper,cateId);
            if(catIdTracked>0){
                Data category  = Category.getCategory(contextWrapper,catIdTracked);
                String eventCategory = "marketapp" + category.name;
                // Dimension 2 gets the meta category name and dimension 3 the subcategory name,
                // the latter only when the subcategory is found; the event is sent in both cases.
                GATracker.setCustomDimension(2, category.name);
                Data subCategory = Category.getCategory(LannovelApplication.context, cateId);
                if (subCategory != null) {
                    GATracker.setCustomDimension(3, subCategory.name);
                }
                GATracker.trackEventGA(eventCategory, CommonHelpers.concat(eventCategory, "_snb"), GATracker.CODE.CAT_CLICK.toString());
            }
        }
    }
}
