/*
 * Holds a nested Callback that reports completion, success with a result object, or an error.
 */
package com.lannovel.ui.filterv3;

public interface ServerBasedListManager<O> {
    interface Callback<O> {
        void onComplete();

        void onSuccess(Object jsonObject);

        void onError(Exception e);
    }
}
