package maputils;

import java.util.HashMap;

/**
 * A map of one entry, e.g. the client header of a request.
 */
public class BundleBuilder {

    public static HashMap<String, String> mapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
