/*
 * Sends search-and-browse analytics events and screen views through GATracker. Each track method
 * except trackIntent uses a label from getCategoryLabel as the event category. The action is that
 * label plus a suffix, usually "_snbV3", and custom dimensions are set where a category or filter
 * context is known.
 */
package com.lannovel.ui.snbv3.horizontal;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.models.FilterModelNew;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.Data;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.snbv3.AnalyticsHelper;
import com.lannovel.utils.LogUtils;

public class HorizontalAnalyticsHelper implements AnalyticsHelper<SNBAdModel> {
    static {
        LogUtils.buildTag("HorizontalAnalyticsHelper");
    }

    public HorizontalAnalyticsHelper() {
        float density = LannovelApplication.density;
    }

    /**
     * Maps a subcategory id to a label: 72 gives "marketplace_Bikes", 71 gives "marketplace_Cars",
     * and every other id, including zero or negative ones, gives "marketplaceCars & Bikes".
     */
    public static String getCategoryLabel(long subCatId) {
        String category;
        if (subCatId == 72) {
            category = "marketplace_Bikes";
        } else if (subCatId == 71) {
            category = "marketplace_Cars";
        } else {
            category = "marketplaceCars & Bikes";
        }
        return category;
    }

    public static void trackCategoryClick(long subCatId, ContextWrapper contextWrapper) {
        // Ids of zero or below, and subcategories without a parent category, return before any
        // dimension is set or event is sent.
        if (subCatId <= 0) return;
        long metaCatId = Category.getMetaCategoryFromSubCat(contextWrapper, subCatId);
        if (metaCatId <= 0) return;

        Data category = Category.getCategory(contextWrapper, metaCatId);
        String category2 = getCategoryLabel(subCatId);
        // Dimension 2 takes the parent category's name. Dimension 3 is set only when the
        // subcategory itself resolves to a category.
        GATracker.setCustomDimension(2, category.name);

        Data category2Data = Category.getCategory(LannovelApplication.appContext, subCatId);
        if (category2Data != null) {
            GATracker.setCustomDimension(3, category2Data.name);
        }

        GATracker.trackEvent(category2, category2 + "_snbV3", GATracker.CODE.CAT_CLICK.toString());

    }

    @Override
    public void trackIntent(Intent intent) {
        // The results screen is tracked on every call. A from extra of search or browse, compared
        // ignoring case, adds a second screen view; any other or empty value adds none.
        GATracker.trackScreen(GATracker.CODE.SNBV3_RESULTS.toString());
        String from = intent.getStringExtra("from");
        if (!TextUtils.isEmpty(from)) {
            if (from.equalsIgnoreCase("search")) {
                GATracker.trackScreen(GATracker.CODE.SNBV3_SEARCH.toString());
            } else if (from.equalsIgnoreCase("browse")) {
                GATracker.trackScreen(GATracker.CODE.SNBV3_BROWSE.toString());
            }
        }
    }

    @Override
    public final void trackParams(Bundle queryBundle, long categoryId) {
        // Requires a filter_bundle in the query bundle. A missing filter_data leaves the attribute
        // list empty.
        Bundle extras = queryBundle.getBundle("filter_bundle").getBundle("filter_data");
        String attrs = "";
        if (extras != null) {
            for (String key : extras.keySet()) {
                attrs = com.google.android.gms.measurement.internal.CommonHelpers.concat(attrs, key, ",");
            }
            // The last character of the joined keys is removed when the string is non-empty. With
            // no filter keys, dimension 13 is set to an empty string.
            if (attrs.length() > 0) {
                attrs = attrs.substring(0, attrs.length() - 1);
            }
        }
        GATracker.setCustomDimension(13, attrs);
        String category = getCategoryLabel(categoryId);
        GATracker.trackEvent(category, category + "_filterV3", GATracker.CODE.APPLIED.toString());
    }

    @Override
    public final void trackValue(long categoryId, Object model, String page, int position) {
        SNBAdModel SNBAdModel = (SNBAdModel) model;
        // The second event encodes page and position: page "2" with position 5 gives
        // "pg_2_position5". Failures here are printed and not rethrown.
        try {
            String catLabel = HorizontalAnalyticsHelper.getCategoryLabel(categoryId);
            GATracker.trackEvent(catLabel, catLabel + "_snbV3", GATracker.CODE.VAP_CLICK.toString());
            GATracker.trackEvent(catLabel, catLabel + "_snbV3", "pg_" + page + "_position" + position);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void trackFilterOpened(long categoryId) {
        String cat = getCategoryLabel(categoryId);
        GATracker.trackEvent(cat, cat + "_snbV3", GATracker.CODE.FILTER_CLICK.toString());
    }

    @Override
    public final void trackFilterApplied(long categoryId) {
        String string2 = getCategoryLabel(categoryId);
        GATracker.trackEvent(string2, string2 + "_snbV3", GATracker.CODE.ENTITY_SECTION_VIEW.toString());
    }

    @Override
    public final void trackFilterRemoved(long categoryId) {
        String category = getCategoryLabel(categoryId);
        GATracker.trackEvent(category, category + "_snbV3", GATracker.CODE.CHAT_CLICK.toString());
    }

    @Override
    public final void trackFilterSelection(FilterModelNew filterModelNew, long categoryId) {
        String category = getCategoryLabel(categoryId);
        // The sort code string is joined directly to the option's display name, with no separator.
        GATracker.trackEvent(category, category + "_snbV3", GATracker.CODE.SORT.toString() + filterModelNew.attrDispName);
    }

    @Override
    public final void trackToggle(long categoryId, boolean isOn) {
        String catLabel = HorizontalAnalyticsHelper.getCategoryLabel(categoryId);
        if (isOn) {
            GATracker.trackEvent(catLabel, catLabel + "_snbV3", GATracker.CODE.ASSUREDTOGGLE_ON.toString());
        } else {
            GATracker.trackEvent(catLabel, catLabel + "_snbV3", GATracker.CODE.ASSUREDTOGGLE_OFF.toString());
        }
    }

    @Override
    public void clearTracking() {
    }

    @Override
    public final void trackCategoryChange(long categoryId) {
        String category = getCategoryLabel(categoryId);
        GATracker.trackEvent(category, category + "_snbV3", GATracker.CODE.ENTITY_SECTION_CLICK.toString());
    }

    @Override
    public final void trackSearchStart(long categoryId) {
        String category = getCategoryLabel(categoryId);
        GATracker.trackEvent(category, category + "_snbV3", GATracker.CODE.SEARCH_CLICK.toString());
    }

    @Override
    public final void trackEvent(long categoryId, String event) {
        String category = getCategoryLabel(categoryId);
        // The event name is appended in angle brackets after the filter-click code, so "price"
        // gives the code followed by "<price>".
        GATracker.trackEvent(category, category + "_snbV3", GATracker.CODE.FILTER_CLICK.toString() + "<" + event + ">");
    }
}
