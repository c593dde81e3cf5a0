package com.lannovel.utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Hands each call made on the location fetcher's callback to every callback registered with the
 * fetcher, so the fetcher reports once and all its consumers hear it.
 */
public class AnimationEndListener implements InvocationHandler {

    private final LocationFetcherFragment fragment;

    public AnimationEndListener(LocationFetcherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        for (Object callback : new ArrayList<Object>(fragment.callbacks)) {
            try {
                method.invoke(callback, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        return null;
    }
}
