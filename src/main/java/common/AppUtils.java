package common;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;

/**
 * App-wide values and helpers: the app's version code, the keys of per-item settings, and
 * running a request whose JSON reply is read as a given class.
 */
public class AppUtils {

    /** The version code of this build (the manifest's android:versionCode). */
    public static final int appVersion = 1;

    private AppUtils() {
    }

    /** The settings key of one item: the name followed by "_" and the item's id. */
    public static String buildKey(long id, String name) {
        return name + "_" + id;
    }

    /** Sends the request; the reply, read as responseClass, goes to callback. */
    public static <T> void executeRequest(Class<T> responseClass, LannovelRequest request, Callback<T> callback) {
        request.execute(callback, new GsonResponseBodyConverter<T>(responseClass));
    }
}
