package com.lannovel.homes.constants;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.homes.requirement.PostRequirementDialogBuilder;

public class RERequirementConstants {

    /**
     * A single shared instance holds the counter state for the whole process.
     */
    public static RERequirementConstants instance;

    public int count;
    public int limit;
    public boolean disabled;
    /**
     * Set once a requirement popup has been shown in this process.
     */
    public boolean shown;

    /**
     * The first call creates the instance with count 0, limit 3 and counting enabled.
     */
    public static RERequirementConstants getInstance() {
        if (instance == null) {
            synchronized (RERequirementConstants.class) {
                RERequirementConstants constants = new RERequirementConstants();
                constants.count = 0;
                constants.limit = 3;
                constants.disabled = false;
                instance = constants;
            }
        }
        return instance;
    }

    /**
     * Returns true when the counter reaches the limit; the counter is then
     * reset and the limit raised by 4.
     *
     * @return boolean
     */
    public final boolean tick() {
        // With limit 3, the 4th call returns true and raises the limit to 7. The next true comes 8
        // calls later, then 12. When disabled, this always returns false and leaves count
        // unchanged.
        if(!disabled) {
            if (this.count == limit) {
                this.count = 0;
                this.limit += 4;
                return true;
            } else {
                this.count += 1;
            }
        }

        return false;
    }

    public final boolean isShown() {
        return shown;
    }

    /**
     * Starts the counter over: count 0, limit 3, counting enabled, no popup shown.
     */
    public final void reset() {
        count = 0;
        limit = 3;
        disabled = false;
        shown = false;
    }

    /**
     * Opens an empty requirement form for a search that found only projects; the search's filter
     * and query go with it.
     */
    public final void createNewRequirement(FragmentActivity activity, Bundle filterParams, Bundle queryParams) {
        shown = true;
        Bundle arguments = new Bundle();
        arguments.putString("campaignType", "NewRequirement");
        arguments.putString("sourceType", "REQUIREMENT_POPUP_SNB");
        arguments.putBundle("filterParams", filterParams);
        arguments.putBundle("queryParams", queryParams);
        new PostRequirementDialogBuilder(activity, arguments).show();
    }
}
