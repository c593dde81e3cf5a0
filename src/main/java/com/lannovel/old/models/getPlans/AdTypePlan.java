package com.lannovel.old.models.getPlans;

import java.util.List;

/** The plans of one premium ad type. */
public class AdTypePlan {
    private String adType;
    private List<Plan> plans;

    public String getAdType() {
        return adType;
    }

    public List<Plan> getPlans() {
        return plans;
    }
}
