/*
 * Loads sort options for a category over HTTP and turns them into filter models on a shared menu
 * item. fetchSortOptions records the category, empties the item's models and sends a cached GET
 * whose reply is parsed into SortOptions and passed to a SortOptionsCallback built with this
 * helper. applySortOptions takes parsed options and drops those meant for the other page type. It
 * then orders the rest by their position for the current mode, makes sure one is selected and
 * replaces the item's models with the converted result.
 */
package com.lannovel.ui.snbv3.horizontal;

import callbacks.SortOptionsCallback;

import androidx.collection.ArrayMap;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.FilterModelNew;
import com.lannovel.models.ad.SortOptions;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.searchandbrowse.menu.SortMenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SortMenuHelper
{
    public final SortMenuItem menuItem;

    public SortMenuHelper(SortMenuItem menuItem)
    {
        this.menuItem = menuItem;
    }

    /**
     * Holds the last category passed to fetchSortOptions, stored as given even when it is 0 or
     * less.
     */
    public long categoryId;

    /**
     * A null argument, null attributes or a null data list are replaced by empty ones, so an empty
     * reply still ends with toFilterModels run on an empty list. Non-null options are changed in
     * place.
     */
    public void applySortOptions(final SortOptions sortOptions, boolean isSearch)
    {
        SortOptions options = sortOptions != null ? sortOptions : new SortOptions();

        if (options.SortableAttributesResponse == null)
        {
            options.SortableAttributesResponse = new SortOptions.SortableAttributes();
        }

        if (options.SortableAttributesResponse.data == null)
        {
            options.SortableAttributesResponse.data= new ArrayList<>();
        }

        // remove any sort options not required for current PageType
        Iterator<SortOptions.SortOption> iterator = options.SortableAttributesResponse.data.listIterator();
        while (iterator.hasNext())
        {
            SortOptions.SortOption sortOption = iterator.next();
            // In search mode, options tagged Browse are removed; in browse mode, options tagged
            // Search are removed. Any other page type, null included, stays in both modes.
            if (isSearch && sortOption.pageType == SortOptions.PageType.Browse)
            {
                iterator.remove();
            }
            else if (!isSearch && sortOption.pageType == SortOptions.PageType.Search)
            {
                iterator.remove();
            }
        }

        // sort options based on pageType position
        Collections.sort(options.SortableAttributesResponse.data, new SortOptionPositionComparator(isSearch));

        // ensure a default sort option is selected
        boolean selectedOptionFound = false;
        // Only the first option after sorting is auto-selected, and only when no option is already
        // selected. If several options are already marked selected, they all stay selected.
        for (SortOptions.SortOption sortOption : options.SortableAttributesResponse.data)
        {
            if (sortOption.selected)
            {
                selectedOptionFound = true;
                break;
            }
        }
        if (!selectedOptionFound && !options.SortableAttributesResponse.data.isEmpty())
        {
            options.SortableAttributesResponse.data.get(0).selected = true;
        }

        List<FilterModelNew> filterModels = options.toFilterModels();
        menuItem.filterModels = filterModels;
    }

    /**
     * A raw Comparator that orders SortOption elements by searchPosition in search mode and by
     * browsePosition otherwise. Any other element type fails the casts with a ClassCastException.
     */
    public static class SortOptionPositionComparator implements Comparator
    {
        public final boolean searchMode;

        public SortOptionPositionComparator(boolean isSearch)
        {
            searchMode = isSearch;
        }

        @Override
        public int compare(Object o1, final Object o2)
        {
            final SortOptions.SortOption sortOption1 = (SortOptions.SortOption) o1;
            final SortOptions.SortOption sortOption2 = (SortOptions.SortOption) o2;

            final int pos1 = searchMode ? sortOption1.searchPosition : sortOption1.browsePosition;
            final int pos2 = searchMode ? sortOption2.searchPosition : sortOption2.browsePosition;

            // Positions 2 and 5 give -3, so the option at position 2 sorts first. Equal positions
            // give 0 and keep their received order, because Collections.sort is stable.
            return (pos1 - pos2);
        }
    }

    public void fetchSortOptions(long categoryId, boolean isSearch)
    {
        this.categoryId = categoryId;
        this.menuItem.filterModels = new ArrayList<>();
        Map<String, String> queryParam = new ArrayMap<>(0);
        // A category of 0 or below is sent as 1.
        if (categoryId > 0)
        {
            queryParam.put("categoryId", String.valueOf(categoryId));
        }
        else
        {
            queryParam.put("categoryId", String.valueOf(1));
        }

        queryParam.put("source", String.valueOf(2));
        queryParam.put("languageCode", "en");
        String url = "https://api.listings.example/public/sortOptions";

        LannovelRequest.Builder builder = new LannovelRequest.Builder()
                .setMethod(Method.GET)
                .setUrl(Utils.buildUrlWithParams(url, queryParam))
                .enableRawRequest(true)
                .enableCache(true);
        LannovelRequest lannovelRequest = builder.build();
        // The callback is given this helper and the isSearch flag of this call.
        lannovelRequest.execute(new SortOptionsCallback(this, isSearch), new GsonResponseBodyConverter<>(SortOptions.class));
    }
}
