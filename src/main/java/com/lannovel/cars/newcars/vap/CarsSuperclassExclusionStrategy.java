package com.lannovel.cars.newcars.vap;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class CarsSuperclassExclusionStrategy implements ExclusionStrategy {

    protected final Class<?> myClass;

    public CarsSuperclassExclusionStrategy(Class<?> myClass) {
        this.myClass = myClass;

    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        // Only fields declared directly on myClass are serialized; inherited fields and fields
        // declared in subclasses are skipped.
        if (field.getDeclaringClass() == myClass) {
            return false;
        } else {
            return true;
        }
    }

}
