package com.lannovel.api;

import com.lannovel.homepage.helper.LannovelThreadPools;

/**
 * A generic non-Retrofit callback for use with the LannovelApi.
 *
 */
public interface GenericCallback<T> {

    /**
     * Called upon receiving a succesfull response from the API.
     *
     * @param response the body of the Response this callback is being invoked for.
     */
    void onSuccess(T response, Object... extras);

    /**
     * Called when the API returns an error
     *
     * @param exception the error that occurred.
     */
    void onError(Exception exception, Object... extras);

    /**
     * Utility class for easier usage of {@link GenericCallback}
     *
     * @param <T> The response type.
     */
    class Adapter<T> implements GenericCallback<T> {

        /**
         * Shared adapter for any T. Errors are always ignored, because onError is final and empty
         * in every Adapter.
         */
        public static final GenericCallback.Adapter NO_OP = new GenericCallback.Adapter();

        /**
         * Default on error implementation to avoid explicitly implementing it.
         *
         * @param exception any error causing problem
         */
        @Override
        public final void onError(Exception exception, Object... extras) {
            // default No op
        }

        /**
         * Default result handler; does nothing unless overridden.
         *
         * @param response the body of the Response this callback is being invoked.
         */
        public void onResult(T response) {
            // default No op
        }

        /**
         * Hands the response off to a background thread.
         *
         * @param response the body of the Response this callback is being invoked.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void onSuccess(final T response, Object... extras) {
            // Returns at once. The response and extras are handed to NotifyAdapterTask on the
            // shared executor, so any handling runs off the caller's thread.
            LannovelThreadPools.INSTANCE.es.submit(new NotifyAdapterTask(this, response, extras));
        }

    }


}
