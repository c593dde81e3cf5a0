/*
 * Prepares the sort choices for a list screen. fetchSortOptions sends a cacheable GET request for
 * the option list and gives the response to ContainerClickListener, together with the search flag
 * and the load listener. prepareSortOptions takes a SortOptions and keeps only one mode's options.
 * It orders them by that mode's position and makes sure one option is selected.
 * SortOptionPositionComparator supplies that order, and SortItemAdapter draws the options as rows.
 */
package com.lannovel.ui.filterv2.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.collection.ArrayMap;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.FilterModelNew;
import com.lannovel.models.ad.SortOptions;
import com.lannovel.old.utils.Utils;
import com.lannovel.translate.TranslateConfig;
import com.lannovel.ui.snbv2.v3.SearchAndBrowseActivityV3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public class SortHandler {

    /**
     * Edits the given object in place and returns it, or returns a new one when given null. It
     * creates a missing response or data list, so the result always has a non-null data list,
     * which may be empty. Example in search mode: B (Browse), S1 (Search, searchPosition 2) and S2
     * (Search, searchPosition 1), with none selected, become [S2, S1] with S2 selected.
     */
    public static SortOptions prepareSortOptions(SortOptions mSortOptions, boolean isSearch) {

        if (mSortOptions == null) {
            mSortOptions = new SortOptions();
        }

        if (mSortOptions.SortableAttributesResponse == null) {
            mSortOptions.SortableAttributesResponse = new SortOptions.SortableAttributes();
        }

        if (mSortOptions.SortableAttributesResponse.data == null) {
            mSortOptions.SortableAttributesResponse.data = new ArrayList<>();
        }

        // A ListIterator lets options be removed during the walk without a
        // ConcurrentModificationException. An option whose pageType is neither Browse nor Search
        // stays in both modes.
        ListIterator<SortOptions.SortOption> iterator = mSortOptions.SortableAttributesResponse.data.listIterator();
        while (iterator.hasNext()) {
            SortOptions.SortOption option = iterator.next();

            if (isSearch && option.pageType == SortOptions.PageType.Browse) {
                iterator.remove();
                continue;
            }

            if (!isSearch && option.pageType == SortOptions.PageType.Search) {
                iterator.remove();
                continue;
            }
        }

        // Sorting runs after filtering, so only the options kept for this mode are compared.
        Collections.sort(mSortOptions.SortableAttributesResponse.data, new SortOptionPositionComparator(isSearch));

        // An option the server already marked as selected wins, and no other option is changed.
        for (SortOptions.SortOption option : mSortOptions.SortableAttributesResponse.data) {
            if (option.selected) {
                return mSortOptions;
            }
        }

        // With no marked option, the first one by position becomes the default; an empty list
        // stays empty.
        if (!mSortOptions.SortableAttributesResponse.data.isEmpty()) {
            mSortOptions.SortableAttributesResponse.data.get(0).selected = true;
        }

        return mSortOptions;
    }

    /**
     * The query carries the category, a fixed source value and the language code, and listner
     * becomes the request tag. A category of zero or below falls back to categoryId 1.
     */
    public static void fetchSortOptions(final long category, final boolean isSearch, Object listner, final SortOptionsLoadListener sortOptionsLoadListener) {
        ArrayMap<String, String> params = new ArrayMap<>(0);
        if (category > 0) {
            params.put("categoryId", String.valueOf(category));
        } else {
            params.put("categoryId", "1");
        }
        params.put("source", String.valueOf(2));
        // both values are read, but English is always requested
        float density = LannovelApplication.density;
        String currentLanguage = TranslateConfig.currentLanguage;
        params.put("languageCode", "en");

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.request.method = Method.GET;
        builder.request.url = Utils.buildUrl("https://api.marketplace.example/public/sortOptions", params);
        builder.cache = true;
        builder.tag = listner;
        builder.isJsonConversion = true;

        // Gson turns the response body into a SortOptions object.
        new LannovelRequest(builder)
                .execute(new ContainerClickListener(isSearch, sortOptionsLoadListener), new GsonResponseBodyConverter<>(SortOptions.class));
    }

    /**
     * Orders SortOption objects by searchPosition or by browsePosition, according to the mode
     * fixed at construction. It is a raw Comparator, so any other object fails the cast. Example:
     * positions 3 and 1 give 2, so the second option sorts first.
     */
    public static class SortOptionPositionComparator implements Comparator {

        public final boolean isSearch;

        public SortOptionPositionComparator(boolean isSearch) {
            this.isSearch = isSearch;
        }

        @Override
        public final int compare(Object o1, Object o2) {
            SortOptions.SortOption s1 = (SortOptions.SortOption) o1;
            SortOptions.SortOption s2 = (SortOptions.SortOption) o2;
            int s1Pos;
            int s2Pos;
            if (isSearch) {
                s1Pos = s1.searchPosition;
                s2Pos = s2.searchPosition;
            } else {
                s1Pos = s1.browsePosition;
                s2Pos = s2.browsePosition;
            }
            return s1Pos - s2Pos;
        }
    }

    /**
     * Callers set activity, selectedPosition and mList after construction. activity must be set
     * before the first getView, because rows are inflated from it. mList must be set before the
     * list asks getCount for its size.
     */
    public static class SortItemAdapter extends ArrayAdapter<FilterModelNew> {
        public SearchAndBrowseActivityV3 activity;
        public int selectedPosition;
        public List mList;

        public SortItemAdapter(Context context, int textViewResourceId, List objects) {
            super(context, textViewResourceId, objects);
        }


        @Override
        public final int getCount() {
            return mList.size();
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row reuses the holder kept in its tag; any other view, or none, gets a
            // newly inflated row and holder.
            IdentifierClickListener identifier;
            if (convertView != null && convertView.getTag() instanceof IdentifierClickListener) {
                identifier = (IdentifierClickListener) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(activity).inflate(R.layout.simple_list_item, null);
                identifier = new IdentifierClickListener(convertView);
                convertView.setTag(identifier);
            }

            // A null item leaves the old title text on a recycled row, but the tick and the
            // first-row view are still reset.
            FilterModelNew values = getItem(position);
            if (values != null) {
                identifier.title.setText(values.attrDispName);
            }
            if (position == selectedPosition) {
                identifier.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                identifier.selectedIcon.setVisibility(View.GONE);
            }

            // Only row 0 shows firstRowView; the else branch hides it again on rows that are
            // recycled.
            if (position == 0) {
                identifier.firstRowView.setVisibility(View.VISIBLE);
            } else {
                identifier.firstRowView.setVisibility(View.GONE);
            }
            return identifier.itemView;
        }
    }

    public interface SortOptionsLoadListener {
        void onSortOptionsLoaded(final SortOptions options);
    }
}
