package com.lannovel.old.models.getPlans;

/** A premium plan: its price and how many days the ad stays premium. */
public class Plan {
    private Integer amount;
    private Integer days;

    public Integer getAmount() {
        return amount;
    }

    public Integer getDays() {
        return days;
    }
}
