/*
 * Holds the sortable attributes from a response and turns each into a FilterModelNew, so sort
 * choices travel in the same form as filters. toFilterModels walks the data list in order and
 * calls toFilterModel on each option.
 */
package com.lannovel.models.ad;

import com.lannovel.models.FilterModelNew;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SortOptions {

    public static enum PageType {
        SearchnBrowse,
        Search,
        Browse
    }

    public static class SortableAttributes {
        public List<SortOption> data;

    }

    public static class SortOption {

        public String attrDisplayName;
        public int browsePosition;
        public String languageCode;
        public PageType pageType;
        public String searchAttribute;
        public String searchAttributeValue;
        public int searchPosition;
        public boolean selected;

        /**
         * Copies key, display name and value across; when selected is true, index 0 is marked as
         * the chosen value, since each option carries a single searchAttributeValue.
         */
        public FilterModelNew toFilterModel() {
            final FilterModelNew filterModel = new FilterModelNew();
            filterModel.server_send_key_child_attr = searchAttribute;
            filterModel.attrDispName = attrDisplayName;
            filterModel.attrdisplaytext = searchAttributeValue;
            if (selected) {
                // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList and the
                // model gets a resizable one.
                List<Integer> selectedIndexes = Arrays.asList(0);
                filterModel.setSelectedValuesArray(new ArrayList<Integer>(selectedIndexes));
            }
            return filterModel;
        }
    }

    public SortableAttributes SortableAttributesResponse;

    public List<FilterModelNew> toFilterModels() {
        if (SortableAttributesResponse == null || SortableAttributesResponse.data == null) {
            // A missing response or data list yields an empty, immutable list rather than null.
            return Collections.emptyList();
        }
        List<FilterModelNew> filterModels = new ArrayList<FilterModelNew>(SortableAttributesResponse
                .data.size());
        for (SortOption sortOption : SortableAttributesResponse.data) {
            filterModels.add(sortOption.toFilterModel());
        }
        return filterModels;
    }

}
