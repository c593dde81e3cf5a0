package com.lannovel.homes.models;

import java.util.List;

/**
 * The search filters of a real-estate listing: sections (filters) of attributes, each with its
 * display values (valueMap), server values (value), what is selected and, for ranges, the bounds.
 */
public class REGetSNBFiltersModel {

    private int statusCode;
    private Data data;

    public int getStatusCode() {
        return statusCode;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<Filter> filters;

        public List<Filter> getFilters() {
            return filters;
        }

        public static class Filter {

            private String title;
            private List<Attribute> attributes;

            public String getTitle() {
                return title;
            }

            public List<Attribute> getAttributes() {
                return attributes;
            }

            public static class Attribute {

                private String type;
                private String key;
                private String title;
                private String placeHolder;
                private Boolean roundedSides;
                private Long minValue;
                private Long maxValue;
                private String unit;
                private List<String> valueMap;
                private List<String> value;
                private List<Boolean> selectionMap;
                private List<Integer> selectedValue;
                private List<Integer> selectedRange;
                private boolean attributeValueMapRule;
                private String attributeValueMappingRuleType;
                private List<String> attributeValueMapRuleIdentifiers;

                public String getType() {
                    return type;
                }

                public String getKey() {
                    return key;
                }

                public String getTitle() {
                    return title;
                }

                public String getPlaceHolder() {
                    return placeHolder;
                }

                public Boolean getRoundedSides() {
                    return roundedSides;
                }

                public Long getMinValue() {
                    return minValue;
                }

                public Long getMaxValue() {
                    return maxValue;
                }

                public String getUnit() {
                    return unit;
                }

                public List<String> getValueMap() {
                    return valueMap;
                }

                public List<String> getValue() {
                    return value;
                }

                public List<Boolean> getSelectionMap() {
                    return selectionMap;
                }

                public List<Integer> getSelectedValue() {
                    return selectedValue;
                }

                public List<Integer> getselectedRange() {
                    return selectedRange;
                }

                public boolean isAttributeValueMapRule() {
                    return attributeValueMapRule;
                }

                public String getAttributeValueMappingRuleType() {
                    return attributeValueMappingRuleType;
                }

                public List<String> getAttributeValueMapRuleIdentifiers() {
                    return attributeValueMapRuleIdentifiers;
                }
            }
        }
    }
}
