package com.lannovel.network;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.lannovel.quikrx.models.LannovelXProductModel;

/**
 * Gson keeps only the fields whose declaring class is LannovelXProductModel. shouldSkipClass never
 * excludes a whole class.
 */
public class SuperclassExclusionStrategy implements ExclusionStrategy {
    @Override
    public final boolean shouldSkipField(FieldAttributes fa) {
        return fa.getDeclaringClass() != LannovelXProductModel.class;
    }

    @Override
    public boolean shouldSkipClass(Class<?> aClass) {
        return false;
    }
}
