package com.lannovel.old.models.getPlans;

import java.util.List;

/** The premium plans of a category in a city, one list per ad type. */
public class Plans {
    private String parentGlobalId;
    private String city;
    private List<AdTypePlan> adTypePlans;

    public String getParentGlobalId() {
        return parentGlobalId;
    }

    public String getCity() {
        return city;
    }

    public List<AdTypePlan> getAdTypePlans() {
        return adTypePlans;
    }
}
