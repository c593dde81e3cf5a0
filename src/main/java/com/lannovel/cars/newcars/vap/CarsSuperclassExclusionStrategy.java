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
        // Only the fields myClass inherits (those of its superclasses) are skipped; its own fields
        // and those of the objects it holds are read.
        if (field.getDeclaringClass() == myClass || !field.getDeclaringClass().isAssignableFrom(myClass)) {
            return false;
        } else {
            return true;
        }
    }

}
