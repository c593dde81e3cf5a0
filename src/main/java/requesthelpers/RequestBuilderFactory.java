package requesthelpers;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;

import java.util.Map;

/** Starts a GET request whose parameters hold key=value besides the given ones. */
public final class RequestBuilderFactory {

    private RequestBuilderFactory() {
    }

    public static LannovelRequest.Builder buildWithParam(String key, String value, Map<String, String> params) {
        params.put(key, value);
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        return builder;
    }
}
