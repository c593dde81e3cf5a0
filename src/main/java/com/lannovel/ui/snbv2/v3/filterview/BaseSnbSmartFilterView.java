/*
 * Builds and keeps up a row of filter items from a JSON form of fields, inside a container
 * inflated from a ViewStub. inflateView must run first, because applyFilters does nothing while
 * rootView is null. The first applyFilters creates one view per field through a factory supplied
 * by the subclass and keeps them in filterViews, keyed by identifier. Later calls merge new field
 * data into those views instead of rebuilding them, until clearFilterViews drops the map.
 * FilterViews read filterViews back through their parent to resolve "depends" visibility, so the
 * map is state shared between the row and its items.
 */
package com.lannovel.ui.snbv2.v3.filterview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.filterv2.base.LocalityHandler;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.v3.SearchAndBrowseActivityV3;
import com.lannovel.utils.DisplayUtils;

import chatheads.ChatHeadCloseClickListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;


import cardform.CardFormWatcher;

/**
 * Base filter view
 * Lays the foundation for menu items of a specific type and can be
 * extended to support various styles of display
 *
 */
public abstract class BaseSnbSmartFilterView implements SnBSmartFilterView {

    public final ViewStub stubView;
    public View rootView;
    public View secondaryView;
    public ViewGroup iconContainer;
    public ViewGroup filterContainer;
    public final WeakReference<SearchAndBrowseActivityV3> activityRef;
    public final SearchAndBrowseActivityV3 activity;
    /**
     * Maps each field identifier to its FilterViewBehavior. It is null before the first build and
     * after clearFilterViews, and that null is what makes applyFilters rebuild rather than merge.
     */
    public Map filterViews;
    public FilterViewFactory viewFactory;
    public boolean attributesLoaded = false;

    public BaseSnbSmartFilterView(SearchAndBrowseActivityV3 hostActivity, SearchAndBrowseActivityV3 searchAndBrowseActivity, ViewStub iconView, ViewStub stubView) {
        this.activityRef = new WeakReference<>(hostActivity);
        this.activity = searchAndBrowseActivity;
        this.stubView = stubView;
    }

    /**
     * Clears filter views only
     */
    @Override
    public void clearFilterViews() {
        // Dropping the map makes the next applyFilters rebuild. The container is found lazily from
        // rootView, and before inflation nothing is removed.
        filterViews = null;
        ViewGroup container = this.filterContainer;
        if (container == null && rootView != null) {
            filterContainer = rootView.findViewById(R.id.filter_container);
            container = filterContainer;
        }
        if (container != null) {
            container.removeAllViews();
        }
    }

    /**
     * Sets the filter model for this view
     * populates the view using the filter model
     * Must be called after the view has been inflated
     */
    @Override
    public final void loadFilters(long parentCatId, long catId, FormAttributes attributes) {
        // The root is hidden while new attributes are processed, and applyFilters shows it again
        // once the views are built or updated.
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
        JsonArray form =  attributes.getAttributesList();
        // While attributesLoaded is false, the work goes to LocalityHandler.load with a
        // CardFormWatcher built from this view and both category ids. Otherwise the form is
        // applied at once.
        if (!attributesLoaded) {
            LocalityHandler.load(attributes, null, new CardFormWatcher(this, parentCatId, catId), activityRef.get());
        } else {
            applyFilters(parentCatId, catId, form);
        }
    }

    @Override
    public final void inflateView() {
        // A ViewStub can be inflated only once, so this must be called a single time and before
        // any loading; if it is never called, rootView stays null and applyFilters skips
        // everything.
        stubView.setLayoutResource(R.layout.snb_smart_filter_container_v3);
        rootView = stubView.inflate();

        if (iconContainer == null && rootView != null) {
            iconContainer = rootView.findViewById(R.id.filter_icon_container);
        }
        if (iconContainer != null) {
            iconContainer.setVisibility(View.VISIBLE);
            Context context = iconContainer.getContext();
            AppCompatImageView icon = new AppCompatImageView(context);
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ad_filter_v3_grey));
            // The result of DisplayUtils.dpToPx for 20 is truncated to an int and used as padding
            // on all four sides.
            int padding = (int) DisplayUtils.dpToPx(context, 20);
            icon.setPadding(padding, padding, padding, padding);
            iconContainer.addView(icon);
            iconContainer.setOnClickListener(new ChatHeadCloseClickListener(this, 13));
        }
    }

    @Override
    public final void setVisibility(int vis) {
        if (rootView != null) {
            rootView.setVisibility(vis);
        }
    }

    @Override
    public final void resetFilters() {
        if (filterViews != null) {
            for (Object key : filterViews.keySet()) {
                FilterViewBehavior<?> view = (FilterViewBehavior<?>) filterViews.get(key);
                if (view != null) {
                    view.reset();
                }
            }
            // Views are refreshed only after every reset, because a field's visibility reads
            // another field's selection through "depends".
            refreshFilterViews(filterViews);
        }
    }

    /**
     * Each view is stored under its "identifier", and fields without one are stored under "". A
     * later field with the same identifier replaces the earlier map entry, while both widgets stay
     * in the container. Views without a widget are still stored, so depends lookups and updates
     * can find their data.
     */
    public HashMap createFilterViews(JsonArray fields, ViewGroup container, FilterViewFactory factory) {
        HashMap views = new HashMap();
        for (JsonElement field : fields) {
            JsonObject fieldObj = field.getAsJsonObject();
            String id = JsonHelper.getString(fieldObj, "identifier", "");
            FilterView view = factory.createFilterView(this, container, field);
            if (view.getView() != null) {
                container.addView(view.getView());
                view.getView().setOnClickListener(new actionmenu.ActionMenuClickListener(22, this, fieldObj));
            }
            views.put(id, view);
        }
        return views;
    }

    public void applyFilters(long parentCatId, long catId, JsonArray fields) {
        if (rootView != null) {
            // On the first call the factory is created once, the container is cleared and every
            // view is built; later calls reuse the map and merge. If no filter_container is found,
            // filterViews stays null and the next call tries to build again.
            if (filterViews == null) {
                if (viewFactory == null) {
                    viewFactory = createViewFactory(parentCatId, catId, rootView.getContext());
                }
                ViewGroup container = this.filterContainer;
                if (container == null && rootView != null) {
                    filterContainer = rootView.findViewById(R.id.filter_container);
                    container = filterContainer;
                }
                if (container != null) {
                    container.removeAllViews();
                    filterViews = createFilterViews(fields, container, viewFactory);
                }
            } else {
                updateFilters(fields, filterViews);
            }
            rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Merges field by field: every key in the incoming field overwrites the same key in the stored
     * data, and keys not sent are kept. For example, stored {title, values:A} plus incoming
     * {values:B} gives {title, values:B}. Fields with no matching view are ignored.
     */
    public void updateFilters(JsonArray fields, Map views) {
        for (JsonElement field : fields) {
            JsonObject fieldObj = field.getAsJsonObject();
            String identifier = JsonHelper.getString(fieldObj, "identifier", "");
            FilterViewBehavior filterViewBehavior = (FilterViewBehavior) views.get(identifier);
            if (filterViewBehavior instanceof FilterView) {
                FilterView view = (FilterView) filterViewBehavior;
                JsonObject viewData = view.data;
                for (String key : fieldObj.keySet()) {
                    viewData.add(key, fieldObj.get(key));
                }
                view.data = viewData;
            }
        }

        // The refresh runs after all fields are merged, so a depends check sees the new selections
        // of every field.
        refreshFilterViews(views);
    }

    /**
     * Passes each FilterView its own stored data again, so it redraws from it.
     */
    private static void refreshFilterViews(Map views) {
        for (Object viewId : views.keySet()) {
            FilterViewBehavior filterViewBehavior = (FilterViewBehavior) views.get(viewId);
            if (filterViewBehavior instanceof FilterView) {
                FilterView view = (FilterView) filterViewBehavior;
                JsonObject viewData = view.data;
                view.setData(viewData);
            }
        }
    }
}
