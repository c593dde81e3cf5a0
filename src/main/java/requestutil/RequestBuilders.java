package requestutil;

import com.lannovel.android.api.LannovelRequest;

import java.util.HashMap;

/**
 * Starts a request builder whose query parameters get one more pair (e.g. the page size).
 */
public final class RequestBuilders {

    private RequestBuilders() {
    }

    @SuppressWarnings("unchecked")
    public static LannovelRequest.Builder createBuilder(String key, String value, HashMap params) {
        params.put(key, value);
        return new LannovelRequest.Builder();
    }
}
