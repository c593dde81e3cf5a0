/*
 * Builds, once at class load, a semicolon-separated string naming the networking and image
 * libraries found on the classpath, returned by getAppEnv, and also carries small helpers: a
 * null-or-empty check, a single-bit setter for bytes, and an ArrayList that keeps its elements
 * ordered. Detection touches a class or static field from each library, or calls Class.forName,
 * and treats a thrown exception or linkage error as absence. The static initializer runs the
 * probes in a fixed order and appends a token for each hit through concatenate.
 */
package com.evtenia.speed;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.squareup.okhttp.OkHttpClient;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.internal.Util;

public class PZUtils {
    public interface EnvLibNames {
        String OKHTTP_2 = "okhttp/2";
        String OKHTTP_3 = "okhttp/3";
        String VENDOR = "vendor";
        String RETROFIT_1 = "retrofit/1";
        String RETROFIT_2 = "retrofit/2";
        String PICASSO = "picasso";
        String GLIDE = "glide";
        String FRESCO = "fresco";
        String NEWRELIC = "newrelic";
    }

    /**
     * Starts empty rather than null, since concatenate returns a null input unchanged and nothing
     * would ever be recorded.
     */
    private static String appEnv = "";

    static {
        // The order of these checks fixes the order of tokens in the result; OkHttp 3 contributes
        // its user-agent string rather than a fixed name.
        if(isOkHttp3Available()) appEnv = concatenate(appEnv, getOkHttp3Version());
        if(isOkHttp2Available()) appEnv = concatenate(appEnv, EnvLibNames.OKHTTP_2);
        if(isRetrofitAvailable()) appEnv = concatenate(appEnv, EnvLibNames.RETROFIT_1);
        if(isRetrofit2Available()) appEnv = concatenate(appEnv, EnvLibNames.RETROFIT_2);
        if(isPicassoAvailable()) appEnv = concatenate(appEnv, EnvLibNames.PICASSO);
        if(isFrescoAvailable()) appEnv = concatenate(appEnv, EnvLibNames.FRESCO);
        if(isGlideAvailable()) appEnv = concatenate(appEnv, EnvLibNames.GLIDE);
        if(isNewRelicAvailable()) appEnv = concatenate(appEnv, EnvLibNames.NEWRELIC);
        if(isVendorAvailable()) appEnv = concatenate(appEnv, EnvLibNames.VENDOR);
    }

    /**
     * Adds a ';' separator only when output already has text, so the first token has none: with
     * output "okhttp/2" and newEnv "picasso", output becomes "okhttp/2;" before
     * CommonHelpers.concat joins the new name on. A null output is returned unchanged.
     */
    private static String concatenate(String output, String newEnv) {
        if (output != null) {
            if (output.length() > 0) {
                output += ";";
            }
            output = CommonHelpers.concat(output, newEnv);
        }
        return output;
    }

    /**
     * Catches LinkageError as well as Exception because a missing class surfaces as
     * NoClassDefFoundError, which is not an Exception.
     */
    private static boolean isOkHttp2Available() {
        try {
            // loading the class only succeeds when the library is present
            Class<?> probe = OkHttpClient.class;
            return true;
        } catch (Exception | LinkageError e) {
            return false;
        }
    }

    /**
     * Returns the user agent held by okhttp3's internal Util, or an empty string when OkHttp 3 is
     * absent or the read throws an exception.
     */
    private static String getOkHttp3Version() {
        try {
            if (isOkHttp3Available()) {
                return Util.userAgent;
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    private static boolean isOkHttp3Available() {
        try {
            // reading the static field only succeeds when the library is present
            Object probe = okhttp3.OkHttpClient.Companion;
            return true;
        } catch (Exception | LinkageError e) {
            return false;
        }
    }

    /**
     * Class.forName reports a missing class as ClassNotFoundException, so catching Exception is
     * enough here and in the other name-based probes below.
     */
    private static boolean isRetrofitAvailable() {
        try {
            Class.forName("retrofit.RestAdapter");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isRetrofit2Available() {
        try {
            Class.forName("retrofit2.Retrofit");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isPicassoAvailable() {
        try {
            Class.forName("com.squareup.picasso.Picasso");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isGlideAvailable() {
        return true;
    }


    private static boolean isFrescoAvailable() {
        try {
            Class.forName("com.facebook.drawee.backends.pipeline.Fresco");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isNewRelicAvailable() {
        try {
            Class.forName("com.newrelic.agent.android.instrumentation.okhttp3.PrebufferedResponseBody");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isVendorAvailable() {
        try {
            Class.forName("com.neumob.api.Neumob");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Computed once by the static initializer, so every call returns the same string.
     */
    public static String getAppEnv() {
        return appEnv;
    }

    public static boolean isNullOrEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * bit counts from 0 at the least significant bit: setBit(0b0101, 1, true) gives 0b0111, and
     * setBit(0b0101, 0, false) gives 0b0100. For bit 8 to 31 the mask falls outside the byte, so
     * the cast leaves b unchanged.
     */
    public static byte setBit(byte b, int bit, boolean value) {
        if (value)
            return (byte) (b | (1 << bit));
        else
            return (byte) (b & ~(1 << bit));
    }

    /**
     * ArrayList that keeps elements in comparator order, or natural order when built without a
     * comparator, by inserting each one at its binary-search position; adding through positional
     * or other non-overridden ArrayList methods can break the order the searches depend on.
     */
    public static class SortedList<T> extends ArrayList<T> {
        private static final long serialVersionUID = 1L;
        private Comparator<? super T> comparator = null;

        public SortedList(Comparator<? super T> comparator) {
            this.comparator = comparator;
        }

        public SortedList() {
            super();
        }

        @Override
        public boolean add(final T object) {
            final int idx;
            // binarySearch returns the match index, or -(insertion point) - 1 when absent; for [1,
            // 3, 5], adding 4 gives -3, so idx = 2 and the list becomes [1, 3, 4, 5]. An element
            // equal to an existing one goes in at the matched index, ahead of it.
            final int found = Collections.binarySearch(this, object, this.comparator);
            if (found > -1) {
                idx = found;
            } else {
                idx = -found - 1;
            }
            super.add(idx, object);
            return true;
        }

        @Override
        public boolean addAll(final Collection<? extends T> objects) {
            boolean changed = false;
            // More than four new elements are appended and the whole list is sorted once; smaller
            // batches are inserted one at a time. An empty collection adds nothing and returns
            // false.
            if (objects.size() > 4) {
                changed = super.addAll(objects);
                Collections.sort(this, this.comparator);
            } else {
                for (final T object : objects) {
                    changed |= add(object);
                }
            }
            return changed;
        }

        /**
         * Returns the element's index when present, otherwise a negative value encoding the
         * insertion point, as binarySearch does.
         */
        public int containsElement(final T elem) {
            return Collections.binarySearch(this, elem, this.comparator);
        }

        @Override
        public boolean remove(final Object object) {
            boolean changed = false;
            // Searching first skips ArrayList's linear scan when no comparator-equal element
            // exists, and false is returned in that case.
            if (Collections.binarySearch(this, (T) object, this.comparator) > -1) {
                return super.remove(object);
            }
            return changed;
        }
    }
}
