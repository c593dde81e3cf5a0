package msplisteners;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.msp.MspResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The answer of a car attribute lookup of the price check (0 the brands, 1 the models of a
 * brand): its values go to the listener; a failed lookup gives an empty list.
 */
public class ApplyClickListener implements Callback<Object> {

    public final MspResponseListener listener;
    public final int kind;

    public ApplyClickListener(MspResponseListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Response<Object> response) {
        listener.onResponse(toValues(response.body, kind == 0 ? "attribute_Brand_name" : "attribute_Model"));
    }

    @Override
    public void onError(NetworkException exception) {
        listener.onResponse(new ArrayList());
    }

    /**
     * The values of an attribute lookup answer: the answer itself when it is a list, else the
     * list under the attribute's key (or under "values", or the first list it holds). Each value
     * is kept as text.
     */
    public static ArrayList<String> toValues(Object body, String key) {
        Object list = body;
        if (body instanceof Map) {
            Map map = (Map) body;
            list = map.get(key);
            if (!(list instanceof List)) {
                list = map.get("values");
            }
            if (!(list instanceof List)) {
                list = null;
                for (Object value : map.values()) {
                    if (value instanceof List) {
                        list = value;
                        break;
                    }
                }
            }
        }
        ArrayList<String> values = new ArrayList<>();
        if (list instanceof List) {
            for (Object value : (List) list) {
                if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
                    values.add(String.valueOf(((Double) value).longValue()));
                } else if (value != null) {
                    values.add(String.valueOf(value));
                }
            }
        }
        return values;
    }
}
