package com.lannovel.api;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

import java.lang.ref.WeakReference;

/**
 * A {@code Callback} implementation that simply passes through calls to its delegate callback,
 * holding only a weak reference to that delegate.
 * Calls are dropped once the delegate has been garbage collected.
 */
public class DelegatingCallback<T> implements Callback<T> {

    // holds weak reference to delegate callback
    public final WeakReference<Callback<T>> mCallbackRef;

    /**
     * @param callback - an instance of the "delegate" callback. In the case of DelegatingCallback, an WeakReference to the delegate will be held.
     */
    public DelegatingCallback(Callback<T> callback) {
        // Only a weak reference is kept, so this wrapper never keeps the delegate alive. The
        // caller must hold a strong reference elsewhere, or results are silently dropped.
        mCallbackRef = new WeakReference<>(callback);
    }

    @Override
    public final void onError(NetworkException exception) {
        // Read the referent once into a local so it cannot be cleared between the null check and
        // the call.
        Callback<T> callback = mCallbackRef.get();
        if (callback != null) {
            callback.onError(exception);
        }
    }

    @Override
    public final void onSuccess(Response<T> response) {
        Callback<T> callback = mCallbackRef.get();
        if (callback != null) {
            callback.onSuccess(response);
        }
    }
}
