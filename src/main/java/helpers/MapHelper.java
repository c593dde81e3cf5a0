package helpers;

import java.util.HashMap;

/**
 * Builds a HashMap from key, value pairs, e.g. mapOf("id", roleId).
 */
public class MapHelper
{
    public static HashMap mapOf(Object... keyValues)
    {
        HashMap map = new HashMap();
        for (int i = 0; i + 1 < keyValues.length; i += 2)
        {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
