/*
 * Models one optional exclusiveDeals JSON object that holds two nullable strings, one for bikes
 * and one for cars. Both levels are marked @Nullable, so callers check getExclusiveDeals() before
 * reading either string.
 */
package com.lannovel.ui.snbv3.model.ccm;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HPConfig {
    @Expose
    @SerializedName("exclusiveDeals")
    @Nullable
    private ExclusiveDeals exclusiveDeals;

    @Nullable
    public ExclusiveDeals getExclusiveDeals() {
        return exclusiveDeals;
    }

    public void setExclusiveDeals(@Nullable ExclusiveDeals exclusiveDeals) {
        this.exclusiveDeals = exclusiveDeals;
    }

    /**
     * Declared as a non-static inner class, so code that builds one directly needs an enclosing
     * HPConfig, as in hpConfig.new ExclusiveDeals().
     */
    public class ExclusiveDeals{
        @Expose
        @SerializedName("bikesViewAll")
        @Nullable
        private String bikesViewAll;
        @Expose
        @SerializedName("carsViewAll")
        @Nullable
        private String carsViewAll;

        @Nullable
        public String getBikesViewAll() {
            return bikesViewAll;
        }

        @Nullable
        public String getCarsViewAll() {
            return carsViewAll;
        }

        public void setBikesViewAll(@Nullable String bikesViewAll) {
            this.bikesViewAll = bikesViewAll;
        }

        public void setCarsViewAll(@Nullable String carsViewAll) {
            this.carsViewAll = carsViewAll;
        }
    }
}
