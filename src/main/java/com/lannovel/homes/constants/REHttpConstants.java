/*
 * Groups of nested interfaces, none of which declares a constant. The only structure is the
 * nesting, such as GENDER inside FILTER_PARAMS and PROPERTY_TYPES_CONST inside RECENT_SEARCH.
 */
package com.lannovel.homes.constants;

public interface REHttpConstants {

    interface RE_FILTER_TABS {
    }

    interface RE_BUNDLE_CONST {
    }

    interface RE_PROPERTY_FOR {
    }

    interface PROPERTY_TYPES {
    }

    interface CAMPAIGN_IDS {
    }

    interface CAMPAIGN_CATEGORY {
    }

    interface RE_PROJECT_BUILDER {
    }

    interface RE_CATEGORY_IDS {
    }

    interface RE_PROJECTS_CATEGORY {
    }

    interface RE_CATEGORY {
    }

    interface POST_REQUIREMENT {
    }

    interface RE_PROJECTS_FILTER_CONSTANTS {
    }

    interface FILTER_PARAMS {

        interface GENDER {
        }
    }

    interface RECENT_SEARCH {

        interface PROPERTY_TYPES_CONST {
        }
    }

    interface FILTER_PROCESSOR {
    }

    interface COLLECTION_KEYS {
    }

    interface SUGGESTION_TYPE {
    }

    interface HOME_PAGE_FILTER_VERSIONS {
    }

    interface FULL_URL {
    }

    interface MINOR_URL {
    }
}
