package requests;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;

import java.util.Map;

/**
 * Sends a built request and reads its answer as the given type: String gives the raw text, any
 * other class a Gson-parsed model.
 */
public class ViewInflater {

    @SuppressWarnings({"unchecked", "rawtypes"})
    static ResponseBodyConverter converterFor(Class type) {
        if (type == String.class) {
            return new ToStringResponseBodyConverter();
        }
        return new GsonResponseBodyConverter(type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static LannovelRequest execute(Class type, LannovelRequest request, Callback callback) {
        return request.execute(callback, converterFor(type));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static LannovelRequest enqueueGson(Class type, LannovelRequest request, Callback callback) {
        return request.enqueue(callback, converterFor(type));
    }

    /**
     * Puts key and value into params and starts a request builder.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static LannovelRequest.Builder putParamAndCreateBuilder(String key, String value, Map params) {
        params.put(key, value);
        return new LannovelRequest.Builder();
    }
}
