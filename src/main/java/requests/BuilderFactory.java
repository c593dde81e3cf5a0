package requests;

import com.lannovel.android.api.LannovelRequest;

import java.util.Map;

/**
 * Starts a request builder for a paged ad request: the paging parameter (e.g. "from") is put into
 * the request's parameters with its first value, when the caller has not set it.
 */
public final class BuilderFactory {
    private BuilderFactory() {
    }

    public static LannovelRequest.Builder createBuilder(String key, String value, Map<String, String> params) {
        if (params != null && key != null && !params.containsKey(key)) {
            params.put(key, value);
        }
        return new LannovelRequest.Builder();
    }
}
